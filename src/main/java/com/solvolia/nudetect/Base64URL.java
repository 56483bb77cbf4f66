package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.NdsBase64Coder;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;

import java.util.Map;

/**
 * Type alias for a Base64URL encoded string.
 */
public final class Base64URL
        extends AbstractCustomConvertible<String>
{
    /**
     * Empty constructor.
     */
    public Base64URL()
    {
    }

    /**
     * Base64URL constructor that sets the raw value
     *
     * @param value Base64URL encoded string
     */
    public Base64URL(String value)
    {
        setRawValue(value);
    }

    public String getBase64Url()
    {
        return this.getValue();
    }

    public void setBase64Url(String base64Url)
    {
        this.setRawValue(base64Url);
    }

    /**
     * Validate base64url string's format
     *
     * @param path       Path (without initial dot) to prefix with when failing validation
     * @param properties Validation properties, to know restrictions on validation
     * @return Validation result, with failures with path prefixed by parameter
     */
    @Override
    public ValidationResult validate(String path, Map<Property, Object> properties)
    {
        ValidationResult result = new ValidationResult();
        String base64UrlString = TextUtils.stringify(getRawValue());
        if (TextUtils.isEmpty(base64UrlString))
        {
            result.fail(path, properties, Property.ALLOW_EMPTY);
        }
        else
        {
            String unpaddedBase64UrlString = base64UrlString.replaceAll("=+$", "");
            result.failIf(
                    new StringValidator(path).validate(AbstractBaseValidator.sliceArguments(properties, StringValidator.ALLOWED_PROPERTIES), path, unpaddedBase64UrlString),
                    properties
            );
            // A valid value survives a decode/encode round trip unchanged
            byte[] decodedValue = NdsBase64Coder.urlDecode(unpaddedBase64UrlString);
            String reEncoded = new String(NdsBase64Coder.urlEncode(decodedValue));
            if (!reEncoded.equals(unpaddedBase64UrlString))
            {
                result.fail(path, properties, Property.FORMAT);
            }
        }
        return result;
    }

    @Override
    public void setRawValue(Object rawValue)
    {
        super.setRawValue(rawValue);
        setValue(TextUtils.stringify(rawValue));
    }


    @Override
    public Property[] getAllowedProperties()
    {
        return StringValidator.ALLOWED_PROPERTIES;
    }
}
