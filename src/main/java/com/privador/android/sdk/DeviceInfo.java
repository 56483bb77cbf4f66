/*
 * Builder sorts the attributes and warnings held by AttributeWarnings into one JSON object of the
 * form {"DV":"1.4","DD":{...},"DPNA":{...},"SW":[...]}. toString renders that object as the device
 * data text.
 */
package com.privador.android.sdk;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The device data of a transaction: the data version, the value of each collected attribute, the
 * attributes that are not available with the reason why, and the ids of the security warnings.
 */
final class DeviceInfo {

    static final String DATA_VERSION = "1.4";

    private final JsonObject json;

    private DeviceInfo(JsonObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    static final class Builder {
        private final AttributeWarnings attributeWarnings;

        /**
         * The context is not kept; build reads only attributeWarnings.
         */
        Builder(Context context, AttributeWarnings attributeWarnings) {
            this.attributeWarnings = attributeWarnings;
        }

        DeviceInfo build() {
            JsonObject data = new JsonObject();
            JsonObject notAvailable = new JsonObject();
            JsonArray warnings = new JsonArray();
            // Each attribute goes into either DD with its text or DPNA with its value's toString,
            // keyed by name, in the map's iteration order. A repeated name replaces the earlier
            // entry.
            for (Attribute attribute : attributeWarnings.getAttributes().values()) {
                Attribute.Value value = attribute.getValue();
                if (value.hasText()) {
                    data.addProperty(attribute.getName(), value.getText());
                } else {
                    notAvailable.addProperty(attribute.getName(), value.toString());
                }
            }
            // Only the warning ids, the map's keys, are sent; the map's values are not read.
            for (String warningId : attributeWarnings.getWarnings().keySet()) {
                warnings.add(warningId);
            }
            JsonObject json = new JsonObject();
            json.addProperty("DV", DATA_VERSION);
            json.add("DD", data);
            json.add("DPNA", notAvailable);
            json.add("SW", warnings);
            return new DeviceInfo(json);
        }
    }
}
