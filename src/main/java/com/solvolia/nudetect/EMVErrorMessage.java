/*
 * Models an EMV error message with four string values: error code, description, details and the
 * transaction ID the error belongs to. A static table maps each field name to metadata for
 * reading, writing, initializing, serializing and validating it. JsonSerializer uses the table,
 * handed out by getFieldMetadata, to fill instances created by fromJson and fromMap. All four
 * entries share one pattern: reads go through the getter, and writes go through a String cast and
 * then the setter, which normalizes the value. EMVProtocolErrorEvent holds an instance of this
 * class as its nested error message.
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

/**
 * The EMV error message entity.
 */
public class EMVErrorMessage extends AbstractConvertible implements ISyncable
{
	/**
	 * One table for all instances, built once in the static block; callers receive this same map
	 * from getFieldMetadata.
	 */
	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();

	static {
		// Parent entries are copied before this class's four entries, so a local entry wins if its
		// key matches an inherited one.
		EMVErrorMessage.FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

		// Entry for errorCode: STRING field type, serialization enabled, and two validators, a
		// STRING delegate requiring MIN_LENGTH 1 in context T and an OBJECT delegate in context
		// THIS. The other three entries repeat this configuration.
		EMVErrorMessage.FIELD_METADATA.put("errorCode", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						// Returns null for any other provider type, so this entry yields nothing
						// when applied to a different class.
						return (obj instanceof EMVErrorMessage ? ((EMVErrorMessage) obj).getErrorCode()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						// Starts as NOT_APPLICABLE and only drops to FAILURE once the target type
						// matches. Applied to an EMVProtocolErrorEvent the result is
						// NOT_APPLICABLE. Applied to an EMVErrorMessage with a value castTo cannot
						// turn into a String, it is FAILURE and errorCode is left untouched.
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVErrorMessage) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVErrorMessage) obj).setErrorCode(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						// Converts with castTo instead of creating a new object.
						return(ObjectUtils.castTo(String.class,obj));
					}
				}).enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.STRING)
								.addContext(FieldMetadata.ValidatorContext.T)
								.addProperty(Property.MIN_LENGTH, 1)
								.build())
				.addValidator((new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS).build())
		);
		// Same pattern as errorCode, bound to getErrorDescription and setErrorDescription.
		EMVErrorMessage.FIELD_METADATA.put("errorDescription", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVErrorMessage ? ((EMVErrorMessage) obj).getErrorDescription()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						// Target type is checked before casting, so a mismatched object is never
						// cast to EMVErrorMessage.
						if (obj instanceof EMVErrorMessage) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVErrorMessage) obj).setErrorDescription(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						return(ObjectUtils.castTo(String.class,obj));
					}
				}).enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.STRING)
								.addContext(FieldMetadata.ValidatorContext.T)
								.addProperty(Property.MIN_LENGTH, 1)
								.build())
				.addValidator((new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS).build())
		);
		// Same pattern again, bound to getErrorDetails and setErrorDetails.
		EMVErrorMessage.FIELD_METADATA.put("errorDetails", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVErrorMessage ? ((EMVErrorMessage) obj).getErrorDetails()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVErrorMessage) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVErrorMessage) obj).setErrorDetails(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						return(ObjectUtils.castTo(String.class,obj));
					}
				}).enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.STRING)
								.addContext(FieldMetadata.ValidatorContext.T)
								.addProperty(Property.MIN_LENGTH, 1)
								.build())
				.addValidator((new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS).build())
		);
		// Last entry, bound to getTransactionID and setTransactionID.
		EMVErrorMessage.FIELD_METADATA.put("transactionID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVErrorMessage ? ((EMVErrorMessage) obj).getTransactionID()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVErrorMessage) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVErrorMessage) obj).setTransactionID(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						return(ObjectUtils.castTo(String.class,obj));
					}
				}).enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.STRING)
								.addContext(FieldMetadata.ValidatorContext.T)
								.addProperty(Property.MIN_LENGTH, 1)
								.build())
				.addValidator((new FieldMetadata.ValidatorMetadata.Builder()).setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS).build())
		);
	}

	/**
	 * All four fields start null; the has methods test for null, so they tell whether each field
	 * was set.
	 */
	private String errorCode;
	private String errorDescription;
	private String errorDetails;
	private String transactionID;

	@Override
	public void initDefaults() {
		// Only delegates upward; none of the four fields receives a default value here.
		super.initDefaults();
	}

	public static EMVErrorMessage fromJson(String json) throws JsonDecodeException
	{
		EMVErrorMessage ret = new EMVErrorMessage();
		// The new instance is filled only through the metadata table, so only keys present in
		// FIELD_METADATA can reach a field.
		JsonSerializer.readJsonIntoInstance(ret, json);

		return (ret);
	}

	public static EMVErrorMessage fromMap(Map<String, Object> map) throws JsonDecodeException
	{
		// Starts from an empty instance, so fields whose keys are absent from the map stay null.
		EMVErrorMessage ret = new EMVErrorMessage();

		(new JsonSerializer()).readMapIntoInstance(ret, map, map);

		return (ret);
	}

	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata()
	{
		// Returns the shared static map itself, not a per-instance copy.
		return (EMVErrorMessage.FIELD_METADATA);
	}

	public boolean hasErrorCode()
	{
		// Reflects the stored value, which is the result of normalize in setErrorCode.
		return(this.errorCode != null);
	}

	/**
	 * getErrorCode - The error code.
	 *
	 * @return errorCode
	 */
	public String getErrorCode()
	{
		// May return null when the field was never set.
		return(this.errorCode);
	}

	/**
	 * setErrorCode - The error code.
	 *
	 * @param value
	 */
	public void setErrorCode(String value)
	{
		// All four setters store normalize's result rather than the argument itself.
		this.errorCode = ObjectUtils.normalize(value);
	}

	public boolean hasErrorDescription()
	{
		return(this.errorDescription != null);
	}

	/**
	 * getErrorDescription - The text describing the error.
	 *
	 * @return errorDescription
	 */
	public String getErrorDescription()
	{
		return(this.errorDescription);
	}

	/**
	 * setErrorDescription - The text describing the error.
	 *
	 * @param value
	 */
	public void setErrorDescription(String value)
	{
		// Normalized like the other setters, so getErrorDescription can differ from the argument
		// passed here.
		this.errorDescription = ObjectUtils.normalize(value);
	}

	public boolean hasErrorDetails()
	{
		return(this.errorDetails != null);
	}

	/**
	 * getErrorDetails - Further details on what caused the error.
	 *
	 * @return errorDetails
	 */
	public String getErrorDetails()
	{
		return(this.errorDetails);
	}

	/**
	 * setErrorDetails - Further details on what caused the error.
	 *
	 * @param value
	 */
	public void setErrorDetails(String value)
	{
		// Normalized in the same way; the has method then reports on the stored value.
		this.errorDetails = ObjectUtils.normalize(value);
	}

	public boolean hasTransactionID()
	{
		return(this.transactionID != null);
	}

	/**
	 * getTransactionID - The transaction ID the error belongs to.
	 *
	 * @return transactionID
	 */
	public String getTransactionID()
	{
		return(this.transactionID);
	}

	/**
	 * setTransactionID - The transaction ID the error belongs to.
	 *
	 * @param value
	 */
	public void setTransactionID(String value)
	{
		// Also reached through the transactionID metadata setter when decoding.
		this.transactionID = ObjectUtils.normalize(value);
	}
}
