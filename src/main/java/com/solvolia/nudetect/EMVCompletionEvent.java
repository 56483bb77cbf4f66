/*
 * Holds the two string values of an EMV completion event, the SDK transaction ID and the
 * transaction status, and describes them to the shared serialization code through a static field
 * table. The static block first copies the inherited entries from AbstractConvertible, then adds
 * one entry per field. Each entry's retriever, setter and initializer go through the public
 * getters and setters, so decoding ends in setSdkTransactionID or setTransactionStatus and their
 * normalization. fromJson and fromMap build an empty instance and let JsonSerializer fill it
 * through that table, which getFieldMetadata hands out.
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

public class EMVCompletionEvent extends AbstractConvertible implements ISyncable{
	/**
	 * Shared by every instance and filled once when the class loads; keys are the field names used
	 * when reading and writing JSON or maps.
	 */
	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();

	static {
		// Inherited entries go in first so that any entry put below with the same key replaces the
		// parent's entry instead of being overwritten by it.
		EMVCompletionEvent.FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

		// Entry for sdkTransactionID: serialized as a STRING field and checked by two validators,
		// a STRING delegate with MIN_LENGTH 1 in context T and an OBJECT delegate in context THIS.
		EMVCompletionEvent.FIELD_METADATA.put("sdkTransactionID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVCompletionEvent ? ((EMVCompletionEvent) obj).getSdkTransactionID()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						// Three outcomes: NOT_APPLICABLE when the target is not an
						// EMVCompletionEvent, FAILURE when castTo yields null, SUCCESS once the
						// setter has run. On FAILURE the field keeps its previous value.
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVCompletionEvent) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVCompletionEvent) obj).setSdkTransactionID(casted);
								ret = FieldMetadata.SetterResult.SUCCESS;
							}
						}

						return (ret);
					}
				}).setValueInitializer(new IFunction<Object, Object>() {
					@Override
					public Object apply(Object obj) {
						// Converts the object it is given with the same castTo used by the setter
						// rather than building a fresh value.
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
		// Same shape as the sdkTransactionID entry, with the same validators, wired to the
		// transactionStatus getter and setter.
		EMVCompletionEvent.FIELD_METADATA.put("transactionStatus", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
					@Override
					public Object apply(IMetadataProvider obj) {
						return (obj instanceof EMVCompletionEvent ? ((EMVCompletionEvent) obj).getTransactionStatus()
								: null);
					}
				}).setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
					@Override
					public FieldMetadata.SetterResult apply(IMetadataProvider obj, Object value) {
						FieldMetadata.SetterResult ret = FieldMetadata.SetterResult.NOT_APPLICABLE;
						if (obj instanceof EMVCompletionEvent) {
							ret = FieldMetadata.SetterResult.FAILURE;

							String casted = ObjectUtils.castTo(String.class, value);

							if (casted != null) {
								((EMVCompletionEvent) obj).setTransactionStatus(casted);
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
	 * Both fields start null and are only written through their setters, either directly or by the
	 * metadata setters during decoding.
	 */
	private String sdkTransactionID;
	private String transactionStatus;

	@Override
	public void initDefaults() {
		// Adds no defaults of its own, so this leaves both fields as they were.
		super.initDefaults();
	}

	public static EMVCompletionEvent fromJson(String json) throws JsonDecodeException {
		EMVCompletionEvent ret = new EMVCompletionEvent();
		// If decoding fails, JsonDecodeException propagates and the partly filled instance is
		// never returned.
		JsonSerializer.readJsonIntoInstance(ret, json);

		return (ret);
	}

	public static EMVCompletionEvent fromMap(Map<String, Object> map) throws JsonDecodeException {
		EMVCompletionEvent ret = new EMVCompletionEvent();

		(new JsonSerializer()).readMapIntoInstance(ret, map, map);

		return (ret);
	}

	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
		return (EMVCompletionEvent.FIELD_METADATA);
	}

	public boolean hasSdkTransactionID() {
		// The setter stores the result of normalize, so this reports on that result and not on the
		// raw argument that was passed in.
		return(this.sdkTransactionID != null);
	}

	/**
	 * getSdkTransactionID - SDK Transaction ID
	 *
	 * This variable contains a unique transaction identifier assigned by the 3-D Secure SDK for each transaction.
	 */
	public String getSdkTransactionID() {
		return(this.sdkTransactionID);
	}

	/**
	 * setSdkTransactionID - SDK Transaction ID
	 *
	 * This variable contains a unique transaction identifier assigned by the 3-D Secure SDK for each transaction.
	 */
	public void setSdkTransactionID(String value) {
		// Every write, including those made by the metadata setter during decoding, passes through
		// normalize.
		this.sdkTransactionID = ObjectUtils.normalize(value);
	}

	public boolean hasTransactionStatus() {
		return(this.transactionStatus != null);
	}

	/**
	 * getTransactionStatus - Transaction Status
	 *
	 * This variable indicates whether a transaction qualifies as an authenticated transaction or account verification.
	 */
	public String getTransactionStatus() {
		return(this.transactionStatus);
	}

	/**
	 * setTransactionStatus - Transaction Status
	 *
	 * This variable indicates whether a transaction qualifies as an authenticated transaction or account verification.
	 */
	public void setTransactionStatus(String value) {
		this.transactionStatus = ObjectUtils.normalize(value);
	}

}
