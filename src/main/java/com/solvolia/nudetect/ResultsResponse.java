/*
 * ResultsResponse holds ten response fields and describes each one in a static table keyed by the
 * field's name. Each entry supplies a getter, a setter that reports whether it applied, an
 * initializer that builds the field's value type from a raw object, a serialization flag, a field
 * type and validators. The table is built once in the static initializer, starting from the
 * entries inherited from APIResponse, and getFieldMetadata hands that same table to whatever code
 * walks the instance generically. fromJson and fromMap create an empty instance and let
 * JsonSerializer fill it, while the typed has, get and set methods give direct access to the same
 * fields.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.APIResponse;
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

/**
 * Declared final, so no subclass can replace the table that getFieldMetadata returns or add its
 * own fields to it.
 */
public final class ResultsResponse extends APIResponse implements ISyncable {
    /**
     * One map is shared by every instance and filled in the static block below, so it is complete
     * before any instance can be created; keys are the exact field names used in the put calls.
     */
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();

    /**
     * Each of the ten fields starts as null and changes only through its setter, either called
     * directly or through the table's setter function; the matching has method reports whether it
     * is non-null.
     */
    private UUID acsTransID;
    private Base64 authenticationValue;
    private CancelIndicator challengeCancel;
    private UUID dsTransID;
    private String eci;
    private String interactionCounter;
    private MessageCategoryType messageCategory;
    private UUID threeDSServerTransID;
    private TransactionStatus transStatus;
    private TransactionReason transStatusReason;

    static {
        // The inherited entries are copied first, so a put below that uses the same key as an
        // APIResponse entry replaces it for this class, because HashMap.put overwrites an existing
        // key.
        FIELD_METADATA.putAll(APIResponse.FIELD_METADATA);

        // The entry for threeDSServerTransID serves as the pattern for the entries that follow: a
        // getter, a typed setter, a UUID initializer, serialization, field type UUID and a single
        // validator whose ALLOW_EMPTY is computed per instance.
        FIELD_METADATA.put("threeDSServerTransID", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // The getter returns null for any provider that is not a ResultsResponse,
                        // so a caller cannot tell a foreign object from an unset field by the
                        // return value alone.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getThreeDSServerTransID()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter returns one of three results. It returns NOT_APPLICABLE when
                        // the target is another provider type, FAILURE when the target fits but
                        // the value does not convert, and SUCCESS once the value is stored.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            // FAILURE is set before the conversion, so any exit after the type
                            // check that does not reach the store reports a failure rather than
                            // NOT_APPLICABLE.
                            result = FieldMetadata.SetterResult.FAILURE;

                            // Only a non-null result of ObjectUtils.castTo is stored. If castTo
                            // gives back null, the field keeps its previous value and the caller
                            // sees FAILURE.
                            final UUID value_ = ObjectUtils.castTo(UUID.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setThreeDSServerTransID(value_);

                                // SUCCESS is set only after setThreeDSServerTransID has run, so
                                // the result always reflects an actual store.
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The initializer wraps the raw value in a fresh UUID through setRawValue
                        // instead of casting it. Each call returns a new object, and no instance
                        // field is touched.
                        final UUID value_ = new UUID();
                        value_.setRawValue(value);
                        return value_;
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // Property.ALLOW_EMPTY is supplied as a function of the instance
                            // rather than as a constant. This one returns false whatever the
                            // instance holds.
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
        );

        // The dsTransID entry repeats the threeDSServerTransID shape exactly: the UUID type, the
        // three-way setter result, the setRawValue initializer and a single validator whose
        // ALLOW_EMPTY function returns false.
        FIELD_METADATA.put("dsTransID", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // As in the other getters, the instanceof check guards the cast, so
                        // passing a different provider yields null instead of a
                        // ClassCastException.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getDsTransID()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter starts from NOT_APPLICABLE and moves to FAILURE and then
                        // SUCCESS as each step passes, as traced for threeDSServerTransID.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // The value must convert to the package's UUID type; a null castTo
                            // result leaves dsTransID as it was.
                            final UUID value_ = ObjectUtils.castTo(UUID.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setDsTransID(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The initializer builds a new UUID around the raw value. It shares
                        // nothing with the instance the entry belongs to.
                        final UUID value_ = new UUID();
                        value_.setRawValue(value);
                        return value_;
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // The ALLOW_EMPTY function ignores the instance and returns false, the
                            // same as for the other two transaction IDs.
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
        );

        // The acsTransID entry is the third entry with the UUID shape, and its getter, setter,
        // initializer and validator match the dsTransID entry.
        FIELD_METADATA.put("acsTransID", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // The getter goes through getAcsTransID, so it returns the value as the
                        // setter stored it after normalize.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getAcsTransID()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The three-way result applies here too. A provider of another type gives
                        // NOT_APPLICABLE, a failed conversion gives FAILURE and a stored value
                        // gives SUCCESS.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // castTo must yield a UUID; any null result keeps the old acsTransID
                            // and leaves the result at FAILURE.
                            final UUID value_ = ObjectUtils.castTo(UUID.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setAcsTransID(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // A fresh UUID is built from the raw value through setRawValue, as for the
                        // other two ID fields.
                        final UUID value_ = new UUID();
                        value_.setRawValue(value);
                        return value_;
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                // The function returns false for every instance, so the empty
                                // setting does not depend on any field value.
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
        );

        // The authenticationValue entry uses the Base64 type and carries two validators. The first
        // has context T with Property.LENGTH set to 28, and the second has only the THIS context
        // and no ALLOW_EMPTY property, unlike the ID fields.
        FIELD_METADATA.put("authenticationValue", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // A provider that is not a ResultsResponse yields null here, the same as
                        // an unset authenticationValue.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getAuthenticationValue()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter starts from NOT_APPLICABLE and only a ResultsResponse target
                        // can move it to FAILURE or SUCCESS.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // The conversion target is Base64, so a value that castTo cannot turn
                            // into a Base64 leaves the field unchanged and reports FAILURE.
                            final Base64 value_ = ObjectUtils.castTo(Base64.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setAuthenticationValue(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The initializer builds a new Base64 and passes the raw value to
                        // setRawValue, in the same way the UUID fields do.
                        final Base64 value_ = new Base64();
                        value_.setRawValue(value);
                        return value_;
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.BASE64)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.LENGTH, 28)
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );

        // The challengeCancel entry is the simplest one, with a single validator that has the THIS
        // context and no properties at all.
        FIELD_METADATA.put("challengeCancel", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // Returns the stored CancelIndicator, or null both for an unset field and
                        // for a foreign provider.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getChallengeCancel()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter yields NOT_APPLICABLE for other providers, FAILURE when the
                        // cast returns null and SUCCESS after setChallengeCancel runs.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // The value must cast to CancelIndicator; the initializer below is
                            // what turns raw input into one.
                            final CancelIndicator value_ = ObjectUtils.castTo(CancelIndicator.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setChallengeCancel(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Unlike the UUID and Base64 fields, the initializer delegates to
                        // CancelIndicator.fromObject instead of constructing and filling a new
                        // object.
                        return CancelIndicator.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.CANCEL_INDICATOR)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );

        // The eci entry is a plain String field. Its first validator uses the STRING delegate with
        // context T and Property.LENGTH set to 2, and its second validator is an OBJECT one with
        // only the THIS context.
        FIELD_METADATA.put("eci", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // The getter returns the normalized String stored by setEci, or null for a
                        // foreign provider.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getEci()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter follows the same result sequence as every other entry, moving
                        // from NOT_APPLICABLE to FAILURE once the target type matches and then to
                        // SUCCESS.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // Only a non-null castTo result is stored, so a value that does not
                            // yield a String leaves eci as it was.
                            final String value_ = ObjectUtils.castTo(String.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setEci(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The initializer does no wrapping; it returns the castTo result directly,
                        // which may be null.
                        return ObjectUtils.castTo(String.class, value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.LENGTH, 2)
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );

        // The interactionCounter entry holds a String like eci, but its validators come in the
        // opposite order. The OBJECT validator with ALLOW_EMPTY comes first, followed by the
        // STRING validator with context T and LENGTH 2.
        FIELD_METADATA.put("interactionCounter", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // The getter returns the field through getInteractionCounter, so it
                        // returns the value after normalize.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getInteractionCounter()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The three-way setter result here matches the eci entry exactly.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // Only a value that castTo turns into a non-null String reaches
                            // setInteractionCounter.
                            final String value_ = ObjectUtils.castTo(String.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setInteractionCounter(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The initializer returns castTo's result as is, so a raw value that does
                        // not yield a String comes back as null.
                        return ObjectUtils.castTo(String.class, value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // Unlike eci, this field carries an ALLOW_EMPTY function, and like the
                            // others it returns false for every instance.
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.LENGTH, 2)
                        .build())
        );

        // The messageCategory entry has the type MESSAGE_CATEGORY_TYPE, is built by
        // MessageCategoryType.fromObject, and has one validator with an ALLOW_EMPTY function that
        // returns false.
        FIELD_METADATA.put("messageCategory", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // Returns the stored MessageCategoryType, or null when the provider is not
                        // a ResultsResponse.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getMessageCategory()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter starts from NOT_APPLICABLE and reaches SUCCESS only after
                        // setMessageCategory stores the cast value.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // castTo must yield a MessageCategoryType; if it yields null, the
                            // previous category stays and FAILURE is returned.
                            final MessageCategoryType value_ = ObjectUtils.castTo(MessageCategoryType.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setMessageCategory(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Conversion from raw input is left entirely to
                        // MessageCategoryType.fromObject.
                        return MessageCategoryType.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.MESSAGE_CATEGORY_TYPE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // The function ignores the instance and returns false, the same as for
                            // the other fields that set ALLOW_EMPTY.
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
        );

        // The transStatus entry has the type TRANSACTION_STATUS, is built by
        // TransactionStatus.fromObject, and has one validator with an ALLOW_EMPTY function that
        // returns false.
        FIELD_METADATA.put("transStatus", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // The getter returns null for a foreign provider, or for a ResultsResponse
                        // that has no status stored yet.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getTransStatus()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter uses the same three-way result as the other entries, with
                        // SUCCESS set only after setTransStatus runs.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // Only a non-null TransactionStatus from castTo is stored.
                            final TransactionStatus value_ = ObjectUtils.castTo(TransactionStatus.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setTransStatus(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The raw value is turned into a TransactionStatus by
                        // TransactionStatus.fromObject.
                        return TransactionStatus.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.TRANSACTION_STATUS)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // The function returns false for every instance.
                            @Override
                            public Boolean apply(final IMetadataProvider object) {
                                final ResultsResponse this_ = (ResultsResponse) object;
                                return false;
                            }
                        })
                        .build())
        );

        // The transStatusReason entry has the type TRANSACTION_REASON and a single validator that
        // has the THIS context and no properties, the same validator shape as challengeCancel.
        FIELD_METADATA.put("transStatusReason", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider object) {
                        // Returns the stored TransactionReason, or null when the provider is of
                        // another type.
                        return (object instanceof ResultsResponse)
                                ? ((ResultsResponse) object).getTransStatusReason()
                                : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider object, Object value) {
                        // The setter yields NOT_APPLICABLE for a foreign provider, FAILURE when
                        // the cast returns null, and SUCCESS once the reason is stored.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (object instanceof ResultsResponse) {
                            result = FieldMetadata.SetterResult.FAILURE;

                            // castTo must yield a TransactionReason; a null result leaves
                            // transStatusReason unchanged.
                            final TransactionReason value_ = ObjectUtils.castTo(TransactionReason.class, value);
                            if (value_ != null) {
                                ((ResultsResponse) object).setTransStatusReason(value_);

                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // The raw value is converted by TransactionReason.fromObject, in the same
                        // way as the other enumerated fields.
                        return TransactionReason.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.TRANSACTION_REASON)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build())
        );

    }

    /**
     * Only the parent's defaults are applied; none of the ten fields declared here receives a
     * default, so each stays null until it is set.
     */
    @Override
    public void initDefaults() {
        super.initDefaults();
    }

    /**
     * A JsonDecodeException from readJsonIntoInstance propagates out of this method, so a partly
     * filled instance is never returned to the caller.
     */
    public static ResultsResponse fromJson(String json)
            throws JsonDecodeException {
        final ResultsResponse obj = new ResultsResponse();

        // The empty instance is filled in place; fromJson returns only after this call completes
        // without throwing.
        JsonSerializer.readJsonIntoInstance(obj, json);

        return obj;
    }

    /**
     * fromMap takes an already parsed map instead of JSON text and gives the same result: a new
     * instance, or a thrown JsonDecodeException.
     */
    public static ResultsResponse fromMap(Map<String, Object> map)
            throws JsonDecodeException {
        final ResultsResponse obj = new ResultsResponse();

        // The same map is passed as both the second and third arguments of readMapIntoInstance.
        new JsonSerializer().readMapIntoInstance(obj, map, map);

        return obj;
    }

    /**
     * Returns the shared static map itself rather than a copy, so any change made through it
     * affects every ResultsResponse.
     */
    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        return FIELD_METADATA;
    }

    /**
     * True exactly when the stored field is non-null, which means checking after a setter call
     * reflects what normalize produced and not the argument that was passed.
     */
    public boolean hasThreeDSServerTransID() {
        return this.threeDSServerTransID != null;
    }

    public UUID getThreeDSServerTransID() {
        return this.threeDSServerTransID;
    }

    /**
     * The field stores ObjectUtils.normalize(value) rather than the argument itself, so the getter
     * and has method both see the normalized result.
     */
    public void setThreeDSServerTransID(UUID value) {
        this.threeDSServerTransID = ObjectUtils.normalize(value);
    }

    /**
     * Checks only whether the field is null, and it is not null only when the last setDsTransID
     * stored a non-null normalize result.
     */
    public boolean hasDsTransID() {
        return this.dsTransID != null;
    }

    public UUID getDsTransID() {
        return this.dsTransID;
    }

    /**
     * Passes the argument through normalize before storing it, the same as every setter in this
     * class.
     */
    public void setDsTransID(UUID value) {
        this.dsTransID = ObjectUtils.normalize(value);
    }

    /**
     * Returns true once a non-null normalized acsTransID is stored.
     */
    public boolean hasAcsTransID() {
        return this.acsTransID != null;
    }

    public UUID getAcsTransID() {
        return this.acsTransID;
    }

    /**
     * The table's setter for acsTransID calls this method after its cast succeeds, so direct calls
     * and table writes follow the same path.
     */
    public void setAcsTransID(UUID value) {
        this.acsTransID = ObjectUtils.normalize(value);
    }

    /**
     * Reports whether the field is non-null. It does not check the LENGTH of 28 set in this
     * field's validator.
     */
    public boolean hasAuthenticationValue() {
        return this.authenticationValue != null;
    }

    public Base64 getAuthenticationValue() {
        return this.authenticationValue;
    }

    /**
     * The stored value is whatever normalize returns for the argument.
     */
    public void setAuthenticationValue(Base64 value) {
        this.authenticationValue = ObjectUtils.normalize(value);
    }

    /**
     * Reports whether a non-null cancel indicator is held.
     */
    public boolean hasChallengeCancel() {
        return this.challengeCancel != null;
    }

    public CancelIndicator getChallengeCancel() {
        return this.challengeCancel;
    }

    /**
     * The table's challengeCancel setter calls this method, so values set from JSON or a map are
     * normalized here as well.
     */
    public void setChallengeCancel(CancelIndicator value) {
        this.challengeCancel = ObjectUtils.normalize(value);
    }

    /**
     * The null check says nothing about whether the String meets the LENGTH of 2 set in eci's
     * STRING validator.
     */
    public boolean hasEci() {
        return this.eci != null;
    }

    public String getEci() {
        return this.eci;
    }

    /**
     * Stores the normalized String, and both getEci and hasEci then work from that stored value.
     */
    public void setEci(String value) {
        this.eci = ObjectUtils.normalize(value);
    }

    /**
     * True once a non-null normalized counter string is stored.
     */
    public boolean hasInteractionCounter() {
        return this.interactionCounter != null;
    }

    public String getInteractionCounter() {
        return this.interactionCounter;
    }

    /**
     * The table setter reaches this method only with a non-null String from castTo; direct callers
     * can pass any String and it is normalized here.
     */
    public void setInteractionCounter(String value) {
        this.interactionCounter = ObjectUtils.normalize(value);
    }

    /**
     * Reports whether a non-null message category is held.
     */
    public boolean hasMessageCategory() {
        return this.messageCategory != null;
    }

    public MessageCategoryType getMessageCategory() {
        return this.messageCategory;
    }

    /**
     * Direct calls and the table setter for messageCategory both store through this normalize
     * step.
     */
    public void setMessageCategory(MessageCategoryType value) {
        this.messageCategory = ObjectUtils.normalize(value);
    }

    /**
     * True once a non-null TransactionStatus has been stored.
     */
    public boolean hasTransStatus() {
        return this.transStatus != null;
    }

    public TransactionStatus getTransStatus() {
        return this.transStatus;
    }

    /**
     * Stores the normalized TransactionStatus; getTransStatus returns exactly that stored value.
     */
    public void setTransStatus(TransactionStatus value) {
        this.transStatus = ObjectUtils.normalize(value);
    }

    /**
     * Reports whether a non-null transaction reason is held.
     */
    public boolean hasTransStatusReason() {
        return this.transStatusReason != null;
    }

    public TransactionReason getTransStatusReason() {
        return this.transStatusReason;
    }

    /**
     * This is the last of the ten setters and uses the same normalize step as all the others, so a
     * field read back always holds the normalize result of the last value written.
     */
    public void setTransStatusReason(TransactionReason value) {
        this.transStatusReason = ObjectUtils.normalize(value);
    }
}
