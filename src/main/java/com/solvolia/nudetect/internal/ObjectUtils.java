/*
 * Null-safe helpers for equality, combining hash codes, emptiness checks across strings, lists,
 * maps and metadata providers, and casting numbers between types.
 */
package com.solvolia.nudetect.internal;

import java.util.List;
import java.util.Map;

public class ObjectUtils {

    //region Constants
    private static final int MULTIPLIER = 31;
    //endregion

    //region Constructors
    private ObjectUtils() { /* Static Utils Class */ }
    //endregion

    //region Util Methods
    public static boolean isEqual(Object obj1, Object obj2) {
        return (obj1 != null) ? obj1.equals(obj2) : (obj2 == null);
    }

    /**
     * Each field multiplies the running result by 32 (result plus 31 times result) and adds its
     * hash; a null adds nothing but still shifts. Example: fields 1 and 2 give 0, then 1, then 34.
     * Overflow wraps around.
     */
    public static int getHashCodeFor(Object... fields) {
        int result = 0;
        for (Object field : fields) {
            if (field == null) {
                result += result * MULTIPLIER;
            } else {
                result += result * MULTIPLIER + field.hashCode();
            }
        }
        return result;
    }

    /**
     * True for null, an empty CharSequence, List or Map, or a provider whose isEmpty is true; any
     * other object, including zero or false, counts as non-empty.
     */
    public static boolean isEmpty(Object obj) {
        return isEmptyCharSequence(obj) ||
               isEmptyList(obj) ||
               isEmptyMap(obj) ||
               isEmptyDCO(obj);
    }

    /**
     * Null and empty CharSequence values both become null; any other value is returned unchanged.
     */
    public static <T> T normalize(T obj) {
        return isEmptyCharSequence(obj) ? null : obj;
    }

    /**
     * Returns the value itself when it already has the type. Otherwise a Number converts only to
     * Integer, Float, Double or Long, so castTo(Integer.class, 2.9) gives 2, while
     * castTo(Short.class, 2) and a null value both give null.
     */
    public static <T> T castTo(Class<T> type, Object value) {
        if (value != null) {
            if (type.isAssignableFrom(value.getClass())) {
                //noinspection unchecked
                return (T) value;
            } else if (value instanceof Number) {
                if (type == Integer.class) {
                    //noinspection unchecked
                    return (T) (Integer) ((Number) value).intValue();
                } else if (type == Float.class) {
                    //noinspection unchecked
                    return (T) (Float) ((Number) value).floatValue();
                } else if (type == Double.class) {
                    //noinspection unchecked
                    return (T) (Double) ((Number) value).doubleValue();
                } else if (type == Long.class) {
                    //noinspection unchecked
                    return (T) (Long) ((Number) value).longValue();
                }
            }
        }
        return null;
    }
    //endregion

    //region Internal - Methods
    private static boolean isEmptyCharSequence(Object object) {
        return object == null || ((object instanceof CharSequence) && TextUtils.isEmpty((CharSequence)object));
    }

    private static boolean isEmptyList(Object object) {
        return object == null || ((object instanceof List) && ((List)object).isEmpty());
    }

    private static boolean isEmptyMap(Object obj) {
        return obj == null || ((obj instanceof Map) && ((Map)obj).isEmpty());
    }

    private static boolean isEmptyDCO(Object obj) {
        return obj == null || ((obj instanceof IMetadataProvider) && ((IMetadataProvider)obj).isEmpty());
    }
    //endregion
}
