/*
 * Models an EMV protocol error event that pairs a nested EMVErrorMessage with an SDK transaction
 * ID, described through the same kind of static field table as the other event types. The nested
 * message is built lazily: getErrorMessage creates an empty one on first access. The metadata
 * retriever for that field calls this getter, so reading it also creates the object. fromJson and
 * fromMap fill a fresh instance via JsonSerializer using the table from getFieldMetadata.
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
 * The EMVProtocolErrorEvent entity.
 */
public class EMVProtocolErrorEvent extends AbstractConvertible implements ISyncable
{
	/**
	 * Built once per class load from the inherited entries plus the two entries below.
	 */
	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();
	static {
		// Copied first so the two local entries override any inherited key of the same name.
		EMVProtocolErrorEvent.FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

		// Entry for errorMessage: typed EMV_ERROR_MESSAGE, with DcoSync enabled as well as
		// serialization, and only an OBJECT validator in context THIS; unlike the string entries
		// it has no MIN_LENGTH check.
		EMVProtocolErrorEvent.FIELD_METADATA.put("errorMessage", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						// Goes through getErrorMessage, so retrieving this value on an event with
						// no message creates an empty EMVErrorMessage and makes hasErrorMessage
						// true afterwards.
						return (obj instanceof EMVProtocolErrorEvent ? ((EMVProtocolErrorEvent) obj).getErrorMessage()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVProtocolErrorEvent) {
							ret = FieldMetadata.SetterResult.FAILURE;

							// The setter only succeeds when castTo gives a non-null
							// EMVErrorMessage; otherwise it reports FAILURE and keeps the current
							// message.
							EMVErrorMessage casted = ObjectUtils.castTo(EMVErrorMessage.class, value);

							if (casted != null) {
								((EMVProtocolErrorEvent) obj).setErrorMessage(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						// Ignores its argument and always returns a new empty EMVErrorMessage.
						return(new EMVErrorMessage());
					}
				}).enableDcoSync().enableSerialization()
				.setFieldType(MessageField.Type.EMV_ERROR_MESSAGE)
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder())
								.setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS)
								.build()
				));
		// The key is spelled SDKTransactionID, unlike sdkTransactionID in EMVCompletionEvent, so
		// input must use this exact spelling to reach this field.
		EMVProtocolErrorEvent.FIELD_METADATA.put("SDKTransactionID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVProtocolErrorEvent ? ((EMVProtocolErrorEvent) obj).getSDKTransactionID()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVProtocolErrorEvent) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVProtocolErrorEvent) obj).setSDKTransactionID(casted);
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
								.addProperty(Property.MIN_LENGTH,1)
								.build())
				.addValidator(
						(new FieldMetadata.ValidatorMetadata.Builder())
								.setDelegate(FieldMetadata.ValidationDelegate.OBJECT).addContext(FieldMetadata.ValidatorContext.THIS)
								.build()
				));
	}

	private EMVErrorMessage errorMessage;
	private String sDKTransactionID;

	@Override
	public void initDefaults() {
		super.initDefaults();
	}

	public static EMVProtocolErrorEvent fromJson(String json) throws JsonDecodeException
	{
		EMVProtocolErrorEvent ret = new EMVProtocolErrorEvent();
		JsonSerializer.readJsonIntoInstance(ret, json);

		return (ret);
	}

	public static EMVProtocolErrorEvent fromMap(Map<String, Object> map) throws JsonDecodeException
	{
		EMVProtocolErrorEvent ret = new EMVProtocolErrorEvent();

		(new JsonSerializer()).readMapIntoInstance(ret, map, map);

		return (ret);
	}

	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata()
	{
		return (EMVProtocolErrorEvent.FIELD_METADATA);
	}

	public boolean hasErrorMessage()
	{
		// False until setErrorMessage stores a non-null value or getErrorMessage has created one.
		return(this.errorMessage != null);
	}

	/**
	 * getErrorMessage - EMV error message object; an empty one is created on first access.
	 *
	 * @return errorMessage
	 */
	public EMVErrorMessage getErrorMessage()
	{
		// Lazy creation means this getter never returns null, but it does change the object's
		// state on first call.
		if(this.errorMessage == null) {
			this.errorMessage = new EMVErrorMessage();
		}

		return(this.errorMessage);
	}

	/**
	 * setErrorMessage - EMV error message object
	 *
	 * @param value
	 */
	public void setErrorMessage(EMVErrorMessage value)
	{
		// Stores normalize's result; if that is null, the next getErrorMessage call creates a
		// fresh empty message.
		this.errorMessage = ObjectUtils.normalize(value);
	}

	public boolean hasSDKTransactionID()
	{
		return (this.sDKTransactionID != null);
	}

	/**
	 * getSDKTransactionID - SDK transaction ID
	 *
	 * @return sDKTransactionID
	 */
	public String getSDKTransactionID()
	{
		return(this.sDKTransactionID);
	}

	/**
	 * setSDKTransactionID - SDK transaction ID
	 *
	 * @param value
	 */
	public void setSDKTransactionID(String value)
	{
		// Also reached by the SDKTransactionID metadata setter during decoding.
		this.sDKTransactionID = ObjectUtils.normalize(value);
	}
}
