/*
 * Wraps an IP address held as a string, stores it through the inherited raw/typed value pair, and
 * validates it. Input given as an arbitrary raw object is stored as is and also stringified into
 * the typed value. validate rejects an empty value outright and otherwise hands the text to a
 * StringValidator, limited to the string-validation properties this class reports as allowed.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;

import java.util.Map;

public class IP
        extends AbstractCustomConvertible<String>
{
    /**
     * Initializes a new instance of the {@code IP} class.
     */
    public IP()
    {
        super();
    }

    /**
     * Initializes a new instance of the {@code IP} class.
     *
     * @param ip The IP.
     */
    public IP(String ip)
    {
        super();
        setValue(ip);
    }

    /**
     * Gets the IP.
     *
     * @return The IP.
     */
    public String getIP()
    {
        return super.getValue();
    }

    /**
     * Sets the IP.
     *
     * @param value The IP.
     */
    public void setIP(String value)
    {
        super.setValue(value);
    }

    @Override
    public ValidationResult validate(String path, Map<Property, Object> arguments)
    {
        ValidationResult result = new ValidationResult();
        // Validation reads the raw value, not the typed value returned by getIP, and stringifies
        // it before checking.
        String v = TextUtils.stringify(getRawValue());
        if (TextUtils.isEmpty(v))
        {
            // An empty value fails with the ALLOW_EMPTY property. No string rules run in that
            // case.
            result.fail(path, arguments, Property.ALLOW_EMPTY);
        }
        else
        {
            StringValidator stringValidator = new StringValidator(path);
            // The arguments are sliced to StringValidator.ALLOWED_PROPERTIES before the call, so
            // entries the string validator does not accept never reach it. The full arguments are
            // then given to failIf along with the validator's result.
            result.failIf
                    (
                            stringValidator.validate
                                    (
                                            AbstractBaseValidator.sliceArguments(arguments, StringValidator.ALLOWED_PROPERTIES),
                                            path,
                                            v
                                    ),
                            arguments
                    );
        }

        return result;
    }

    @Override
    public void setRawValue(Object rawValue)
    {
        // The raw object is kept first, and its stringified form then becomes the typed value, so
        // both stay in step.
        super.setRawValue(rawValue);
        String value = TextUtils.stringify(rawValue);
        super.setValue(value);
    }

    @Override
    public Property[] getAllowedProperties()
    {
        // Returns the validator's own static array rather than a copy.
        return StringValidator.ALLOWED_PROPERTIES;
    }
}
