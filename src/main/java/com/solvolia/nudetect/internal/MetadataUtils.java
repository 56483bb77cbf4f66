/*
 * Computes a field's dotted path: its serialization target when one is set, otherwise the base
 * path extended by the name for serialization-enabled fields.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

public class MetadataUtils {

    private MetadataUtils() {
        // Static utilities class
    }

    public static String getFieldPath(FieldMetadata<IMetadataProvider> field, String basePath, String name) {
        basePath = field.isSerializationEnabled() ? TextUtils.concat(".", basePath, name) : basePath;
        String serializationTarget = field.getSerializationTarget();
        return TextUtils.isEmpty(serializationTarget) ? basePath : serializationTarget;
    }
}
