/*
 * Wraps a UUID held as a string (a transaction identifier), stores it through the inherited raw/typed
 * value pair, and validates it: an empty value fails with ALLOW_EMPTY, one that is not in the
 * canonical 8-4-4-4-12 hexadecimal form fails with FORMAT.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;

import java.util.Map;
import java.util.regex.Pattern;

public class UUID
        extends AbstractCustomConvertible<String>
{
    private static final Pattern CANONICAL =
            Pattern.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

    /**
     * Initializes a new instance of the {@code UUID} class.
     */
    public UUID()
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
            if (!CANONICAL.matcher(v).matches())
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
