/*
 * Holds one message extension entry (a criticality flag, a free-form data value, an id and a name)
 * and describes those four fields in a metadata table that generic code uses to read, set, convert
 * and validate them by name. The table is built once at class load. It starts from the inherited
 * entries and adds one entry per field, each with a retriever, a type-checking setter, an
 * initializer, a declared type and validators. fromJson and fromMap start from an empty instance
 * and hand it to JsonSerializer to fill. getFieldMetadata exposes the same shared table for every
 * instance.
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
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Map;

public final class MessageExtensionAttributes extends AbstractConvertible implements ISyncable {
    /**
     * Maps each serialized field name to the metadata that reads, writes, converts and validates
     * it. It is filled only in the static block below, then shared unchanged by all instances.
     */
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA;

    static {
        FIELD_METADATA = new HashMap<>();
        // Inherited entries are copied first so that the four puts below replace any inherited
        // entry with the same key. Reversing the order would let superclass metadata overwrite
        // this class's definitions.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);
        // criticalityIndicator is declared BOOLEAN and has only the object validator, run with
        // this instance as context, so no length or range properties apply to it.
        FIELD_METADATA.put("criticalityIndicator", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // Returns null for any provider that is not a MessageExtensionAttributes,
                        // so the retriever cannot throw a ClassCastException when handed another
                        // type.
                        return object instanceof MessageExtensionAttributes? ((MessageExtensionAttributes) object).getCriticalityIndicator() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object input) {
                        // The setter reports three outcomes. It gives NOT_APPLICABLE when the
                        // target is another type and FAILURE when castTo yields null, in which
                        // case the field is left unchanged. It gives SUCCESS only after the setter
                        // has stored the value.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof MessageExtensionAttributes) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            Boolean value = ObjectUtils.castTo(Boolean.class, input);
                            if (value != null) {
                                ((MessageExtensionAttributes) object).setCriticalityIndicator(value);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object object) {
                        // Performs the same conversion as the setter but only returns the
                        // converted value, without writing to any instance.
                        return ObjectUtils.castTo(Boolean.class, object);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.BOOLEAN)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );
        // data accepts any object: casting to Object leaves a null result as the setter's only
        // FAILURE case, and the field is typed OBJECT with just the object validator.
        FIELD_METADATA.put("data", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        return object instanceof MessageExtensionAttributes? ((MessageExtensionAttributes) object).getData() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object input) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof MessageExtensionAttributes) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            Object value = ObjectUtils.castTo(Object.class, input);
                            if (value != null) {
                                ((MessageExtensionAttributes) object).setData(value);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object object) {
                        return ObjectUtils.castTo(Object.class, object);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.OBJECT)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );

        // id has two validators. The object validator carries an ALLOW_EMPTY property computed per
        // instance. A string validator applied to the value bounds its length to 1 through 64
        // characters, so a 65-character id is outside the allowed range.
        FIELD_METADATA.put("id", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        return object instanceof MessageExtensionAttributes? ((MessageExtensionAttributes) object).getId() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object input) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof MessageExtensionAttributes) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            String value = ObjectUtils.castTo(String.class, input);
                            if (value != null) {
                                ((MessageExtensionAttributes) object).setId(value);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object object) {
                        return ObjectUtils.castTo(String.class, object);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            @Override
                            public Boolean apply(IMetadataProvider object) {
                                MessageExtensionAttributes extension = (MessageExtensionAttributes) object;
                                
                                // This evaluates to false for every instance, whatever fields it
                                // holds, so the validator always receives ALLOW_EMPTY as false for
                                // id.
                                Boolean isAllowedToBeEmpty = false; 
                                
                                return isAllowedToBeEmpty;
                            }
                        })
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.MAX_LENGTH, 64)
                        .addProperty(Property.MIN_LENGTH, 1)
                        .build())
        );
        // name uses the same 1-to-64 length bounds as id but carries no ALLOW_EMPTY property, and
        // its string validator is registered before its object validator.
        FIELD_METADATA.put("name", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        return object instanceof MessageExtensionAttributes? ((MessageExtensionAttributes) object).getName() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object input) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof MessageExtensionAttributes) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            String value = ObjectUtils.castTo(String.class, input);
                            if (value != null) {
                                ((MessageExtensionAttributes) object).setName(value);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object object) {
                        return ObjectUtils.castTo(String.class, object);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.MAX_LENGTH, 64)
                        .addProperty(Property.MIN_LENGTH, 1)
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );
    }
    /**
     * All four fields start null, and null means absent, which the has methods test. Setters pass
     * every value through ObjectUtils.normalize before storing it.
     */
    private Boolean criticalityIndicator;
    private Object data;
    private String id;
    private String name;     
      
    /**
     * Leaves every field null; both static factories begin from this empty state.
     */
    public MessageExtensionAttributes() {}

    /**
     * Adds no defaults of its own beyond those set by the supertype.
     */
    @Override
    public void initDefaults() {
        super.initDefaults();
    }
    
    /**
     * Creates a new {@code MessageExtensionAttributes} from the given JSON string.
     * 
     * @param json The JSON string to decode.
     * @return The resulting {@code MessageExtensionAttributes} after decoding.
     * @throws JsonDecodeException Thrown when there is a problem decoding the given JSON string into the object instance.
     */
    public static MessageExtensionAttributes fromJson(String json) throws JsonDecodeException {
        // The instance is filled in place, so if readJsonIntoInstance throws JsonDecodeException,
        // the exception escapes before the return and the caller never receives a partly decoded
        // object.
        MessageExtensionAttributes instance = new MessageExtensionAttributes();
        JsonSerializer.readJsonIntoInstance(instance, json);
        return instance;
    }
    
    public static MessageExtensionAttributes fromMap(Map<String, Object> map) throws JsonDecodeException {
        MessageExtensionAttributes instance = new MessageExtensionAttributes();
        // A fresh JsonSerializer is created per call, and the same map is passed in both trailing
        // argument positions.
        new JsonSerializer().readMapIntoInstance(instance, map, map);
        return instance;
    }

    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        // Returns the shared static table itself, not a copy, so any change made through this
        // reference affects every instance.
        return FIELD_METADATA;
    }

    public boolean hasCriticalityIndicator() {
        // True only when the stored value, after normalization, is non-null.
        return this.criticalityIndicator != null;
    }

    public Boolean getCriticalityIndicator() {
        return this.criticalityIndicator;
    }

    public void setCriticalityIndicator(Boolean value) {
        this.criticalityIndicator = ObjectUtils.normalize(value);
    }

    public boolean hasData() {
        return this.data != null;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object value) {
        this.data = ObjectUtils.normalize(value);
    }

    public boolean hasId() {
        return this.id != null;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = ObjectUtils.normalize(value);
    }

    public boolean hasName() {
        return this.name != null;
    }

    /**
     * Overrides a getName declared on a supertype, so code calling getName through that type
     * receives this entry's name field.
     */
    @Override
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = ObjectUtils.normalize(value);
    }
}
