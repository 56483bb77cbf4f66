/*
 * Wraps a URL held as a string, stores it through the inherited raw/typed value pair, and
 * validates it: an empty value fails with ALLOW_EMPTY, one that does not parse as an absolute URL
 * fails with FORMAT.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;

import java.net.MalformedURLException;
import java.util.Map;

public class URL
        extends AbstractCustomConvertible<String>
{

    /**
     * Initializes a new instance of the {@code URL} class.
     */
    public URL()
    {
        super();
    }

    @Override
    public ValidationResult validate(String path, Map<Property, Object> arguments)
    {
        ValidationResult result = new ValidationResult();
        String v = TextUtils.stringify(getRawValue());
        if (TextUtils.isEmpty(v))
        {
            result.fail(path, arguments, Property.ALLOW_EMPTY);
        }
        else
        {
            result.failIf
                    (
                            new StringValidator(path).validate
                                    (
                                            AbstractBaseValidator.sliceArguments(arguments, StringValidator.ALLOWED_PROPERTIES),
                                            path,
                                            v
                                    ),
                            arguments
                    );
            try
            {
                new java.net.URL(v);
            }
            catch (MalformedURLException e)
            {
                result.fail(path, arguments, Property.FORMAT);
            }
        }

        return result;
    }

    @Override
    public void setRawValue(Object rawValue)
    {
        super.setRawValue(rawValue);
        super.setValue(TextUtils.stringify(rawValue));
    }

    @Override
    public Property[] getAllowedProperties()
    {
        return StringValidator.ALLOWED_PROPERTIES;
    }
}
