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
 * Type alias for a Base64 encoded string.
 */
public final class Base64
        extends AbstractCustomConvertible<String>
{
    /**
     * Empty constructor.
     */
    public Base64()
    {
    }

    /**
     * Base64 constructor that sets the raw value
     *
     * @param value Base64 encoded string
     */
    public Base64(String value)
    {
        setRawValue(value);
    }

    public String getBase64()
    {
        return this.getValue();
    }

    public void setBase64(String base64)
    {
        this.setRawValue(base64);
    }

    /**
     * Validate base64 string's format
     *
     * @param path       Path (without initial dot) to prefix with when failing validation
     * @param properties Validation properties, to know restrictions on validation
     * @return Validation result, with failures with path prefixed by parameter
     */
    @Override
    public ValidationResult validate(String path, Map<Property, Object> properties)
    {
        ValidationResult result = new ValidationResult();
        String base64String = TextUtils.stringify(getRawValue());
        if (TextUtils.isEmpty(base64String))
        {
            result.fail(path, properties, Property.ALLOW_EMPTY);
        }
        else
        {
            result.failIf(
                    new StringValidator(path).validate(AbstractBaseValidator.sliceArguments(properties, StringValidator.ALLOWED_PROPERTIES), path, base64String),
                    properties
            );
            // A valid value survives a decode/encode round trip unchanged
            byte[] decodedValue = NdsBase64Coder.decode(base64String);
            String reEncoded = new String(NdsBase64Coder.encode(decodedValue));
            if (!reEncoded.equals(base64String))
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
