/*
 * Holds the outcome of a check. The no-argument constructor means valid. The two-argument
 * constructor marks the result invalid and records the Error and the names of the failing fields.
 */
package com.privador.android.sdk;

import java.util.Set;

final class ValidationResult {
    private boolean valid = true;
    private Error error;
    private Set<String> invalidFields;

    ValidationResult() {
    }

    ValidationResult(Error code, Set<String> invalidFields) {
        this.error = code;
        this.invalidFields = invalidFields;
        this.valid = false;
    }

    boolean isValid() {
        return valid;
    }

    Error getError() {
        return error;
    }

    Set<String> getInvalidFields() {
        return invalidFields;
    }
}
