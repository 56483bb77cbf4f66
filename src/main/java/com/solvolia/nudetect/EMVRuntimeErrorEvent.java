/*
 * Models an error event with two optional string fields, an error code and an error message, that
 * can be built from JSON text or from an attribute map. Both factory methods create an empty
 * instance and pass it, with the input, to JsonSerializer. The static block fills one metadata
 * table shared by every instance. It starts with the inherited entries and adds one entry per
 * field. Each entry pairs a getter, a setter that reports SUCCESS, FAILURE or NOT_APPLICABLE, a
 * String-casting initializer, a serialization flag, a STRING field type and two validators.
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
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.SetterResult;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidationDelegate;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidatorContext;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidatorMetadata.Builder;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Map;

public class EMVRuntimeErrorEvent extends AbstractConvertible implements ISyncable {
    /**
     * Static and filled once in the static initializer, so every instance returns this same map
     * from getFieldMetadata.
     */
    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();
    private String errorCode;
    private String errorMessage;

    public EMVRuntimeErrorEvent() {
    }

    public void initDefaults() {
        super.initDefaults();
    }

    public static EMVRuntimeErrorEvent fromJson(String json) throws JsonDecodeException {
        EMVRuntimeErrorEvent instance = new EMVRuntimeErrorEvent();
        JsonSerializer.readJsonIntoInstance(instance, json);
        return instance;
    }

    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
        return FIELD_METADATA;
    }

    /**
     * A null field counts as unset; since the setter stores the result of ObjectUtils.normalize,
     * that result decides what later reports as present.
     */
    public boolean hasErrorCode() {
        return this.errorCode != null;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String value) {
        // Setters store the normalized value rather than the raw argument, so a getter may return
        // something other than what was passed in.
        this.errorCode = ObjectUtils.normalize(value);
    }

    public boolean hasErrorMessage() {
        return this.errorMessage != null;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = ObjectUtils.normalize(value);
    }

    public static EMVRuntimeErrorEvent fromMap(Map<String, Object> attributeMap) throws JsonDecodeException {
        EMVRuntimeErrorEvent instance = new EMVRuntimeErrorEvent();
        JsonSerializer jsonSerializer = new JsonSerializer();
        jsonSerializer.readMapIntoInstance(instance, attributeMap, attributeMap);
        return instance;
    }

    static {
        // Inherited entries are copied first so that the puts below replace any inherited entry
        // with the same key instead of being replaced by it.
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);
        FIELD_METADATA.put("errorCode", new FieldMetadata<IMetadataProvider>().setValueRetriever(new IFunction<IMetadataProvider, Object>() {
            public Object apply(IMetadataProvider instance) {
                // Any other instance type yields null, which a caller cannot tell apart from an
                // unset errorCode.
                return instance instanceof EMVRuntimeErrorEvent ? ((EMVRuntimeErrorEvent)instance).getErrorCode() : null;
            }
        }).setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
            public SetterResult apply(IMetadataProvider instance, Object value) {
                // Starts as NOT_APPLICABLE and drops to FAILURE only for an EMVRuntimeErrorEvent.
                // It becomes SUCCESS only once a non-null String has been stored.
                SetterResult result = SetterResult.NOT_APPLICABLE;
                if (instance instanceof EMVRuntimeErrorEvent) {
                    result = SetterResult.FAILURE;
                    String inputValue = ObjectUtils.castTo(String.class, value);
                    // Whenever castTo returns null the field keeps its previous value and FAILURE
                    // is returned, so the setter is never called with null from here.
                    if (inputValue != null) {
                        ((EMVRuntimeErrorEvent)instance).setErrorCode(inputValue);
                        result = SetterResult.SUCCESS;
                    }
                }

                return result;
            }
        }).setValueInitializer(new IFunction<Object, Object>() {
            public Object apply(Object value) {
                return ObjectUtils.castTo(String.class, value);
            }
        }).enableSerialization().setFieldType(Type.STRING).addValidator((new Builder()).setDelegate(ValidationDelegate.STRING).addContext(ValidatorContext.T).addProperty(Property.MIN_LENGTH, 1).build()).addValidator((new Builder()).setDelegate(ValidationDelegate.OBJECT).addContext(ValidatorContext.THIS).build()));
        // Built exactly like the errorCode entry, but it reads and writes errorMessage, with the
        // same cast, the same result codes and the same two validators.
        FIELD_METADATA.put("errorMessage", new FieldMetadata<IMetadataProvider>().setValueRetriever(new IFunction<IMetadataProvider, Object>() {
            public Object apply(IMetadataProvider instance) {
                return instance instanceof EMVRuntimeErrorEvent ? ((EMVRuntimeErrorEvent)instance).getErrorMessage() : null;
            }
        }).setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
            public SetterResult apply(IMetadataProvider instance, Object value) {
                SetterResult result = SetterResult.NOT_APPLICABLE;
                if (instance instanceof EMVRuntimeErrorEvent) {
                    result = SetterResult.FAILURE;
                    // The same rule holds as for errorCode: a null cast leaves errorMessage
                    // untouched and reports FAILURE.
                    String inputValue = ObjectUtils.castTo(String.class, value);
                    if (inputValue != null) {
                        ((EMVRuntimeErrorEvent)instance).setErrorMessage(inputValue);
                        result = SetterResult.SUCCESS;
                    }
                }

                return result;
            }
        }).setValueInitializer(new IFunction<Object, Object>() {
            public Object apply(Object value) {
                return ObjectUtils.castTo(String.class, value);
            }
        }).enableSerialization().setFieldType(Type.STRING).addValidator((new Builder()).setDelegate(ValidationDelegate.STRING).addContext(ValidatorContext.T).addProperty(Property.MIN_LENGTH, 1).build()).addValidator((new Builder()).setDelegate(ValidationDelegate.OBJECT).addContext(ValidatorContext.THIS).build()));
    }
}
