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
 * This object includes values of the App, Device or Both information sent in cardholders' mobile device.
 */
public class EMVAuthenticationRequestParameters extends AbstractConvertible implements ISyncable {
	@Override
	public void initDefaults() {
		super.initDefaults();
	}
	/**
	 * Deserializes an object of this class and instantiate a corresponding object from an JSON encoded string representation
	 *
	 * @param json the JSON representation of an object from this class
	 * @return a new instance of an object of this class
	 */
	public static EMVAuthenticationRequestParameters fromJson(final String json) throws JsonDecodeException {
		final EMVAuthenticationRequestParameters object = new EMVAuthenticationRequestParameters();
		JsonSerializer.readJsonIntoInstance(object, json);
		
		return object;
	}
	/**
	 * Reads a serialized map and instantiate a corresponding object from its attributes map representation
	 *
	 * @param serializedMap the attributes map representation of an object from this class
	 * @return a new instance of an object of this class
	 */
	public static EMVAuthenticationRequestParameters fromMap(final Map<String, Object> serializedMap) throws JsonDecodeException {
		final EMVAuthenticationRequestParameters object = new EMVAuthenticationRequestParameters();
		new JsonSerializer().readMapIntoInstance(object, serializedMap, serializedMap);
		
		return object;
	}
	
	private String deviceData;
	private String messageVersion;
	private String sdkAppID;
	private String sdkEphemeralPublicKey;
	private String sdkMaxTimeout;
	private String sdkReferenceNumber;
	private String sdkTransactionID;
	private String threeDSServerTransID;
	private Consent consent;
	
	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();
	static {
		FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);
		
		FIELD_METADATA.put("deviceData", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getDeviceData() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setDeviceData(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("messageVersion", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getMessageVersion() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setMessageVersion(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("sdkAppID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getSdkAppID() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setSdkAppID(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("sdkEphemeralPublicKey", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getSdkEphemeralPublicKey() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setSdkEphemeralPublicKey(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("sdkReferenceNumber", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getSdkReferenceNumber() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setSdkReferenceNumber(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("sdkTransactionID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getSdkTransactionID() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setSdkTransactionID(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("threeDSServerTransID", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getThreeDSServerTransID() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setThreeDSServerTransID(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("sdkMaxTimeout", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getSdkMaxTimeout() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final String castValue = ObjectUtils.castTo(java.lang.String.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setSdkMaxTimeout(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return ObjectUtils.castTo(java.lang.String.class, value); }})
				.enableSerialization()
				.setFieldType(MessageField.Type.STRING)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.STRING)
						.addContext(FieldMetadata.ValidatorContext.T)
						.addProperty(Property.MIN_LENGTH, Integer.valueOf(1))
						.build()
				).addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
		FIELD_METADATA.put("consent", new FieldMetadata<IMetadataProvider>()
				.setValueRetriever(new IFunction<IMetadataProvider, Object>() { public Object apply(final IMetadataProvider object) { return object instanceof EMVAuthenticationRequestParameters ? ((EMVAuthenticationRequestParameters)object).getConsent() : null; }})
				.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() { @Override public FieldMetadata.SetterResult apply(final IMetadataProvider object, final Object value) {
					final FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
					if (object instanceof EMVAuthenticationRequestParameters) {
						final FieldMetadata.SetterResult innerResult = FieldMetadata.SetterResult.FAILURE;
						final Consent castValue = ObjectUtils.castTo(Consent.class, value);
						if (castValue != null) { ((EMVAuthenticationRequestParameters)object).setConsent(castValue); return FieldMetadata.SetterResult.SUCCESS; }
						return innerResult;
					}
					return result;
				}})
				.setValueInitializer(new IFunction<Object, Object>() { public Object apply(final Object value) { return new Consent(); }})
				.enableDcoSync()
				.enableSerialization()
				.setFieldType(MessageField.Type.CONSENT)
				.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
						.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
						.addContext(FieldMetadata.ValidatorContext.THIS)
						.build()
				)
		);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasDeviceData() {
		return deviceData != null;
	}
	/**
	 * Gets Device Information is a Base64 URL encoded JSON object containing name/value pairs of device information collected by the 3DS Method URL.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getDeviceData() {
		return this.deviceData;
	}
	/**
	 * Sets Device Information is a Base64 URL encoded JSON object containing name/value pairs of device information collected by the 3DS Method URL.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setDeviceData(final String value) {
		this.deviceData = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasMessageVersion() {
		return messageVersion != null;
	}
	/**
	 * Gets EMV 3-D Secure Version Number indicates the version of the EMV 3-D Secure Protocol that has been used to authenticate the cardholder.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getMessageVersion() {
		return this.messageVersion;
	}
	/**
	 * Sets EMV 3-D Secure Version Number indicates the version of the EMV 3-D Secure Protocol that has been used to authenticate the cardholder.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setMessageVersion(final String value) {
		this.messageVersion = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasSdkAppID() {
		return sdkAppID != null;
	}
	/**
	 * Gets the SDK application identifier.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getSdkAppID() {
		return this.sdkAppID;
	}
	/**
	 * Sets the SDK application identifier.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setSdkAppID(final String value) {
		this.sdkAppID = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasSdkEphemeralPublicKey() {
		return sdkEphemeralPublicKey != null;
	}
	/**
	 * Gets the ephemeral public key of the SDK.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getSdkEphemeralPublicKey() {
		return this.sdkEphemeralPublicKey;
	}
	/**
	 * Sets the ephemeral public key of the SDK.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setSdkEphemeralPublicKey(final String value) {
		this.sdkEphemeralPublicKey = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasSdkReferenceNumber() {
		return sdkReferenceNumber != null;
	}
	/**
	 * Gets Identifies the vendor and version of the 3-D Secure SDK that is integrated in a 3-D Secure merchant app on the Consumer Device.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getSdkReferenceNumber() {
		return this.sdkReferenceNumber;
	}
	/**
	 * Sets Identifies the vendor and version of the 3-D Secure SDK that is integrated in a 3-D Secure merchant app on the Consumer Device.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setSdkReferenceNumber(final String value) {
		this.sdkReferenceNumber = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasSdkTransactionID() {
		return sdkTransactionID != null;
	}
	/**
	 * Gets Universally unique transaction identifier assigned by the SDK to identify a single transaction.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getSdkTransactionID() {
		return this.sdkTransactionID;
	}
	/**
	 * Sets Universally unique transaction identifier assigned by the SDK to identify a single transaction.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setSdkTransactionID(final String value) {
		this.sdkTransactionID = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasThreeDSServerTransID() {
		return threeDSServerTransID != null;
	}
	/**
	 * Gets the 3DS Server transaction identifier.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getThreeDSServerTransID() {
		return this.threeDSServerTransID;
	}
	/**
	 * Sets the 3DS Server transaction identifier.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setThreeDSServerTransID(final String value) {
		this.threeDSServerTransID = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasSdkMaxTimeout() {
		return sdkMaxTimeout != null;
	}
	/**
	 * Gets Indicates maximum amount of time for all exchanges.
	 *
	 * @return the value of the field. Returns <b>null</b> when field is absent.
	 */
	public String getSdkMaxTimeout() {
		return this.sdkMaxTimeout;
	}
	/**
	 * Sets Indicates maximum amount of time for all exchanges.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setSdkMaxTimeout(final String value) {
		this.sdkMaxTimeout = ObjectUtils.normalize(value);
	}
	/**
	 * Check if the field has a value or not. A field with <b>null</b> value is treated as missed field.
	 *
	 * @return <b>true</b> if there is a value attached to the field or <b>false</b> otherwise
	 */
	public boolean hasConsent() { return consent != null; }
	/**
	 * Gets the value associated with the field. Either a value was assigned to it by calling the setter method or the field was populated from JSON/buffer parsing.
	 * When there is no value associated with the field, a new instance is created and assigned to it.
	 *
	 * @return the instance associated with the field.
	 */
	public Consent getConsent() {
		if (consent == null) {
			consent = new Consent();
		}
		return consent;
	}
	/**
	 * Sets the value associated with the field.
	 *
	 * @param value the new value of the field. When provided with a <b>null</b> value clear any current value.
	 */
	public void setConsent(final Consent value) {
		this.consent = ObjectUtils.normalize(value);
	}
	
	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() { return FIELD_METADATA; }
}
