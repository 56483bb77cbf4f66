/*
 * Wraps an email address string. setRawValue keeps the raw input and stores its stringified form
 * as the value, and both constructors and setEmail go through it. validate fails with ALLOW_EMPTY
 * on empty text. Otherwise it delegates to StringValidator using only the global config entries in
 * StringValidator's allowed properties, so no address-format check appears here.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.internal.AbstractCustomConvertible;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.library.Property;
import com.solvolia.nudetect.internal.validator.validators.AbstractBaseValidator;
import com.solvolia.nudetect.internal.validator.validators.StringValidator;

import java.util.Map;

public class Email extends AbstractCustomConvertible<String> {
    public Email() {
    }

    public Email(String value) {
        // Goes through setRawValue so that the raw and stringified values are set together.
        this.setRawValue(value);
    }

    public String getEmail() {
        return this.getValue();
    }

    public void setEmail(String value) {
        this.setRawValue(value);
    }

    public ValidationResult validate(String keySegment, Map<Property, Object> globalConfig) {
        ValidationResult result = new ValidationResult();
        String inputValue = TextUtils.stringify(this.getRawValue());
        if (TextUtils.isEmpty(inputValue)) {
            // The ALLOW_EMPTY property is reported, and StringValidator is skipped for empty
            // input.
            result.fail(keySegment, globalConfig, Property.ALLOW_EMPTY);
        } else {
            // The global config is sliced to StringValidator.ALLOWED_PROPERTIES before delegating.
            // Its failures are merged into the result through failIf.
            ValidationResult stringValidation = (new StringValidator(keySegment)).validate(AbstractBaseValidator.sliceArguments(globalConfig, StringValidator.ALLOWED_PROPERTIES), keySegment, inputValue);
            result.failIf(stringValidation, globalConfig);
        }

        return result;
    }

    public void setRawValue(Object value) {
        // The raw value is stored first, then the value is derived from the same argument, so
        // getEmail always reflects the latest setRawValue call.
        super.setRawValue(value);
        this.setValue(TextUtils.stringify(value));
    }

    public Property[] getAllowedProperties() {
        return StringValidator.ALLOWED_PROPERTIES;
    }
}
