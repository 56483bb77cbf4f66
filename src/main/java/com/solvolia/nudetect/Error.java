/*
 * Holds the fields of an error message (transaction IDs, error code and component, description and
 * detail text, and message type and version) and makes each field reachable by name through a
 * static metadata table. The static block builds FIELD_METADATA once, when the class loads. For
 * each field it records a retriever, a setter that reports SUCCESS, FAILURE or NOT_APPLICABLE, an
 * initializer that turns a raw value into the field's type, a type tag and one or more validators.
 * getFieldMetadata returns that table, so code holding only an IMetadataProvider can read, write
 * and validate fields by key. fromJson and fromMap create an instance and have JsonSerializer fill
 * it; the typed setters pass every value through ObjectUtils.normalize.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.AbstractConvertible;
import com.solvolia.nudetect.internal.IBiFunction;
import com.solvolia.nudetect.internal.IFunction;
import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.ISyncable;
import com.solvolia.nudetect.internal.MessageField.Type;
import com.solvolia.nudetect.internal.JsonSerializer;
import com.solvolia.nudetect.internal.ObjectUtils;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared final, so the instanceof Error checks in the metadata callbacks below match exactly
 * this class and no subclass.
 */
public final class Error extends AbstractConvertible implements ISyncable {
    // region fields
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA;

    /**
     * Every field starts as null and stays null until a setter or initDefaults assigns it; the
     * has* methods report presence by that null test alone.
     */
    private UUID acsTransID;
    private UUID dsTransID;
    private ErrorCode errorCode;
    private ErrorComponent errorComponent;
    private String errorDescription;
    private String errorDetail;
    private MsgType errorMessageType;
    private MsgType messageType;
    private MessageVersionType messageVersion;
    private UUID sdkTransID;
    private UUID threeDSServerTransID;
    // endregion

    // region field metadata
    static {
        // A new HashMap rather than the parent's map, so the puts below add to this class's table
        // and leave AbstractConvertible.FIELD_METADATA unchanged.
        FIELD_METADATA = new HashMap<>();
        // The parent's entries are copied before this class's entries are put, so any key that
        // appears in both maps ends up holding the entry defined here; putting the local entries
        // first would let the inherited ones overwrite them.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

        // Each entry chains builder calls on a fresh FieldMetadata: how to read the field, how to
        // write it, how to build a value of its type from a raw object, a flag that enables
        // serialization, a type tag, and validators. Every UUID field gets only the OBJECT
        // delegate with THIS context and no ALLOW_EMPTY property.
        FIELD_METADATA.put("threeDSServerTransID", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        // Returns null for any provider that is not an Error, so this retriever
                        // can be handed any IMetadataProvider without a ClassCastException.
                        return (value instanceof Error) ? ((Error) value).getThreeDSServerTransID() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        // Starts at NOT_APPLICABLE and moves to FAILURE only once the target is
                        // known to be an Error, so the three outcomes mean wrong target type,
                        // unusable value, and value stored.
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // A null result from castTo, whatever the cause, skips the assignment
                            // and reports FAILURE, so this path never clears the field; only
                            // calling setThreeDSServerTransID(null) directly does that.
                            final UUID temp = ObjectUtils.castTo(UUID.class, value);

                            if (temp != null) {
                                ((Error) instance).setThreeDSServerTransID(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Wraps the raw value in a new UUID through setRawValue instead of casting
                        // it. This initializer therefore always returns a non-null UUID object,
                        // whereas castTo in the setter returns null on a mismatch.
                        UUID result = new UUID();
                        result.setRawValue(value);
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType(Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // Same retriever, setter and initializer pattern as threeDSServerTransID, bound to
        // acsTransID; only the getter and setter that the callbacks call differ.
        FIELD_METADATA.put("acsTransID", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getAcsTransID() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final UUID temp = ObjectUtils.castTo(UUID.class, value);

                            if (temp != null) {
                                ((Error) instance).setAcsTransID(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        UUID result = new UUID();
                        result.setRawValue(value);
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType(Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // dsTransID follows the UUID pattern as well: a UUID built through setRawValue, the UUID
        // type tag, and the single OBJECT validator.
        FIELD_METADATA.put("dsTransID", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getDsTransID() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final UUID temp = ObjectUtils.castTo(UUID.class, value);

                            if (temp != null) {
                                ((Error) instance).setDsTransID(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        UUID result = new UUID();
                        result.setRawValue(value);
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType(Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // errorCode differs from the UUID fields in two ways: its initializer converts through
        // ErrorCode.fromObject, and its OBJECT validator carries an ALLOW_EMPTY property.
        FIELD_METADATA.put("errorCode", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getErrorCode() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // The setter accepts only a value that castTo can return as an
                            // ErrorCode; converting raw input happens only in the initializer,
                            // through fromObject.
                            final ErrorCode temp = ObjectUtils.castTo(ErrorCode.class, value);

                            if (temp != null) {
                                ((Error) instance).setErrorCode(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Whatever ErrorCode.fromObject returns for this input is returned as is,
                        // with no further check.
                        return ErrorCode.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.ERROR_CODE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            // ALLOW_EMPTY is supplied as a function of the instance rather than a
                            // constant. This one evaluates to false for every Error, so the
                            // setting is the same for all instances.
                            @Override
                            public Boolean apply(final IMetadataProvider value) {
                                final Error instance = (Error) value;
                                return false;
                            }
                        })
                        .build()));

        // errorComponent has the same shape as errorCode: conversion through
        // ErrorComponent.fromObject, type tag ERROR_COMPONENT, and an OBJECT validator whose
        // ALLOW_EMPTY property is false.
        FIELD_METADATA.put("errorComponent", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getErrorComponent() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // A value that castTo cannot return as an ErrorComponent leaves the
                            // current component in place and yields FAILURE.
                            final ErrorComponent temp = ObjectUtils.castTo(ErrorComponent.class, value);

                            if (temp != null) {
                                ((Error) instance).setErrorComponent(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        return ErrorComponent.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.ERROR_COMPONENT)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            @Override
                            public Boolean apply(final IMetadataProvider value) {
                                // As with errorCode, the instance is cast but the result is false
                                // whatever its field values are.
                                final Error instance = (Error) value;
                                return false;
                            }
                        })
                        .build()));

        // String field with two validators. The first is the OBJECT validator with ALLOW_EMPTY
        // false. The second is a STRING validator bounding the length to 1 through 2048
        // characters: a 2048-character description is inside both bounds, a 2049-character one
        // exceeds MAX_LENGTH, and a length of 1 is the smallest that meets MIN_LENGTH.
        FIELD_METADATA.put("errorDescription", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getErrorDescription() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // For string fields the setter and the initializer both rely on
                            // castTo. A value that is not a String makes this setter report
                            // FAILURE rather than attempt any conversion.
                            final String temp = ObjectUtils.castTo(String.class, value);

                            if (temp != null) {
                                ((Error) instance).setErrorDescription(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Unlike the UUID initializers, this one can return null, because it
                        // returns castTo's result directly.
                        return ObjectUtils.castTo(String.class, value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            @Override
                            public Boolean apply(final IMetadataProvider value) {
                                final Error instance = (Error) value;
                                return false;
                            }
                        })
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.MAX_LENGTH, 2048)
                        .addProperty(Property.MIN_LENGTH, 1)
                        .build()));

        // errorDetail has the same rules as errorDescription: ALLOW_EMPTY false and a length of 1
        // to 2048, so both text fields are checked identically.
        FIELD_METADATA.put("errorDetail", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getErrorDetail() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // The same castTo gate as errorDescription: a null result leaves the
                            // stored detail untouched and reports FAILURE.
                            final String temp = ObjectUtils.castTo(String.class, value);

                            if (temp != null) {
                                ((Error) instance).setErrorDetail(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        return ObjectUtils.castTo(String.class, value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.STRING)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
                            @Override
                            public Boolean apply(final IMetadataProvider value) {
                                final Error instance = (Error) value;
                                return false;
                            }
                        })
                        .build())
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                        .addContext(FieldMetadata.ValidatorContext.T)
                        .addProperty(Property.MAX_LENGTH, 2048)
                        .addProperty(Property.MIN_LENGTH, 1)
                        .build()));

        // errorMessageType is a MsgType built through MsgType.fromObject. Like the UUID fields it
        // has only the OBJECT validator, with no ALLOW_EMPTY or length properties.
        FIELD_METADATA.put("errorMessageType", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getErrorMessageType() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // The setter shares MsgType casting with messageType below, so both
                            // fields accept exactly the same set of values through the metadata
                            // path.
                            final MsgType temp = ObjectUtils.castTo(MsgType.class, value);

                            if (temp != null) {
                                ((Error) instance).setErrorMessageType(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        return MsgType.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.MSG_TYPE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // Shares the MSG_TYPE tag, initializer and validator set with errorMessageType. Unlike
        // errorMessageType, it receives a value in initDefaults.
        FIELD_METADATA.put("messageType", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getMessageType() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final MsgType temp = ObjectUtils.castTo(MsgType.class, value);

                            if (temp != null) {
                                ((Error) instance).setMessageType(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        return MsgType.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.MSG_TYPE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // messageVersion is built through MessageVersionType.fromObject and carries only the
        // OBJECT validator with THIS context.
        FIELD_METADATA.put("messageVersion", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getMessageVersion() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            // A value that castTo cannot return as a MessageVersionType leaves
                            // messageVersion unchanged and yields FAILURE.
                            final MessageVersionType temp = ObjectUtils.castTo(MessageVersionType.class, value);

                            if (temp != null) {
                                ((Error) instance).setMessageVersion(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        return MessageVersionType.fromObject(value);
                    }
                })
                .enableSerialization()
                .setFieldType(Type.MESSAGE_VERSION_TYPE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));

        // sdkTransID is the last of the eleven entries put into the table; it follows the same
        // UUID pattern as the other three transaction IDs.
        FIELD_METADATA.put("sdkTransID", new FieldMetadata<>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>() {
                    @Override
                    public Object apply(IMetadataProvider value) {
                        return (value instanceof Error) ? ((Error) value).getSdkTransID() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

                        if (instance instanceof Error) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final UUID temp = ObjectUtils.castTo(UUID.class, value);

                            if (temp != null) {
                                ((Error) instance).setSdkTransID(temp);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }

                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>() {
                    @Override
                    public Object apply(Object value) {
                        // Builds a new UUID for each call, so two fields initialized from the same
                        // raw value never share one UUID object.
                        UUID result = new UUID();
                        result.setRawValue(value);
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType(Type.UUID)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()));
    }
    // endregion

    // region lifecycle
    @Override
    public void initDefaults() {
        // Runs the parent's defaults first, then sets the one default this class defines.
        super.initDefaults();
        // Assigns the field directly, so unlike setMessageType this default does not pass through
        // ObjectUtils.normalize. It is the only field given a value here; the other ten stay null.
        this.messageType = MsgType.ERRO;
    }

    /**
     * Creates an empty instance and fills it in place from the JSON text. fromJson never calls
     * initDefaults itself. If decoding throws JsonDecodeException, the exception propagates and no
     * instance is returned.
     */
    public static Error fromJson(final String json) throws JsonDecodeException {
        final Error result = new Error();
        JsonSerializer.readJsonIntoInstance(result, json);
        return result;
    }

    /**
     * Uses a new JsonSerializer instance rather than a static call and passes the same map as both
     * the second and third arguments. A failure surfaces as JsonDecodeException, as in fromJson.
     */
    public static Error fromMap(final Map<String, Object> data) throws JsonDecodeException {
        final Error result = new Error();
        final JsonSerializer converter = new JsonSerializer();
        converter.readMapIntoInstance(result, data, data);
        return result;
    }
    // endregion

    // region inherited overrides
    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        // Returns the shared static map itself, not a copy, so every instance reports the same
        // table and any change made through this reference is seen by all instances.
        return FIELD_METADATA;
    }
    // endregion

    // region getters/setters
    public boolean hasThreeDSServerTransID() {
        // Checks only for null; whether a present value passes its validators is decided by the
        // entries in FIELD_METADATA.
        return (this.threeDSServerTransID != null);
    }

    public UUID getThreeDSServerTransID() {
        return this.threeDSServerTransID;
    }

    public void setThreeDSServerTransID(final UUID threeDSServerTransID) {
        // Stores the result of ObjectUtils.normalize rather than the raw argument. The metadata
        // setter for this key calls this method, so both ways of writing the field share that
        // step.
        this.threeDSServerTransID = ObjectUtils.normalize(threeDSServerTransID);
    }

    public boolean hasAcsTransID() {
        return (this.acsTransID != null);
    }

    public UUID getAcsTransID() {
        return this.acsTransID;
    }

    public void setAcsTransID(final UUID acsTransID) {
        // The same normalize step as the other setters; the metadata setter for acsTransID reaches
        // the field only through this method.
        this.acsTransID = ObjectUtils.normalize(acsTransID);
    }

    public boolean hasDsTransID() {
        return (this.dsTransID != null);
    }

    public UUID getDsTransID() {
        return this.dsTransID;
    }

    public void setDsTransID(final UUID dsTransID) {
        this.dsTransID = ObjectUtils.normalize(dsTransID);
    }

    public boolean hasErrorCode() {
        // A present errorCode says nothing about its validity; the ALLOW_EMPTY validator in
        // FIELD_METADATA makes that check separately.
        return (this.errorCode != null);
    }

    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(final ErrorCode errorCode) {
        // Setting null here is the only way to clear errorCode, because the metadata setter treats
        // a null cast result as FAILURE and skips the call.
        this.errorCode = ObjectUtils.normalize(errorCode);
    }

    public boolean hasErrorComponent() {
        return (this.errorComponent != null);
    }

    public ErrorComponent getErrorComponent() {
        return this.errorComponent;
    }

    public void setErrorComponent(final ErrorComponent errorComponent) {
        this.errorComponent = ObjectUtils.normalize(errorComponent);
    }

    public boolean hasErrorDescription() {
        return (this.errorDescription != null);
    }

    public String getErrorDescription() {
        return this.errorDescription;
    }

    public void setErrorDescription(final String errorDescription) {
        // Both string setters normalize their argument; the length limits of 1 to 2048 are
        // enforced by validators, not here, so this setter stores a string of any length.
        this.errorDescription = ObjectUtils.normalize(errorDescription);
    }

    public boolean hasErrorDetail() {
        return (this.errorDetail != null);
    }

    public String getErrorDetail() {
        return this.errorDetail;
    }

    public void setErrorDetail(final String errorDetail) {
        this.errorDetail = ObjectUtils.normalize(errorDetail);
    }

    public boolean hasErrorMessageType() {
        return (this.errorMessageType != null);
    }

    public MsgType getErrorMessageType() {
        return this.errorMessageType;
    }

    public void setErrorMessageType(final MsgType errorMessageType) {
        this.errorMessageType = ObjectUtils.normalize(errorMessageType);
    }

    public boolean hasMessageType() {
        // After initDefaults this returns true until messageType is set to null or to a value that
        // normalize turns into null.
        return (this.messageType != null);
    }

    public MsgType getMessageType() {
        return this.messageType;
    }

    public void setMessageType(final MsgType messageType) {
        // Unlike initDefaults, which assigns MsgType.ERRO directly, this path applies
        // ObjectUtils.normalize to the value.
        this.messageType = ObjectUtils.normalize(messageType);
    }

    public boolean hasMessageVersion() {
        return (this.messageVersion != null);
    }

    public MessageVersionType getMessageVersion() {
        return this.messageVersion;
    }

    public void setMessageVersion(final MessageVersionType messageVersion) {
        this.messageVersion = ObjectUtils.normalize(messageVersion);
    }

    public boolean hasSdkTransID() {
        return (this.sdkTransID != null);
    }

    public UUID getSdkTransID() {
        return this.sdkTransID;
    }

    public void setSdkTransID(final UUID sdkTransID) {
        // As with the other UUID setters, a null argument is passed to normalize rather than
        // rejected; this is the direct route for clearing sdkTransID.
        this.sdkTransID = ObjectUtils.normalize(sdkTransID);
    }
    // endregion
}
