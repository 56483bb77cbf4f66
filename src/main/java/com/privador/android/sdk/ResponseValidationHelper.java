/*
 * Gathers the checks applied to parsed response JSON. checkForDuplicates streams the raw JSON
 * through a custom Gson TypeAdapter that records repeated keys. checkPresenceRequiredElement
 * collects empty required values in a set that lives as long as the helper.
 * validationReasonsByFormatAnnotation and isValidFormattedField use reflection to walk every field
 * of a class and its superclasses, checking the JSON value of each @FormatValidation field for
 * type and length; the second method also checks the pattern. Values are looked up by
 * @SerializedName, so every annotated field must carry that annotation as well.
 */
package com.privador.android.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ResponseValidationHelper {

    /**
     * Nothing in this class clears the set, so names from every checkPresenceRequiredElement call
     * on one instance accumulate. getInvalidElementsNames returns this live set, not a copy.
     */
    private Set<String> invalidElementsNames = new HashSet<>();

    /**
     * Returns the keys that occur more than once at the top level or inside a messageExtension entry.
     */
    Set<String> checkForDuplicates(String json) {
        // Registering the adapter for exactly Map<String, Object> makes Gson hand the whole
        // top-level object to DuplicateCheckAdapter.read. The resulting map is discarded and only
        // the adapter's names are returned, so {"a":1,"a":2} yields {"a"}. A top-level value that
        // is not an object makes beginObject throw, and Gson surfaces that as a
        // JsonSyntaxException.
        Type jsonObject = new TypeToken<Map<String, Object>>() {
        }.getType();
        DuplicateCheckAdapter adapter = new DuplicateCheckAdapter();
        Gson gson = new GsonBuilder().registerTypeAdapter(jsonObject, adapter).create();
        gson.fromJson(json, jsonObject);
        return adapter.names;
    }

    void checkPresenceRequiredElement(String name, String value) {
        // TextUtils.isEmpty treats null and "" alike, so an absent field and an empty string are
        // both recorded as missing.
        if (TextUtils.isEmpty(value)) {
            this.invalidElementsNames.add(name);
        }
    }

    Set<String> getInvalidElementsNames() {
        return this.invalidElementsNames;
    }

    /**
     * Returns the serialized names of present fields whose type or length breaks their {@link FormatValidation}.
     */
    Set<String> validationReasonsByFormatAnnotation(Class source, JsonObject json) {
        Set<String> validationReasons = new HashSet<>();
        for (Field field : this.getAllFields(source)) {
            field.setAccessible(true);
            FormatValidation formatValidation = field.getAnnotation(FormatValidation.class);
            if (formatValidation != null) {
                String jsonFieldName = field.getAnnotation(SerializedName.class).value();
                JsonElement value = json.get(jsonFieldName);

                // A non-REQUIRED field is checked whenever its key is present, even with a null or
                // "" value. A REQUIRED field is checked only when its value is non-empty text. A
                // checked field is reported when either the type check or the length check fails.
                // For example, an empty REQUIRED "errorCode" is skipped here and left to the
                // presence check, while an "acsTransID" of "" is checked and reported because it
                // is not a UUID.
                if ((this.isValidForCheckOptionalField(formatValidation, value) || this.isValidForCheckRequiredField(formatValidation, value))
                        && (!this.isValidFieldType(value, formatValidation) || !this.isValidFieldLength(value, formatValidation))) {

                    validationReasons.add(jsonFieldName);

                }
            }
        }
        return validationReasons;
    }

    boolean isValidFormattedField(Class source, String jsonFieldName, JsonObject json) {
        for (Field field : this.getAllFields(source)) {
            field.setAccessible(true);
            FormatValidation formatValidation = field.getAnnotation(FormatValidation.class);

            if (formatValidation != null) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                String serializedName = name.value();

                if (serializedName.equals(jsonFieldName)) {
                    // Unlike validationReasonsByFormatAnnotation, this method returns false for an
                    // optional or conditional field that is present but null or empty.
                    if ((formatValidation.inclusion() == FormatValidation.InclusionType.OPTIONAL || formatValidation.inclusion() == FormatValidation.InclusionType.CONDITIONAL)
                            && this.isOptionalFieldBlank(json, serializedName)) {
                        return false;
                    }

                    JsonElement jsonElement = json.get(serializedName);
                    if (jsonElement != null) {
                        if (!this.isValidFieldType(jsonElement, formatValidation)) {
                            return false;
                        }
                        if (!this.isValidRegexp(jsonElement, formatValidation)) {
                            return false;
                        }
                        if (!this.isValidFieldLength(jsonElement, formatValidation)) {
                            return false;
                        }
                    }
                }
            }

        }
        // Also returns true when no annotated field has that serialized name, or when the key is
        // absent.
        return true;
    }

    private boolean isOptionalFieldBlank(JsonObject json, String serializedName) {
        return json.has(serializedName) && (json.get(serializedName).isJsonNull() || TextUtils.isEmpty(getFieldValueAsString(json.get(serializedName))));
    }

    boolean isValidFieldLength(JsonElement value, FormatValidation instance) {
        String actualValue = this.getFieldValueAsString(value);
        // Symbols counts characters; any other unit counts bytes in the default charset, which is
        // UTF-8 on Android. So "é" is 1 symbol but 2 bytes.
        int fieldLength = instance.units() == FormatValidation.Units.symbols ? actualValue.length() : actualValue.getBytes().length;
        return this.isValidFieldLength(fieldLength, instance.minLength(), instance.maxLength());
    }

    boolean isValidFieldLength(int actualLength, int minLen, int maxLen) {
        // Both bounds are inclusive, so a minimum and maximum of 36 accept only a length of 36.
        return actualLength >= minLen && actualLength <= maxLen;
    }

    List<Field> getAllFields(Class clazz) {
        return this.getAllFields(clazz, new ArrayList<Field>());
    }

    /**
     * Recurses to the topmost superclass before adding, so fields are listed from the root class
     * down to clazz. Private and static fields of every level are included.
     */
    private List<Field> getAllFields(Class clazz, List<Field> fields) {
        Class superClass = clazz.getSuperclass();
        if (superClass != null) {
            this.getAllFields(superClass, fields);
        }
        fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
        return fields;
    }

    private String getFieldValueAsString(JsonElement element) {
        // A non-primitive element is measured by its JSON text, so the object {"a":1} counts as 7
        // characters.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private boolean isValidForCheckRequiredField(FormatValidation formatValidation, JsonElement value) {
        return formatValidation.inclusion() == FormatValidation.InclusionType.REQUIRED && value != null
                && !TextUtils.isEmpty(value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? value.getAsString() : value.toString());
    }

    private boolean isValidForCheckOptionalField(FormatValidation formatValidation, JsonElement value) {
        return formatValidation.inclusion() != FormatValidation.InclusionType.REQUIRED && value != null;
    }

    private boolean isValidRegexp(JsonElement value, FormatValidation formatValidation) {
        String regex = formatValidation.pattern();
        // An empty pattern disables the check. Otherwise matches requires the whole value to match
        // the pattern.
        return regex.equals("") || this.getFieldValueAsString(value).matches(regex);
    }

    private boolean isValidFieldType(JsonElement value, FormatValidation formatValidation) {
        if (formatValidation.type() == ResponseFieldType.STRING || formatValidation.type() == ResponseFieldType.UUID) {
            // UUID is a string that must also pass isUUID. A number such as 5 fails a STRING field
            // even though its text form would fit the length.
            return value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && (formatValidation.type() != ResponseFieldType.UUID || this.isUUID(value.getAsString()));
        }
        if (formatValidation.type() == ResponseFieldType.NUMBER) {
            return value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber();
        }
        if (formatValidation.type() == ResponseFieldType.BOOLEAN) {
            return value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean();
        }
        if (formatValidation.type() == ResponseFieldType.ARRAY) {
            return value.isJsonArray();
        }
        if (formatValidation.type() == ResponseFieldType.OBJECT) {
            return value.isJsonObject();
        }
        // A COMPLEX type accepts any element.
        return formatValidation.type() == ResponseFieldType.COMPLEX;
    }

    private boolean isUUID(String value) {
        try {
            UUID uuid = UUID.fromString(value);
            // The round-trip comparison rejects uppercase hex. It also rejects short forms such as
            // "1-1-1-1-1": UUID.fromString accepts these, but printing pads them to
            // "00000001-0001-0001-0001-000000000001".
            return uuid.toString().equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    private class DuplicateCheckAdapter extends TypeAdapter<Map<String, Object>> {

        Set<String> names = new HashSet<>();

        public DuplicateCheckAdapter() {
        }

        @Override
        public void write(JsonWriter out, Map<String, Object> value) {
            writeNames(out, value);
        }

        @Override
        public Map<String, Object> read(JsonReader in) throws IOException {
            return readNames(in);
        }

        /**
         * Writing is a no-op because the adapter is only used for reading.
         */
        public void writeNames(JsonWriter out, Map<String, Object> value) {
            // No-op
        }

        public Map<String, Object> readNames(JsonReader in) throws IOException {
            Map<String, Object> result = new HashMap<>();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();

                this.addKey(result, name);

                // The value of "messageExtension" is read as an array, and keys are checked for
                // duplicates within each object element only. Elements that are not objects are
                // skipped.
                if (name.equals("messageExtension")) {
                    try {
                        in.beginArray();
                        while (in.hasNext()) {
                            if (in.peek() != JsonToken.BEGIN_OBJECT) {
                                in.skipValue();
                                continue;
                            }
                            Map<String, Object> innerMap = new HashMap<>();
                            in.beginObject();
                            while (in.hasNext()) {
                                String nameInner = in.nextName();
                                this.addKey(innerMap, nameInner);
                                // Inner values, nested objects included, are skipped unread, so
                                // duplicate keys deeper than this level are not detected.
                                in.skipValue();  // Skip over the value
                            }
                            in.endObject();
                        }
                        in.endArray();
                        continue;
                    } catch (IllegalStateException e) {
                        // Not an array: the value is skipped below
                    }
                }
                in.skipValue();
            }
            in.endObject();
            return result;
        }

        private void addKey(Map<String, Object> result, String key) {
            // A key is recorded on its second sighting. Because names is a set, a key seen three
            // times still appears once.
            if (result.containsKey(key)) {
                this.names.add(key);
            }
            // The map serves only as a record of keys seen; the stored value is ignored.
            result.put(key, "");
        }
    }

}
