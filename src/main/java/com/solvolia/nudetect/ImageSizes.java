/*
 * Holds three optional image URLs, medium, high and extraHigh, for a metadata-driven serializer. A
 * static table maps each field name to a metadata entry holding a getter, a type-checked setter,
 * an initializer that builds a URL from raw input, the field type and an object validator.
 * fromJson and fromMap create an empty instance and let JsonSerializer fill it. JsonSerializer
 * reaches this class only through getFieldMetadata, so that table is what decides which keys are
 * read, written and validated. The plain getters and setters are the only place the fields are
 * touched, and the table's lambdas route through them.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.AbstractConvertible;
import com.solvolia.nudetect.internal.IBiFunction;
import com.solvolia.nudetect.internal.IFunction;
import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.ISyncable;
import com.solvolia.nudetect.internal.MessageField;
import com.solvolia.nudetect.internal.JsonSerializer;
import com.solvolia.nudetect.internal.ObjectUtils;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

import java.util.HashMap;
import java.util.Map;

public final class ImageSizes
        extends AbstractConvertible
        implements ISyncable
{
    /**
     * This dictionary contains the fields metadata information for synchronizable state properties.
     */
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();

    /**
     * Runs once, when the class is initialized, and fills a map shared by every instance. The
     * three entries repeat the same pattern and differ only in their key and in the accessor they
     * call.
     */
    static
    {
        // The inherited entries are copied first, so any of the three keys below that also exist
        // in the parent map are overwritten by this class's entry, not the reverse.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);
        // The key string is the name the serializer uses for the field. Changing "medium" changes
        // the JSON key read by fromJson and fromMap.
        FIELD_METADATA.put
                (
                        "medium",
                        new FieldMetadata<IMetadataProvider>()
                                .setValueRetriever(new IFunction<IMetadataProvider, Object>()
                                {
                                    @Override
                                    public Object apply(IMetadataProvider instance)
                                    {
                                        // The target is typed as the general provider, so the
                                        // retriever checks the class and returns null for any
                                        // other provider instead of throwing a ClassCastException.
                                        return instance instanceof ImageSizes ? ((ImageSizes) instance).getMedium() : null;
                                    }
                                })
                                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
                                {
                                    @Override
                                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object input)
                                    {
                                        // NOT_APPLICABLE means the target is not an ImageSizes at
                                        // all. FAILURE, set next, means the target fits but the
                                        // value does not.
                                        FieldMetadata.SetterResult result =
                                                FieldMetadata.SetterResult.NOT_APPLICABLE;
                                        if (instance instanceof ImageSizes)
                                        {
                                            result = FieldMetadata.SetterResult.FAILURE;
                                            // When ObjectUtils.castTo yields null, medium is left
                                            // unchanged and FAILURE is returned. Only a non-null
                                            // URL reaches setMedium and produces SUCCESS.
                                            URL value = ObjectUtils.castTo(URL.class, input);
                                            if (value != null)
                                            {
                                                ((ImageSizes) instance).setMedium(value);
                                                result = FieldMetadata.SetterResult.SUCCESS;
                                            }
                                        }
                                        return result;
                                    }
                                })
                                .setValueInitializer(new IFunction<Object, Object>()
                                {
                                    @Override
                                    public Object apply(Object input)
                                    {
                                        // Builds a fresh URL from raw input such as a decoded JSON
                                        // value, leaving it to URL.setRawValue to interpret that
                                        // input. The result is what the setter above later
                                        // receives.
                                        URL value = new URL();
                                        value.setRawValue(input);
                                        return value;
                                    }
                                })
                                .enableSerialization()
                                .setFieldType(MessageField.Type.URL)
                                .addValidator
                                        (
                                                new FieldMetadata.ValidatorMetadata.Builder()
                                                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                                        .addContext(FieldMetadata.ValidatorContext.THIS)
                                                        .build()
                                        )
                );
        // Same retriever, setter, initializer, type and validator pattern as medium, bound to
        // getHigh and setHigh under the key "high".
        FIELD_METADATA.put
                (
                        "high",
                        new FieldMetadata<IMetadataProvider>()
                                .setValueRetriever(new IFunction<IMetadataProvider, Object>()
                                {
                                    @Override
                                    public Object apply(IMetadataProvider instance)
                                    {
                                        return instance instanceof ImageSizes ? ((ImageSizes) instance).getHigh() : null;
                                    }
                                })
                                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
                                {
                                    @Override
                                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object input)
                                    {
                                        FieldMetadata.SetterResult result =
                                                FieldMetadata.SetterResult.NOT_APPLICABLE;
                                        if (instance instanceof ImageSizes)
                                        {
                                            result = FieldMetadata.SetterResult.FAILURE;
                                            // A value that does not cast to URL leaves high
                                            // untouched and reports FAILURE.
                                            URL value = ObjectUtils.castTo(URL.class, input);
                                            if (value != null)
                                            {
                                                ((ImageSizes) instance).setHigh(value);
                                                result = FieldMetadata.SetterResult.SUCCESS;
                                            }
                                        }
                                        return result;
                                    }
                                })
                                .setValueInitializer(new IFunction<Object, Object>()
                                                     {
                                                         @Override
                                                         public Object apply(Object input)
                                                         {
                                                             URL value = new URL();
                                                             value.setRawValue(input);
                                                             return value;
                                                         }
                                                     }
                                )
                                .enableSerialization()
                                .setFieldType(MessageField.Type.URL)
                                .addValidator
                                        (
                                                new FieldMetadata.ValidatorMetadata.Builder()
                                                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                                        .addContext(FieldMetadata.ValidatorContext.THIS)
                                                        .build()
                                        )
                );
        // Same pattern again under the key "extraHigh", bound to getExtraHigh and setExtraHigh.
        FIELD_METADATA.put
                (
                        "extraHigh",
                        new FieldMetadata<IMetadataProvider>()
                                .setValueRetriever(new IFunction<IMetadataProvider, Object>()
                                {
                                    @Override
                                    public Object apply(IMetadataProvider instance)
                                    {
                                        return instance instanceof ImageSizes ? ((ImageSizes) instance).getExtraHigh() : null;
                                    }
                                })
                                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
                                {
                                    @Override
                                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object input)
                                    {
                                        FieldMetadata.SetterResult result =
                                                FieldMetadata.SetterResult.NOT_APPLICABLE;
                                        if (instance instanceof ImageSizes)
                                        {
                                            result = FieldMetadata.SetterResult.FAILURE;
                                            // As with the other two fields, only a successful cast
                                            // to URL changes extraHigh. Otherwise the result stays
                                            // FAILURE.
                                            URL value = ObjectUtils.castTo(URL.class, input);
                                            if (value != null)
                                            {
                                                ((ImageSizes) instance).setExtraHigh(value);
                                                result = FieldMetadata.SetterResult.SUCCESS;
                                            }
                                        }
                                        return result;
                                    }
                                })
                                .setValueInitializer(new IFunction<Object, Object>()
                                                     {
                                                         @Override
                                                         public Object apply(Object input)
                                                         {
                                                             URL value = new URL();
                                                             value.setRawValue(input);
                                                             return value;
                                                         }
                                                     }
                                )
                                .enableSerialization()
                                .setFieldType(MessageField.Type.URL)
                                .addValidator
                                        (
                                                new FieldMetadata.ValidatorMetadata.Builder()
                                                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                                        .addContext(FieldMetadata.ValidatorContext.THIS)
                                                        .build()
                                        )
                );
    }

    /**
     * The three fields have no initializers and initDefaults sets none of them, so a new instance
     * starts with all of them null and every has method returning false.
     */
    private URL medium;
    private URL high;
    private URL extraHigh;

    /**
     * Partial initialization of the current instance.
     * Any specialized initializers must call this method.
     */
    @Override
    public void initDefaults()
    {
        // Adds no defaults of its own beyond the superclass's, which leaves the three URL fields
        // unset.
        super.initDefaults();
    }

    /**
     * Creates a new instance of the {@code ImageSizes} class from a JSON string.
     *
     * @param value The JSON string.
     * @return A new instance of the {@code ImageSizes} class.
     * @throws JsonDecodeException if a type or value decoding error occurs.
     */
    public static ImageSizes fromJson(String value)
            throws JsonDecodeException
    {
        // The instance is built empty and then filled from the JSON text. Decoding errors surface
        // as JsonDecodeException from the serializer.
        ImageSizes instance = new ImageSizes();
        JsonSerializer.readJsonIntoInstance(instance, value);
        return instance;
    }

    /**
     * Creates a new instance of the {@code ImageSizes} class from a map.
     *
     * @param map The map containing data of the object.
     * @return A new instance of the {@code ImageSizes} class.
     * @throws JsonDecodeException if a type or value decoding error occurs.
     */
    public static ImageSizes fromMap(java.util.Map<String, Object> map)
            throws JsonDecodeException
    {
        ImageSizes instance = new ImageSizes();
        // Unlike fromJson, this uses a new serializer instance and passes the same map in both map
        // arguments of readMapIntoInstance.
        JsonSerializer serializer = new JsonSerializer();
        serializer.readMapIntoInstance(instance, map, map);
        return instance;
    }

    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata()
    {
        // Returns the shared static map itself, not a copy. Every instance therefore sees the same
        // entries, and a change to it affects all of them.
        return FIELD_METADATA;
    }

    public boolean hasMedium()
    {
        // True only when the stored field is non-null. That is whatever ObjectUtils.normalize
        // returned in setMedium, which is not necessarily the argument passed in.
        return medium != null;
    }

    /**
     * Gets the Medium.
     *
     * @return The Medium.
     */
    public URL getMedium()
    {
        return medium;
    }

    /**
     * Sets the Medium.
     *
     * @param value The Medium.
     */
    public void setMedium(URL value)
    {
        // The field stores the result of ObjectUtils.normalize rather than the argument itself.
        // The metadata setter goes through here too, so it gets the same treatment.
        medium = ObjectUtils.normalize(value);
    }

    public boolean hasHigh()
    {
        return high != null;
    }

    /**
     * Gets the High.
     *
     * @return The High.
     */
    public URL getHigh()
    {
        return high;
    }

    /**
     * Sets the High.
     *
     * @param value The High.
     */
    public void setHigh(URL value)
    {
        // High is stored through the same normalization as medium.
        high = ObjectUtils.normalize(value);
    }

    public boolean hasExtraHigh()
    {
        return extraHigh != null;
    }

    /**
     * Gets the ExtraHigh.
     *
     * @return The ExtraHigh.
     */
    public URL getExtraHigh()
    {
        return extraHigh;
    }

    /**
     * Sets the ExtraHigh.
     *
     * @param value The ExtraHigh.
     */
    public void setExtraHigh(URL value)
    {
        // ExtraHigh is stored through the same normalization as the other two fields.
        extraHigh = ObjectUtils.normalize(value);
    }
}
