/*
 * Holds one outcome message with five optional fields (type, transStatus, error, challengeOutcome,
 * resultsResponse), and exposes them both through typed accessors and through a static table of
 * field metadata keyed by field name. Each table entry reads a field through its getter, writes it
 * through its setter after casting the raw value, builds a starting value through an initializer,
 * and carries flags, a field type and validators. fromJson and fromMap create an empty instance
 * and hand it to JsonSerializer to fill. The three object-valued fields are created on first read
 * by their getters, so a read through the table also sets them.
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

public final class WidgetOutcomeMessage extends AbstractConvertible implements ISyncable
{
    /**
     * Shared by every instance and filled once by the static block below, before any instance can
     * use it.
     */
    protected final static Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();
    static
    {
        // Parent entries go in first, so a put below with the same key replaces the inherited
        // entry, because HashMap keeps only the last value for a key.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

        // A plain string field: it is serialized but, unlike error, challengeOutcome and
        // resultsResponse, it is not flagged with enableDcoSync.
        FIELD_METADATA.put("type", new FieldMetadata<IMetadataProvider>()
            .setValueRetriever(new IFunction<IMetadataProvider, Object>()
            {
                @Override
                public Object apply(IMetadataProvider instance) {
                    // Any provider that is not a WidgetOutcomeMessage gets null, the same as an
                    // unset field.
                    Object result = null;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = ((WidgetOutcomeMessage) instance).getType();
                    }
                    return result;
                }
            })
            .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
            {
                @Override
                public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value)
                {
                    // Three outcomes: NOT_APPLICABLE for another provider type, FAILURE when the
                    // cast yields null, and SUCCESS only after the setter has run.
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = FieldMetadata.SetterResult.FAILURE;
                        // The cast result decides the outcome, so the setter is never called with
                        // a null from a failed cast.
                        String castedValue = ObjectUtils.castTo(String.class, value);
                        if (castedValue != null) {
                            ((WidgetOutcomeMessage) instance).setType(castedValue);
                            result = FieldMetadata.SetterResult.SUCCESS;
                        }
                    }
                    return result;
                }
            })
            .setValueInitializer(new IFunction<Object, Object>()
            {
                @Override
                public Object apply(Object instance) {
                   // The raw input is converted with the same cast the setter uses. The object
                   // fields below instead ignore their input and return a fresh empty object.
                   return ObjectUtils.castTo(String.class, instance);
                }
            })
            .enableSerialization()
            .setFieldType(MessageField.Type.STRING)
            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                .addContext(FieldMetadata.ValidatorContext.T)
                .addProperty(Property.MIN_LENGTH, 1)
                .build())

            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                .addContext(FieldMetadata.ValidatorContext.THIS)
                .build())
        );

        // Serialized like type and likewise not flagged with enableDcoSync. Its only validator is
        // the OBJECT check in the THIS context, with no length rule.
        FIELD_METADATA.put("transStatus", new FieldMetadata<IMetadataProvider>()
            .setValueRetriever(new IFunction<IMetadataProvider, Object>()
            {
                @Override
                public Object apply(IMetadataProvider instance) {
                    Object result = null;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = ((WidgetOutcomeMessage) instance).getTransStatus();
                    }
                    return result;
                }
            })
            .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
            {
                @Override
                public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value)
                {
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = FieldMetadata.SetterResult.FAILURE;
                        // The value must already cast to TransactionStatus here, while the
                        // initializer below goes through TransactionStatus.fromObject instead.
                        TransactionStatus castedValue = ObjectUtils.castTo(TransactionStatus.class, value);
                        if (castedValue != null) {
                            ((WidgetOutcomeMessage) instance).setTransStatus(castedValue);
                            result = FieldMetadata.SetterResult.SUCCESS;
                        }
                    }
                    return result;
                }
            })
            .setValueInitializer(new IFunction<Object, Object>()
            {
                @Override
                public Object apply(Object instance) {
                   // Conversion from raw input is left to the enum's own fromObject rather than to
                   // ObjectUtils.castTo.
                   return TransactionStatus.fromObject(instance);
                }
            })
            .enableSerialization()
            .setFieldType(MessageField.Type.TRANSACTION_STATUS)
            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                .addContext(FieldMetadata.ValidatorContext.THIS)
                .build())
        );

        // Object-valued field flagged with enableDcoSync as well as serialization.
        FIELD_METADATA.put("error", new FieldMetadata<IMetadataProvider>()
            .setValueRetriever(new IFunction<IMetadataProvider, Object>()
            {
                @Override
                public Object apply(IMetadataProvider instance) {
                    Object result = null;
                    if (instance instanceof WidgetOutcomeMessage) {
                        // getError creates an empty Error when the field is unset, so reading this
                        // entry on a fresh instance makes hasError return true afterwards.
                        result = ((WidgetOutcomeMessage) instance).getError();
                    }
                    return result;
                }
            })
            .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
            {
                @Override
                public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value)
                {
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = FieldMetadata.SetterResult.FAILURE;
                        Error castedValue = ObjectUtils.castTo(Error.class, value);
                        if (castedValue != null) {
                            ((WidgetOutcomeMessage) instance).setError(castedValue);
                            result = FieldMetadata.SetterResult.SUCCESS;
                        }
                    }
                    return result;
                }
            })
            .setValueInitializer(new IFunction<Object, Object>()
            {
                @Override
                public Object apply(Object instance) {
                   // The argument is ignored, so the starting value is always a new empty Error.
                   return new Error();
                }
            })
            .enableDcoSync()
            .enableSerialization()
            .setFieldType(MessageField.Type.ERROR)
            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                .addContext(FieldMetadata.ValidatorContext.THIS)
                .build())
        );

        // Same layout as error: synced, serialized, checked only by the OBJECT validator.
        FIELD_METADATA.put("challengeOutcome", new FieldMetadata<IMetadataProvider>()
            .setValueRetriever(new IFunction<IMetadataProvider, Object>()
            {
                @Override
                public Object apply(IMetadataProvider instance) {
                    Object result = null;
                    if (instance instanceof WidgetOutcomeMessage) {
                        // Reading through getChallengeOutcome has the same side effect as error:
                        // an unset field is filled with an empty ChallengeOutcome.
                        result = ((WidgetOutcomeMessage) instance).getChallengeOutcome();
                    }
                    return result;
                }
            })
            .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
            {
                @Override
                public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value)
                {
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = FieldMetadata.SetterResult.FAILURE;
                        ChallengeOutcome castedValue = ObjectUtils.castTo(ChallengeOutcome.class, value);
                        if (castedValue != null) {
                            ((WidgetOutcomeMessage) instance).setChallengeOutcome(castedValue);
                            result = FieldMetadata.SetterResult.SUCCESS;
                        }
                    }
                    return result;
                }
            })
            .setValueInitializer(new IFunction<Object, Object>()
            {
                @Override
                public Object apply(Object instance) {
                   // The input is not used, and a new empty ChallengeOutcome is returned each
                   // time.
                   return new ChallengeOutcome();
                }
            })
            .enableDcoSync()
            .enableSerialization()
            .setFieldType(MessageField.Type.CHALLENGE_OUTCOME)
            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                .addContext(FieldMetadata.ValidatorContext.THIS)
                .build())
        );

        // Same layout as error and challengeOutcome, for the results response field.
        FIELD_METADATA.put("resultsResponse", new FieldMetadata<IMetadataProvider>()
            .setValueRetriever(new IFunction<IMetadataProvider, Object>()
            {
                @Override
                public Object apply(IMetadataProvider instance) {
                    Object result = null;
                    if (instance instanceof WidgetOutcomeMessage) {
                        // getResultsResponse fills an unset field with a new ResultsResponse
                        // before returning it, so this never returns null for this class.
                        result = ((WidgetOutcomeMessage) instance).getResultsResponse();
                    }
                    return result;
                }
            })
            .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
            {
                @Override
                public FieldMetadata.SetterResult apply(IMetadataProvider instance, Object value)
                {
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    if (instance instanceof WidgetOutcomeMessage) {
                        result = FieldMetadata.SetterResult.FAILURE;
                        ResultsResponse castedValue = ObjectUtils.castTo(ResultsResponse.class, value);
                        if (castedValue != null) {
                            ((WidgetOutcomeMessage) instance).setResultsResponse(castedValue);
                            result = FieldMetadata.SetterResult.SUCCESS;
                        }
                    }
                    return result;
                }
            })
            .setValueInitializer(new IFunction<Object, Object>()
            {
                @Override
                public Object apply(Object instance) {
                   // The input is ignored, and each call builds a separate empty ResultsResponse.
                   return new ResultsResponse();
                }
            })
            .enableDcoSync()
            .enableSerialization()
            .setFieldType(MessageField.Type.RESULTS_RESPONSE)
            .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                .addContext(FieldMetadata.ValidatorContext.THIS)
                .build())
        );
    }

    /**
     * Null means unset for each of these fields, and the has* methods test exactly that.
     */
    private String type;
    private TransactionStatus transStatus;
    private Error error;
    private ChallengeOutcome challengeOutcome;
    private ResultsResponse resultsResponse;

    public WidgetOutcomeMessage() { super(); }

    /**
     * Only the parent's defaults are applied; none of this class's fields gets a default here.
     */
    @Override
    public void initDefaults() {
        super.initDefaults();
    }

    /**
     * The JsonDecodeException declared here comes from readJsonIntoInstance. The new instance is
     * returned only when reading finishes without throwing.
     */
    public static WidgetOutcomeMessage fromJson(String json) throws JsonDecodeException {
        WidgetOutcomeMessage instance = new WidgetOutcomeMessage();
        JsonSerializer.readJsonIntoInstance(instance, json);
        return instance;
    }

    /**
     * Uses a fresh JsonSerializer instance rather than the static call used by fromJson.
     */
    public static WidgetOutcomeMessage fromMap(Map<String, Object> map) throws JsonDecodeException {
        WidgetOutcomeMessage instance = new WidgetOutcomeMessage();
        JsonSerializer ser = new JsonSerializer();
        // The same map is passed for both map parameters.
        ser.readMapIntoInstance(instance, map, map);
        return instance;
    }

    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        // Returns the shared static map itself, so any change made through it is seen by every
        // instance.
        return FIELD_METADATA;
    }

    public boolean hasType() {
        // Tests the stored value after normalize, not the argument last passed to setType.
        return type != null;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String newtype)
    {
        // The stored value is whatever normalize returns for the argument, so getType may differ
        // from the string passed in.
        type = ObjectUtils.normalize(newtype);
    }

    public boolean hasTransStatus() {
        // True only once a non-null status has been stored.
        return transStatus != null;
    }

    public TransactionStatus getTransStatus()
    {
        return transStatus;
    }

    public void setTransStatus(TransactionStatus newtransStatus)
    {
        // Stored through normalize, like every other setter in the class.
        transStatus = ObjectUtils.normalize(newtransStatus);
    }

    public boolean hasError() {
        // Unlike getError, this does not create the field. It returns false on a fresh instance
        // until getError or a setter fills it.
        return error != null;
    }

    public Error getError()
    {
        // Lazy creation: on a new instance, hasError() is false, then getError() returns an empty
        // Error, and hasError() is true from then on.
        if (error == null) {
            error = new Error();
        }
        return error;
    }

    public void setError(Error newerror)
    {
        // The value is kept as normalize returns it, and the getter's lazy creation still applies
        // if that is null.
        error = ObjectUtils.normalize(newerror);
    }

    public boolean hasChallengeOutcome() {
        // Reports only the stored field, without triggering the lazy creation in
        // getChallengeOutcome.
        return challengeOutcome != null;
    }

    public ChallengeOutcome getChallengeOutcome()
    {
        // Creates the value on first read, so callers can change the returned object without a
        // null check.
        if (challengeOutcome == null) {
            challengeOutcome = new ChallengeOutcome();
        }
        return challengeOutcome;
    }

    public void setChallengeOutcome(ChallengeOutcome newchallengeOutcome)
    {
        // Replaces any lazily created value with the normalized argument.
        challengeOutcome = ObjectUtils.normalize(newchallengeOutcome);
    }

    public boolean hasResultsResponse() {
        // Reports only the stored field, without triggering the lazy creation in
        // getResultsResponse.
        return resultsResponse != null;
    }

    public ResultsResponse getResultsResponse()
    {
        // Same lazy creation as getError: the first read of an unset field stores and returns a
        // new ResultsResponse.
        if (resultsResponse == null) {
            resultsResponse = new ResultsResponse();
        }
        return resultsResponse;
    }

    public void setResultsResponse(ResultsResponse newresultsResponse)
    {
        // Replaces the current value, including one created lazily by the getter.
        resultsResponse = ObjectUtils.normalize(newresultsResponse);
    }
}
