/*
 * Holds three optional string identifiers (merchant, card and consent) and exposes them to a
 * generic conversion layer through a static table of field metadata. Each table entry pairs a
 * reader and a writer object with a String initializer, a STRING field type and an object
 * validator. Serializers and validators can therefore reach the fields through getFieldMetadata
 * without knowing the concrete accessors. Instances start empty and are filled by fromJson or
 * fromMap, which hand the new object to JsonSerializer. The table is static, so every instance
 * shares it.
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

public class Consent extends AbstractConvertible implements ISyncable {
    /**
     * Built once in the static block and shared by every Consent. It is protected, so a subclass
     * can copy it with putAll the same way this class copies its parent's table.
     */
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

    static {
        // Parent entries are copied first, so the three puts below replace any parent entry that
        // has the same key, rather than being replaced by it.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

        // The key names the field in the metadata table, and the builder chain sets how that field
        // is read, written, initially converted, serialized and validated.
        FIELD_METADATA.put("merchantId", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(final IMetadataProvider it) {
                        // A provider that is not a Consent reads as null instead of raising a
                        // ClassCastException.
                        return it instanceof Consent ? ((Consent) it).getMerchantId() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(final IMetadataProvider it, final Object value) {
                        // There are three outcomes: NOT_APPLICABLE when the target is not a
                        // Consent, FAILURE when it is but the String cast gives null, and SUCCESS
                        // once the setter has run.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (it instanceof Consent) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // Whatever the input, a null result from castTo leaves the field
                            // unchanged and reports FAILURE, so this path cannot clear the field.
                            final String casted = ObjectUtils.castTo(String.class, value);
                            if (casted != null) {
                                ((Consent) it).setMerchantId(casted);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(final Object it) {
                        // Initial conversion uses the same String cast as the setter, so incoming
                        // values are treated the same way on both paths.
                        return ObjectUtils.castTo(String.class, it);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                .addContext(FieldMetadata.ValidatorContext.THIS)
                                .build())
        );
        // Same shape as the merchantId entry, wired to getCardId and setCardId with the same cast,
        // field type and validator.
        FIELD_METADATA.put("cardId", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(final IMetadataProvider it) {
                        return it instanceof Consent ? ((Consent) it).getCardId() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(final IMetadataProvider it, final Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (it instanceof Consent) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String casted = ObjectUtils.castTo(String.class, value);
                            if (casted != null) {
                                ((Consent) it).setCardId(casted);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(final Object it) {
                        return ObjectUtils.castTo(String.class, it);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                .addContext(FieldMetadata.ValidatorContext.THIS)
                                .build())
        );
        // Third entry with the same shape, wired to the consent identifier accessors.
        FIELD_METADATA.put("consentId", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(final IMetadataProvider it) {
                        return it instanceof Consent ? ((Consent) it).getConsentId() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(final IMetadataProvider it, final Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (it instanceof Consent) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String casted = ObjectUtils.castTo(String.class, value);
                            if (casted != null) {
                                ((Consent) it).setConsentId(casted);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(final Object it) {
                        return ObjectUtils.castTo(String.class, it);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                                .addContext(FieldMetadata.ValidatorContext.THIS)
                                .build())
        );
    }

    /**
     * Each field is written only through its setter, so the has and get methods report the value
     * after ObjectUtils.normalize, not the raw argument.
     */
    private String merchantId;

    private String cardId;

    private String consentId;

    @Override
    public void initDefaults() {
        // Adds no defaults of its own beyond whatever the parent sets.
        super.initDefaults();
    }

    /**
     * A fresh instance is filled in place from the JSON text. A decode problem surfaces as
     * JsonDecodeException, and in that case no object is returned.
     */
    public static Consent fromJson(final String source) throws JsonDecodeException {
        final Consent result = new Consent();

        JsonSerializer.readJsonIntoInstance(result, source);

        return result;
    }

    /**
     * Same as fromJson, but it reads an already-parsed map through a new JsonSerializer instance
     * instead of the static helper.
     */
    public static Consent fromMap(final Map<String, Object> map) throws JsonDecodeException {
        final Consent result = new Consent();
        final JsonSerializer serializer = new JsonSerializer();

        serializer.readMapIntoInstance(result, map, map);

        return result;
    }

    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        // Returns the shared static table itself, not a copy. The serializer and validators find
        // this class's fields through it.
        return FIELD_METADATA;
    }

    /**
     *
     * @return {@code true} if {@link #getMerchantId()} would return a non-null value.
     */
    public boolean hasMerchantId() {
        // True only when a value is stored after normalization, which need not match what was last
        // passed to setMerchantId.
        return merchantId != null;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(final String value) {
        // Stores the result of ObjectUtils.normalize, so getMerchantId may return something other
        // than the argument.
        merchantId = ObjectUtils.normalize(value);
    }

    /**
     *
     * @return {@code true} if {@link #getCardId()} would return a non-null value.
     */
    public boolean hasCardId() {
        return cardId != null;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(final String value) {
        cardId = ObjectUtils.normalize(value);
    }

    /**
     *
     * @return {@code true} if {@link #getConsentId()} would return a non-null value.
     */
    public boolean hasConsentId() {
        return consentId != null;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(final String value) {
        consentId = ObjectUtils.normalize(value);
    }

}
