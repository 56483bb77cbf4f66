/*
 * Converts objects that expose field metadata to and from JSON, using a Map<String, Object> as the
 * step in between. On the way out, each field is turned into plain maps, lists and scalars by
 * toSerializable, then written under its field name or at a dotted serialization-target path
 * counted from the root map. On the way in, the text is parsed with json-simple and fields are
 * filled in two passes: first plain fields from the current level's map, then targeted fields,
 * which are looked up in the root map, recursing through nested providers. A JSON value whose type
 * clashes with the field's current value marks the field malformed instead of throwing.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JsonSerializer {

    //region Fields
    private final IFunction<Object, Object> mValueProcessor;
    //endregion

    //region Constructors
    public JsonSerializer() {
        // With no processor, toSerializable uses field values exactly as stored.
        this(null);
    }

    public JsonSerializer(IFunction<Object, Object> valueProcessor) {
        mValueProcessor = valueProcessor;
    }
    //endregion

    //region Internal - Classes
    private static class Serializable {
        /**
         * Null means nothing is written for the field; toMap replaces it with the sub-map when a
         * nested provider filled one.
         */
        private Object object;
    }
    //endregion

    //region Static - Public
    public static String toJson(final IMetadataProvider metadata) {
        return toJson(metadata, null);
    }

    // The wrapper runs the caller's processor first and then unwraps ICustomConvertible results,
    // so the caller's processor always sees raw field values. One map is passed as both current
    // and root map, so top-level fields and dotted targets end up in a single object.
    public static String toJson(final IMetadataProvider metadata, final IFunction<Object, Object> valueProcessor) {
        final Map<String, Object> map = new HashMap<String, Object>();
        new JsonSerializer(new IFunction<Object, Object>() {
            @Override
            public Object apply(Object value) {
                if (valueProcessor != null) {
                    value = valueProcessor.apply(value);
                }
                return (value instanceof ICustomConvertible) ?
                        ((ICustomConvertible)value).getValueForSerialization() :
                        value;
            }
        }).toMap(metadata, map, map);
        return JSONObject.toJSONString(map);
    }

    public static void readJsonIntoInstance(final IMetadataProvider instance, final String json) throws JsonDecodeException {
        Map<String, Object> map = null;
        // Any throwable from parsing or key conversion is wrapped in JsonDecodeException.
        try {
            final Object o = JSONValue.parse(json);
            if (o instanceof Map) {
                map = toTypedMap((Map<?, ?>)o);
            }
        } catch (final Throwable e) {
            throw new JsonDecodeException(e);
        }
        // A top-level JSON array or scalar leaves map null too, so it is reported the same way as
        // a failed parse.
        if (map == null) {
            throw new JsonDecodeException("JSON decode produced a NULL result.");
        }
        new JsonSerializer().readMapIntoInstance(instance, map, map);
    }
    //endregion

    //region JSON <-> MetadataProvider
    public void readMapIntoInstance(final IMetadataProvider instance, final Map<String, Object> data, final Map<String, Object> rootData) throws JsonDecodeException {
        final Map<String, FieldMetadata<IMetadataProvider>> metadataMap = instance.getFieldMetadata();
        // Defaults are set before any value is injected, so values from JSON overwrite defaults
        // and not the reverse.
        if (instance instanceof AbstractConvertible) {
            ((AbstractConvertible) instance).initDefaults();
        }

        //
        // initial pass to inject values into non 'serialization-targeted' fields.
        //
        for (final Map.Entry<String, Object> item : data.entrySet()) {
            final String fieldName = item.getKey();
            final Object fieldValue = item.getValue();
            final FieldMetadata<IMetadataProvider> field = metadataMap.get(fieldName);
            // Keys with no declared field are ignored; targeted fields are skipped here because
            // their values come from rootData, not from this level's key.
            if (field == null || !TextUtils.isEmpty(field.getSerializationTarget())) {
                continue;
            }
            injectValueIntoInstance(instance, field, fieldValue, rootData);
        }

        //
        // post init pass to inject values into 'serialization-targeted' fields.
        //
        readMapIntoInstanceTargets(instance, metadataMap, data, rootData);
    }

    // Returns the argument itself when every key is already a String, an empty map included, so
    // writes through the result reach the caller's map. Otherwise it builds a new HashMap with
    // stringified keys; keys that stringify alike keep whichever value is put last.
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toTypedMap(Map<?, ?> objMap) {
        boolean isTypedMap = true;
        for (final Object key : objMap.keySet()) {
            if(!(key instanceof String)) {
                isTypedMap = false;
                break;
            }
        }
        if (isTypedMap) {
            return (Map<String, Object>)objMap;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        for(final Object key : objMap.keySet()) {
            map.put(TextUtils.stringify(key), objMap.get(key));
        }
        return map;
    }

    // Visits every declared field, not only those present in data. A null field whose
    // initValue(null) yields a provider is stored first, so that its own targeted fields can be
    // filled. Recursion into a sub-provider happens before the field's own target is injected, and
    // rootData is passed unchanged, so nested targets also resolve from the document root.
    private void readMapIntoInstanceTargets(final IMetadataProvider instance, final Map<String, FieldMetadata<IMetadataProvider>> metadataMap, final Map<String, Object> data, final Map<String, Object> rootData) throws JsonDecodeException {
        for (final FieldMetadata<IMetadataProvider> field : metadataMap.values()) {
            final String serializationTarget = field.getSerializationTarget();
            Object subInstance = field.getValue(instance);
            if (subInstance == null) {
                subInstance = field.initValue(null);
                if (subInstance instanceof IMetadataProvider) {
                    field.setValue(instance, subInstance);
                }
            }
            if (subInstance instanceof IMetadataProvider) {
                final IMetadataProvider sub = (IMetadataProvider) subInstance;
                readMapIntoInstanceTargets(sub, sub.getFieldMetadata(), data, rootData);
            }
            if (TextUtils.isEmpty(serializationTarget)) {
                continue;
            }
            // Targets are always resolved against rootData, never against the current level's
            // data.
            final Object fieldValue = extractValue(instance, field, serializationTarget, rootData);
            injectValueIntoInstance(instance, field, fieldValue, rootData);
        }
    }

    private Object extractValue(final IMetadataProvider instance, final FieldMetadata<IMetadataProvider> instanceField, final String serializationTarget, final Map<String, Object> data) {
        if (serializationTarget == null || 1 > serializationTarget.length()) {
            return null;
        }
        // Example: target "device.os" with rootData {"device": {"os": "x"}} yields "x". A missing
        // segment stops the walk with null, and a non-map value on an intermediate segment marks
        // the field malformed.
        final String[] path = serializationTarget.split("\\.");
        Object result = null;
        Map<String, Object> subMap = data;
        for (int i = 0; result == null && i < path.length; i += 1) {
            Object item = subMap.get(path[i]);
            if (item == null) {
                break;
            }
            if (i == path.length - 1) {
                result = item;
                continue;
            }
            if (item instanceof Map) {
                subMap = toTypedMap((Map<?, ?>) item);
            } else {
                instance.markAsMalformed(instanceField);
                result = null;
            }
        }
        return result;
    }

    private boolean isContainer(Object o) {
        return o instanceof List || o instanceof Map;
    }

    private void injectValueIntoInstance(final IMetadataProvider instance, final FieldMetadata<IMetadataProvider> instanceField, final Object fieldValue, final Map<String, Object> rootData) throws JsonDecodeException {
        // Rejected types and empty values (null, an empty string, an empty list, map or provider)
        // leave the field untouched.
        if (!checkDataType(instanceField, instance, fieldValue) || ObjectUtils.isEmpty(fieldValue)) {
            return;
        }
        Object existingValue = instanceField.getValue(instance);
        Object newValue = instanceField.initValue(fieldValue);
        // Container fields are never replaced here: their existing List or Map is kept and filled
        // entry by entry below. Fields with serialization disabled are not given the new value
        // here either.
        if (newValue != null && !isContainer(existingValue) && instanceField.isSerializationEnabled()) {
            instanceField.setValue(instance, newValue);
        } else {
            newValue = existingValue;
        }
        // A nested provider is filled recursively only when the field has DCO sync enabled and the
        // JSON value is an object.
        boolean isMetadataProvider = (newValue instanceof IMetadataProvider) && instanceField.isDcoSyncEnabled();
        if (isMetadataProvider && fieldValue instanceof Map) {
            //
            // value is MetadataProvider:
            // fill MetadataProvider "recursively"
            //
            readFromMetadataProviderIntoInstance((IMetadataProvider) newValue, rootData, fieldValue);
            // After filling, the provider goes to setValue again; a FAILURE result marks the field
            // malformed rather than stopping decoding.
            if(FieldMetadata.SetterResult.FAILURE.equals(instanceField.setValue(instance, prepareValue(newValue, instanceField.getFieldType())))) {
                instance.markAsMalformed(instanceField);
            }

        } else if (existingValue instanceof List) {
            //
            // value is List<Object>
            //
            if (fieldValue instanceof List) {
                readFromListIntoInstance(instance, (List) fieldValue, rootData, instanceField);
            }

        } else if (existingValue instanceof Map) {
            //
            // value is Map<*,*>
            //
            if (fieldValue instanceof Map) {
                readFromMapIntoInstance(instance, (Map) fieldValue, rootData, instanceField);
            }

        } else {
            //
            // value is custom Object
            //
            if(FieldMetadata.SetterResult.FAILURE.equals(instanceField.setValue(instance, prepareValue(newValue, instanceField.getFieldType())))) {
                instance.markAsMalformed(instanceField);
            }
        }
    }

    // A value is rejected only when the field has serialization enabled and the value is non-null,
    // and then only if one of these holds: the field holds a List but the JSON value is not a
    // List; the field holds a Map but the JSON value is not a Map; or the JSON value is a
    // container the field cannot take. A field can take a container if it already holds one, has
    // DCO sync, is of OBJECT type, or its fresh value is ICustomConvertible.
    private boolean checkDataType(FieldMetadata<IMetadataProvider> field, IMetadataProvider instance, Object fieldValue) {

        Object existingValue = (field == null) ? null : field.getValue(instance);

        boolean acceptsContainer = (field == null) || isContainer(existingValue) || field.isDcoSyncEnabled() || BaseField.Type.OBJECT.equals(field.getFieldType());

        // verify data types match for serializable fields.
        boolean valueIsValid = !(field != null
                && field.isSerializationEnabled()
                && fieldValue != null
                && ((existingValue instanceof List && !(fieldValue instanceof List)) ||
                    (existingValue instanceof Map && !(fieldValue instanceof Map)) ||
                    (!acceptsContainer
                    && isContainer(fieldValue)
                    && !(field.initValue(null) instanceof ICustomConvertible))));
        if(!valueIsValid) {
            instance.markAsMalformed(field);
        }
        return valueIsValid;
    }

    // Only Number values change. For a DOUBLE field, Long 3 becomes 3.0. For an INTEGER field, 2.7
    // becomes 2, because intValue truncates. Any other value or field type passes through as it
    // is.
    @SuppressWarnings("all")
    private Object prepareValue(Object fieldValue, BaseField.Type fieldType) {
        if (fieldValue instanceof Number) {
            if (BaseField.Type.DOUBLE.equals(fieldType)) {
                fieldValue = ((Number) fieldValue).doubleValue();
            } else if (BaseField.Type.INTEGER.equals(fieldType)) {
                fieldValue = ((Number) fieldValue).intValue();
            }
        }
        return fieldValue;
    }

    // setValue is called once for each JSON element, after the element goes through initValue and
    // prepareValue. Provider elements with DCO sync expect the element to be a JSON object, and
    // they are filled before being set.
    private void readFromListIntoInstance(IMetadataProvider instance, List fieldValueList, Map<String, Object> rootData, FieldMetadata<IMetadataProvider> instanceField) throws JsonDecodeException {
        for (final Object fieldValue : fieldValueList) {
            Object item = instanceField.initValue(prepareValue(fieldValue, instanceField.getFieldType()));
            if (item instanceof IMetadataProvider && instanceField.isDcoSyncEnabled()) {
                readFromMetadataProviderIntoInstance((IMetadataProvider) item, rootData, fieldValue);
            }
            if(FieldMetadata.SetterResult.FAILURE.equals(instanceField.setValue(instance, prepareValue(item, instanceField.getFieldType())))) {
                instance.markAsMalformed(instanceField);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void readFromMapIntoInstance(IMetadataProvider instance, Map<?, ?> fieldValueMap, Map<String, Object> rootData, FieldMetadata<IMetadataProvider> instanceField) throws JsonDecodeException {
        for (final Map.Entry<?, ?> item : fieldValueMap.entrySet()) {
            final Object fieldValue = item.getValue();
            Object instanceValue = instanceField.initValue(prepareValue(fieldValue, instanceField.getFieldType()));
            if (instanceValue instanceof IMetadataProvider && instanceField.isDcoSyncEnabled()) {
                readFromMetadataProviderIntoInstance((IMetadataProvider) instanceValue, rootData, fieldValue);
            }
            // Each entry reaches setValue as a key/value pair with its key stringified, one call
            // per entry.
            if(FieldMetadata.SetterResult.FAILURE.equals(instanceField.setValue(instance, new AbstractMap.SimpleEntry<String, Object>(TextUtils.stringify(item.getKey()), prepareValue(instanceValue, instanceField.getFieldType()))))) {
                instance.markAsMalformed(instanceField);
            }
        }
    }

    private void readFromMetadataProviderIntoInstance(IMetadataProvider instance, Map<String, Object> rootData, Object fieldValue) throws JsonDecodeException {
        // rootData is carried through, so targets inside nested providers still resolve from the
        // document root.
        readMapIntoInstance(instance, toTypedMap((Map<?, ?>) fieldValue), rootData);
    }
    //endregion

    //region MetadataProvider -> Map<String, Object>
    public static Map<String, Object> toMap(final IMetadataProvider instance) {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        // No value processor is used, so values reach toSerializable exactly as stored.
        new JsonSerializer().toMap(instance, map, map);
        return map;
    }

    private void toMap(IMetadataProvider instance, Map<String, Object> map, Map<String, Object> rootMap) {
        final Map<String, FieldMetadata<IMetadataProvider>> metadataMap = instance.getFieldMetadata();

        for (final String fieldName : metadataMap.keySet()) {
            final FieldMetadata<IMetadataProvider> field = metadataMap.get(fieldName);
            Object fieldValue = field.getValue(instance);
            // Null fields are left out of the output entirely.
            if (fieldValue == null) {
                continue;
            }
            final String serializationTarget = field.getSerializationTarget();
            final Object target = map.get(fieldName);
            // Reuses any map already stored under this field name, possibly put there by a
            // targeted field, so a nested provider adds to it instead of replacing it.
            final Map<String, Object> subMap = (target instanceof Map) ? toTypedMap((Map<?, ?>) target) : new HashMap<String, Object>();
            final Serializable result = toSerializable(fieldValue, subMap, rootMap);
            // A nested provider reports through subMap, not through result.object, so a non-empty
            // subMap becomes the value. This happens before the serialization check, so targeted
            // fields inside a disabled provider field have already been written to rootMap.
            if (!subMap.isEmpty()) {
                //noinspection unchecked
                result.object = subMap;
            }
            if (field.isSerializationEnabled() && result.object != null) {
                if (TextUtils.isEmpty(serializationTarget)) {
                    // When a map already sits under the same name, the new map is deep-merged into
                    // it instead of overwriting it.
                    if(map.get(fieldName) != null && result.object instanceof Map) {
                        mergeObject(map, fieldName, toTypedMap((Map<?, ?>) result.object));
                    } else {
                        map.put(fieldName, result.object);
                    }
                } else {
                    // Example: target "device.os.name" puts the value at rootMap.device.os.name,
                    // creating the device and os maps as needed; a non-map value on the way is
                    // replaced by a new map. Each intermediate map is put back because toTypedMap
                    // may return a copy.
                    final String[] path = serializationTarget.split("\\.");
                    Map<String, Object> node = rootMap;
                    for (int i = 0; i < path.length; i += 1) {
                        if (i == path.length - 1) {
                            node.put(path[i], result.object);
                        } else {
                            final Object obj = node.get(path[i]);
                            final Map<String, Object> next = (obj instanceof Map) ? toTypedMap((Map<?, ?>) obj) : new HashMap<String, Object>();
                            node.put(path[i], next);
                            node = next;
                        }
                    }
                }
            }
        }
    }

    // Recursively merges object into the map stored under fieldPath, which is read as a Map. A
    // nested map merges where a value already exists; any other value overwrites. Example:
    // {a:{x:1}} merged with {a:{y:2}, b:3} gives {a:{x:1,y:2}, b:3}.
    private void mergeObject(Map<String, Object> map, String fieldPath, Map<String, Object> object) {
        Map<String, Object> existingValue = (Map<String, Object>) map.get(fieldPath);
        Set<String> objectKeys = object.keySet();
        for (String key : objectKeys) {
            Object currentRes = existingValue.get(key);
            Object newRes = object.get(key);
            if ((currentRes != null) && (newRes instanceof Map)) {
                mergeObject(existingValue, key, toTypedMap((Map<?, ?>) newRes));
            } else {
                existingValue.put(key, newRes);
            }
        }
    }

    // Order matters: an AbstractEnumerable is written as its toString before the
    // ICustomConvertible check is reached. A provider writes its fields into subMap and leaves
    // object null, so callers must check subMap.
    private Serializable toSerializable(final Object fieldValue, final Map<String, Object> subMap, final Map<String, Object> rootMap) {
        final Serializable result = new Serializable();
        Object objectValue = (mValueProcessor == null) ? fieldValue : mValueProcessor.apply(fieldValue);
        if (objectValue instanceof AbstractEnumerable) {
            result.object = objectValue.toString();
        } else if (objectValue instanceof ICustomConvertible) {
            result.object = ((ICustomConvertible) objectValue).getValueForSerialization();
        } else if (objectValue instanceof IMetadataProvider) {
            toMap((IMetadataProvider) objectValue, subMap, rootMap);
            result.object = null;
        } else if (objectValue instanceof Map) {
            result.object = toSerializableMap((Map<?, ?>) objectValue, rootMap);
        } else if (objectValue instanceof List) {
            result.object = toSerializableList((List<?>) objectValue, rootMap);
        } else if (objectValue != null) {
            result.object = objectValue;
        }
        return result;
    }

    private List<Object> toSerializableList(final List<?> list, final Map<String, Object> rootMap) {
        List<Object> result = new ArrayList<Object>();
        // Null and empty results (empty strings, lists, maps) are dropped, and a list left empty
        // returns null so the owning field is left out. Example: ["a", "", null] becomes ["a"].
        for (final Object item : list) {
            final Map<String, Object> map = new HashMap<String, Object>();
            final Object object = toSerializable(item, map, rootMap).object;
            if (!map.isEmpty()) {
                //noinspection unchecked
                result.add(map);
            } else if (!ObjectUtils.isEmpty(object)) {
                result.add(object);
            }
        }
        return (result.isEmpty()) ? null : result;
    }

    // Drops entries by the same rule as lists and stringifies keys; keys that stringify alike keep
    // the value put last.
    private Map<String, Object> toSerializableMap(final Map<?, ?> map, final Map<String, Object> rootMap) {
        final Map<String, Object> result = new HashMap<String, Object>();
        for (final Object key : map.keySet()) {
            final Map<String, Object> submap = new HashMap<String, Object>();
            final Object object = toSerializable(map.get(key), submap, rootMap).object;
            if (!submap.isEmpty()) {
                //noinspection unchecked
                result.put(TextUtils.stringify(key), submap);
            } else if (!ObjectUtils.isEmpty(object)) {
                result.put(TextUtils.stringify(key), object);
            }
        }
        return (result.isEmpty()) ? null : result;
    }
    //endregion
}
