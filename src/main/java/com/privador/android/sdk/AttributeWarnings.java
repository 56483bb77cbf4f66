/*
 * Indexes the loaded attributes by name and builds the warnings to report. An attribute whose name
 * starts with "SW" and whose text value is exactly "1" gets a warning from the Warnings constant
 * of the same name. A device tamper check adds SW02. Both maps are filled once, in the
 * constructor.
 */
package com.privador.android.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garmeza.threeds.core.Warning;

final class AttributeWarnings {

    private Map<String, Attribute> attributesByName = new HashMap<>();
    private Map<String, Warning> warningsByName = new HashMap<>();


    AttributeWarnings(Context context, List<Attribute> attributes) {
        for (Attribute attribute : attributes) {
            attributesByName.put(attribute.getName(), attribute);
            if (attribute.getName().startsWith("SW") && attribute.getValue().hasText() && attribute.getValue().getText().equals("1")) {
                // Warnings.valueOf throws IllegalArgumentException for an SW name with no matching
                // constant. A repeated name keeps the later attribute.
                warningsByName.put(attribute.getName(), buildWarning(context, Warnings.valueOf(attribute.getName())));
            }
        }

        DeviceFeatureChecker deviceFeatureChecker = new DeviceFeatureChecker();

        if (deviceFeatureChecker.isTampered(context)) {
            warningsByName.put(Warnings.SW02.getId(), buildWarning(context, Warnings.SW02));
        }
    }

    private Warning buildWarning(Context context, Warnings warnings) {
        final String warningId = warnings.getId();
        final int labelId = warnings.getMessageId();
        final Warning.Severity severity = warnings.getSeverity();
        return new Warning(warningId, context.getString(labelId), severity);
    }


    /**
     * Returns the internal map itself, so changes made by a caller show up here too.
     */
    Map<String, Attribute> getAttributes() {
        return attributesByName;
    }

    Map<String, Warning> getWarnings() {
        return warningsByName;
    }

}
