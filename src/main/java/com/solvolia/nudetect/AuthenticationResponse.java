/*
 * Holds the fields of an authentication response message and describes each one to a generic
 * metadata framework, so that JSON or map input can be read into an instance and its fields
 * serialized and validated. The static FIELD_METADATA table starts from the parent's table and
 * adds one FieldMetadata entry per field declared here. Each entry bundles a retriever that calls
 * the getter, a setter that type-checks the value and calls the typed setter, an initializer that
 * builds the field's type from raw input, and the validators to run. The factory methods create an
 * empty instance and hand it to JsonSerializer, which reaches the fields through the table that
 * getFieldMetadata returns. Each field has has, get and set accessors, and every stored value
 * first passes through ObjectUtils.normalize.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.APIResponse;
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
import com.solvolia.nudetect.internal.validator.library.FieldMetadata.ValidatorMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

/**
 * Instances start with their own fields unset. A field is filled by a setter, by the deserializer
 * through the metadata setters, or by the three getters that create a value on demand. Each has
 * method is a plain null check on its field.
 */
public final class AuthenticationResponse extends APIResponse implements ISyncable {

	/**
	 * Keyed by field name. Each value tells the framework how to read, write, create and validate
	 * that field on an instance. It is filled once during class initialization and returned as-is
	 * by getFieldMetadata, so all instances share the same table.
	 */
	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();

	static {
		// The parent's entries are copied first, so any put below that uses a key already in the
		// parent table replaces the inherited entry instead of being overwritten by it.
		FIELD_METADATA.putAll(APIResponse.FIELD_METADATA);
		// The sdkTransID entry sets the pattern most entries follow. The retriever returns null
		// for a provider of another type. The setter answers NOT_APPLICABLE for such a provider,
		// FAILURE when the cast gives null, and SUCCESS after storing the value. The initializer
		// wraps raw input, and one OBJECT validator runs in the THIS context.
		FIELD_METADATA.put("sdkTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					// The type check lets a single table entry be shared with callers holding any
					// IMetadataProvider; a provider of another class reads as null instead of
					// throwing.
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getSdkTransID();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					// The result starts at NOT_APPLICABLE, so a provider of another class is
					// reported as not handled rather than failed. It drops to FAILURE only once
					// the provider is known to be an AuthenticationResponse.
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// When castTo gives back null, the field is left unchanged and FAILURE is
						// returned. No exception reaches the caller from this check.
						UUID target = ObjectUtils.castTo(UUID.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setSdkTransID(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// UUID is a type of this package, not java.util.UUID, since only specific
					// java.util classes are imported and it is built with a no-argument
					// constructor and setRawValue. The initializer therefore always returns a
					// wrapper, never null.
					UUID rv = new UUID();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.UUID)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Handled exactly like sdkTransID: a UUID cast in the setter, a UUID wrapper built from
		// raw input, and a single OBJECT validator in the THIS context.
		FIELD_METADATA.put("threeDSServerTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getThreeDSServerTransID();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// A FAILURE here leaves any earlier threeDSServerTransID in place, because
						// the typed setter is only reached on a non-null cast.
						UUID target = ObjectUtils.castTo(UUID.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setThreeDSServerTransID(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					UUID rv = new UUID();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.UUID)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// This BooleanYesNo field has the same getter and setter shape as the UUID fields. Its
		// initializer does not build a wrapper; it delegates entirely to BooleanYesNo.fromObject,
		// so the result for unusual input is decided there.
		FIELD_METADATA.put("acsChallengeMandated", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsChallengeMandated();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// Only a value castTo can turn into BooleanYesNo is accepted; anything it
						// maps to null gives FAILURE.
						BooleanYesNo target = ObjectUtils.castTo(BooleanYesNo.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsChallengeMandated(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// Whatever fromObject returns, including null, is handed back unchanged to the
					// framework.
					return BooleanYesNo.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.BOOLEAN_YES_NO)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Same shape as acsChallengeMandated: a BooleanYesNo cast in the setter, fromObject in the
		// initializer, and one OBJECT validator in the THIS context.
		FIELD_METADATA.put("acsDecConInd", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsDecConInd();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						BooleanYesNo target = ObjectUtils.castTo(BooleanYesNo.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsDecConInd(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return BooleanYesNo.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.BOOLEAN_YES_NO)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// This String field has two validators: a STRING validator given MIN_LENGTH 1 and no
		// maximum, followed by the OBJECT validator in the THIS context that most entries carry.
		FIELD_METADATA.put("acsOperatorID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsOperatorID();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsOperatorID(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// This initializer only casts, so it can return null. The UUID, URL and Base64
					// initializers differ: they always produce a wrapper.
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.MIN_LENGTH, 1)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The STRING validator for this field receives both bounds, MIN_LENGTH 1 and MAX_LENGTH
		// 32, unlike acsOperatorID, which has only the minimum.
		FIELD_METADATA.put("acsReferenceNumber", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsReferenceNumber();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsReferenceNumber(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// The initializer has the same cast-only behavior as acsOperatorID, so raw
					// input castTo cannot map yields null here.
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.MAX_LENGTH, 32)
				.addProperty(Property.MIN_LENGTH, 1)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The field holds a nested object and is marked with enableDcoSync, as messageExtension
		// also is. Its initializer ignores the raw input entirely and returns a new empty
		// ACSRenderingType.
		FIELD_METADATA.put("acsRenderingType", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						// The retriever goes through the on-demand getter. Reading this field
						// through the metadata therefore stores an empty ACSRenderingType on the
						// instance, and hasAcsRenderingType returns true from then on.
						return ((AuthenticationResponse)input).getAcsRenderingType();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// Unlike the initializer, the setter needs a value that already casts to
						// ACSRenderingType; raw input that does not cast gives FAILURE.
						ACSRenderingType target = ObjectUtils.castTo(ACSRenderingType.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsRenderingType(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// The input parameter is not read, so every call returns a distinct empty
					// object.
					return new ACSRenderingType();
				}
			})
			.enableDcoSync()
			.enableSerialization()
			.setFieldType(Type.ACS_RENDERING_TYPE)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Like acsOperatorID, this String field gets MIN_LENGTH 1 with no maximum, plus the OBJECT
		// validator in the THIS context.
		FIELD_METADATA.put("acsSignedContent", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsSignedContent();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsSignedContent(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.MIN_LENGTH, 1)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// A third UUID field, registered the same way as sdkTransID and threeDSServerTransID.
		FIELD_METADATA.put("acsTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsTransID();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						UUID target = ObjectUtils.castTo(UUID.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsTransID(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					UUID rv = new UUID();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.UUID)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// URL is a type of this package with a no-argument constructor and setRawValue, not
		// java.net.URL, which is not imported. It is wrapped the same way as the UUID fields.
		FIELD_METADATA.put("acsURL", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAcsURL();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						URL target = ObjectUtils.castTo(URL.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAcsURL(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// A new URL wrapper is created on every call and receives the raw input
					// whatever its type, so the initializer never returns null.
					URL rv = new URL();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.URL)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The enum-like fields from here on (authenticationType, messageType, messageVersion,
		// transStatus, transStatusReason and the two whitelist fields) all build their value with
		// the type's fromObject.
		FIELD_METADATA.put("authenticationType", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAuthenticationType();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						AuthenticationType target = ObjectUtils.castTo(AuthenticationType.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAuthenticationType(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return AuthenticationType.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.AUTHENTICATION_TYPE)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// This Base64 field carries an OBJECT validator given an exact LENGTH of 28 instead of a
		// min/max pair, followed by the usual OBJECT validator in the THIS context.
		FIELD_METADATA.put("authenticationValue", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getAuthenticationValue();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						Base64 target = ObjectUtils.castTo(Base64.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setAuthenticationValue(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// Base64 here has a public no-argument constructor and setRawValue, so it is
					// this package's wrapper, not java.util.Base64. The result is always a new
					// non-null object.
					Base64 rv = new Base64();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.BASE64)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.T)
				.addProperty(Property.LENGTH, 28)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// This field holds a map. Its setter adds a single key per call from a Map.Entry instead
		// of replacing the map, and its initializer is a plain cast to Object. Validation pairs an
		// OBJECT validator, whose ALLOW_EMPTY function returns false, with a MAP validator in the
		// THIS context.
		FIELD_METADATA.put("broadInfo", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						// The retriever uses the on-demand getter, so reading broadInfo through
						// the metadata leaves an empty HashMap on the instance.
						return ((AuthenticationResponse)input).getBroadInfo();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// Anything that is not a Map.Entry, a whole Map included, keeps the
						// FAILURE result.
						if (value instanceof Entry) {
							@SuppressWarnings("rawtypes") Entry temp = (Entry)value;
							Object tempKey = temp.getKey();
							Object tempValue = temp.getValue();
							// instanceof Object is false only for null, so this line requires a
							// non-null key and a non-null value. An entry mapping "k" to 7 stores
							// 7 under "k" and returns SUCCESS, while "k" mapping to null returns
							// FAILURE and stores nothing.
							if (tempKey != null && tempValue instanceof Object) {
								((AuthenticationResponse)instance).putBroadInfo(tempKey.toString(), tempValue);
								rv = SetterResult.SUCCESS;
							}
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// Since every value is an Object, this cast places no restriction on the raw
					// input.
					return ObjectUtils.castTo(Object.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.OBJECT)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.T)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					@Override
					public Boolean apply(IMetadataProvider t) {
						AuthenticationResponse outer = (AuthenticationResponse)t;
						// Returns false for any instance.
						return false;
					}
				})
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.MAP)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The STRING validator is given the widest range among these String fields: MIN_LENGTH 1
		// and MAX_LENGTH 128.
		FIELD_METADATA.put("cardholderInfo", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getCardholderInfo();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// A successful cast replaces the whole stored string; there is no append
						// form for this field.
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setCardholderInfo(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.MAX_LENGTH, 128)
				.addProperty(Property.MIN_LENGTH, 1)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Like acsOperatorID, this field has only MIN_LENGTH 1 and no maximum on its STRING
		// validator.
		FIELD_METADATA.put("dsReferenceNumber", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getDsReferenceNumber();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setDsReferenceNumber(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.MIN_LENGTH, 1)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The last UUID field, registered identically to acsTransID.
		FIELD_METADATA.put("dsTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getDsTransID();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						UUID target = ObjectUtils.castTo(UUID.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setDsTransID(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					UUID rv = new UUID();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.UUID)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// The STRING validator here is given an exact LENGTH of 2 rather than a range, so a
		// one-character or three-character value does not fit that property.
		FIELD_METADATA.put("eci", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getEci();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// The value is cast, not parsed, so numeric input is not turned into
						// digits here unless castTo does so.
						String target = ObjectUtils.castTo(String.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setEci(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return ObjectUtils.castTo(String.class, input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.STRING)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.STRING)
				.addContext(ValidatorContext.T)
				.addProperty(Property.LENGTH, 2)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// This field holds a list. An ARRAY validator in the THIS context is given MAX_LENGTH 10,
		// and an OBJECT validator carries an ALLOW_EMPTY function returning false. As with
		// broadInfo, there is no OBJECT validator in the THIS context.
		FIELD_METADATA.put("messageExtension", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						// The retriever calls the on-demand getter, so reading the field this way
						// leaves an empty ArrayList on the instance.
						return ((AuthenticationResponse)input).getMessageExtension();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// A successful call appends through addMessageExtension instead of
						// replacing the list. Three successful calls therefore leave three
						// elements.
						MessageExtensionAttributes target = ObjectUtils.castTo(MessageExtensionAttributes.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).addMessageExtension(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// The raw input is ignored, so every call yields a new empty
					// MessageExtensionAttributes.
					return new MessageExtensionAttributes();
				}
			})
			.enableDcoSync()
			.enableSerialization()
			.setFieldType(Type.MESSAGE_EXTENSION_ATTRIBUTES)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.ARRAY)
				.addContext(ValidatorContext.THIS)
				.addProperty(Property.MAX_LENGTH, 10)
				.build()
			)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.T)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					@Override
					public Boolean apply(IMetadataProvider t) {
						AuthenticationResponse outer = (AuthenticationResponse)t;
						// Returns false for any instance.
						return false;
					}
				})
				.build()
			)
		);
		// MsgType field; initDefaults presets it to MsgType.A_RES, so after initDefaults has run,
		// hasMessageType returns true even before any input is read.
		FIELD_METADATA.put("messageType", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getMessageType();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						// A value from input replaces the A_RES default only when the cast
						// succeeds; FAILURE keeps the earlier value.
						MsgType target = ObjectUtils.castTo(MsgType.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setMessageType(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return MsgType.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.MSG_TYPE)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Enum-like field created through MessageVersionType.fromObject, with the usual single
		// OBJECT validator in the THIS context.
		FIELD_METADATA.put("messageVersion", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getMessageVersion();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						MessageVersionType target = ObjectUtils.castTo(MessageVersionType.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setMessageVersion(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return MessageVersionType.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.MESSAGE_VERSION_TYPE)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Registered like messageVersion; TransactionStatus.fromObject decides how raw input maps
		// to a status.
		FIELD_METADATA.put("transStatus", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getTransStatus();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						TransactionStatus target = ObjectUtils.castTo(TransactionStatus.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setTransStatus(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return TransactionStatus.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.TRANSACTION_STATUS)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Registered like transStatus, but with TransactionReason as the target type of both the
		// cast and fromObject.
		FIELD_METADATA.put("transStatusReason", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getTransStatusReason();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						TransactionReason target = ObjectUtils.castTo(TransactionReason.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setTransStatusReason(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return TransactionReason.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.TRANSACTION_REASON)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Base64URL wrapper handled like Base64, but without the LENGTH 28 validator that
		// authenticationValue has; only the OBJECT validator in the THIS context applies.
		FIELD_METADATA.put("encodedCReq", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getEncodedCReq();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						Base64URL target = ObjectUtils.castTo(Base64URL.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setEncodedCReq(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					// A new wrapper is built on every call and never null, whatever raw input
					// setRawValue receives.
					Base64URL rv = new Base64URL();
					rv.setRawValue(input);
					return rv;
				}
			})
			.enableSerialization()
			.setFieldType(Type.BASE64_URL)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Enum-like field created through WhitelistStatus.fromObject; the Java names use
		// WhiteList, while the type uses Whitelist.
		FIELD_METADATA.put("whiteListStatus", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getWhiteListStatus();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						WhitelistStatus target = ObjectUtils.castTo(WhitelistStatus.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setWhiteListStatus(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return WhitelistStatus.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.WHITELIST_STATUS)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
		// Registered like whiteListStatus but with WhitelistStatusSource as the type. It is the
		// last entry, and nothing is added to the table after the static block ends.
		FIELD_METADATA.put("whiteListStatusSource", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override
				public Object apply(IMetadataProvider input) {
					if (input instanceof AuthenticationResponse) {
						return ((AuthenticationResponse)input).getWhiteListStatusSource();
					}
					return null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, SetterResult>() {
				@Override
				public SetterResult apply(IMetadataProvider instance, Object value) {
					SetterResult rv = SetterResult.NOT_APPLICABLE;
					if (instance instanceof AuthenticationResponse) {
						rv = SetterResult.FAILURE;
						WhitelistStatusSource target = ObjectUtils.castTo(WhitelistStatusSource.class, value);
						if (target != null) {
							((AuthenticationResponse)instance).setWhiteListStatusSource(target);
							rv = SetterResult.SUCCESS;
						}
					}
					return rv;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override
				public Object apply(Object input) {
					return WhitelistStatusSource.fromObject(input);
				}
			})
			.enableSerialization()
			.setFieldType(Type.WHITELIST_STATUS_SOURCE)
			.addValidator(new ValidatorMetadata.Builder()
				.setDelegate(ValidationDelegate.OBJECT)
				.addContext(ValidatorContext.THIS)
				.build()
			)
		);
	}

	/**
	 * Creates an empty instance and lets JsonSerializer fill it from the JSON text. If reading
	 * throws JsonDecodeException, the exception propagates and the partly filled instance is never
	 * returned.
	 */
	public static AuthenticationResponse fromJson(String input) throws JsonDecodeException {
		AuthenticationResponse rv = new AuthenticationResponse();
		JsonSerializer.readJsonIntoInstance(rv, input);
		return rv;
	}

	/**
	 * Same as fromJson but for an already parsed map. A new JsonSerializer is created on each
	 * call, and the same map is passed as both of its map arguments.
	 */
	public static AuthenticationResponse fromMap(Map<String, Object> input) throws JsonDecodeException {
		AuthenticationResponse rv = new AuthenticationResponse();
		JsonSerializer serializer = new JsonSerializer();
		serializer.readMapIntoInstance(rv, input, input);
		return rv;
	}

	/**
	 * Adds nothing to the parent constructor. The fields in this class have no initializers, so
	 * any value assigned to them while super() runs is kept rather than reset.
	 */
	public AuthenticationResponse() {
		super();
	}

	/**
	 * Parent defaults are applied first, then messageType is set, so A_RES is the value in place
	 * when this method returns.
	 */
	@Override
	public void initDefaults() {
		super.initDefaults();
		messageType = MsgType.A_RES;
	}

	/**
	 * Returns the shared static map itself, not a copy, so changes made through the returned map
	 * affect every instance.
	 */
	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
		return FIELD_METADATA;
	}

	/**
	 * Null means the field is absent. hasSdkTransID is the null check, and unlike three other
	 * getters, this getter creates no default.
	 */
	private UUID sdkTransID;

	public boolean hasSdkTransID() {
		return sdkTransID != null;
	}

	public UUID getSdkTransID() {
		return sdkTransID;
	}

	public void setSdkTransID(UUID input) {
		// The value is stored only after normalize has run, and that applies to every setter,
		// putBroadInfo and addMessageExtension alike.
		this.sdkTransID = ObjectUtils.normalize(input);
	}

	private UUID threeDSServerTransID;

	public boolean hasThreeDSServerTransID() {
		return threeDSServerTransID != null;
	}

	public UUID getThreeDSServerTransID() {
		return threeDSServerTransID;
	}

	public void setThreeDSServerTransID(UUID input) {
		this.threeDSServerTransID = ObjectUtils.normalize(input);
	}

	/**
	 * The has method tests the field directly, never through a getter, so it cannot trigger
	 * on-demand creation.
	 */
	private BooleanYesNo acsChallengeMandated;

	public boolean hasAcsChallengeMandated() {
		return acsChallengeMandated != null;
	}

	public BooleanYesNo getAcsChallengeMandated() {
		return acsChallengeMandated;
	}

	public void setAcsChallengeMandated(BooleanYesNo input) {
		this.acsChallengeMandated = ObjectUtils.normalize(input);
	}

	private BooleanYesNo acsDecConInd;

	public boolean hasAcsDecConInd() {
		return acsDecConInd != null;
	}

	public BooleanYesNo getAcsDecConInd() {
		return acsDecConInd;
	}

	public void setAcsDecConInd(BooleanYesNo input) {
		this.acsDecConInd = ObjectUtils.normalize(input);
	}

	/**
	 * The null check in hasAcsOperatorID, not the STRING validator, is what the has method
	 * reports; an empty string still counts as present here.
	 */
	private String acsOperatorID;

	public boolean hasAcsOperatorID() {
		return acsOperatorID != null;
	}

	public String getAcsOperatorID() {
		return acsOperatorID;
	}

	public void setAcsOperatorID(String input) {
		this.acsOperatorID = ObjectUtils.normalize(input);
	}

	private String acsReferenceNumber;

	public boolean hasAcsReferenceNumber() {
		return acsReferenceNumber != null;
	}

	public String getAcsReferenceNumber() {
		return acsReferenceNumber;
	}

	public void setAcsReferenceNumber(String input) {
		this.acsReferenceNumber = ObjectUtils.normalize(input);
	}

	private ACSRenderingType acsRenderingType;

	/**
	 * Test with this method rather than getAcsRenderingType, because the getter creates a value
	 * and makes this method return true.
	 */
	public boolean hasAcsRenderingType() {
		return acsRenderingType != null;
	}

	/**
	 * This getter creates an empty ACSRenderingType on its first call, so it never returns null.
	 * Callers that only want to look would mark the field as present.
	 */
	public ACSRenderingType getAcsRenderingType() {
		if (null == acsRenderingType) {
			acsRenderingType = new ACSRenderingType();
		}
		return acsRenderingType;
	}

	public void setAcsRenderingType(ACSRenderingType input) {
		this.acsRenderingType = ObjectUtils.normalize(input);
	}

	private String acsSignedContent;

	public boolean hasAcsSignedContent() {
		return acsSignedContent != null;
	}

	public String getAcsSignedContent() {
		return acsSignedContent;
	}

	public void setAcsSignedContent(String input) {
		this.acsSignedContent = ObjectUtils.normalize(input);
	}

	private UUID acsTransID;

	public boolean hasAcsTransID() {
		return acsTransID != null;
	}

	public UUID getAcsTransID() {
		return acsTransID;
	}

	public void setAcsTransID(UUID input) {
		this.acsTransID = ObjectUtils.normalize(input);
	}

	/**
	 * Holds this package's URL wrapper, not java.net.URL.
	 */
	private URL acsURL;

	public boolean hasAcsURL() {
		return acsURL != null;
	}

	public URL getAcsURL() {
		return acsURL;
	}

	public void setAcsURL(URL input) {
		this.acsURL = ObjectUtils.normalize(input);
	}

	/**
	 * Filled by the deserializer through AuthenticationType.fromObject or directly through
	 * setAuthenticationType.
	 */
	private AuthenticationType authenticationType;

	public boolean hasAuthenticationType() {
		return authenticationType != null;
	}

	public AuthenticationType getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(AuthenticationType input) {
		this.authenticationType = ObjectUtils.normalize(input);
	}

	private Base64 authenticationValue;

	public boolean hasAuthenticationValue() {
		return authenticationValue != null;
	}

	public Base64 getAuthenticationValue() {
		return authenticationValue;
	}

	public void setAuthenticationValue(Base64 input) {
		this.authenticationValue = ObjectUtils.normalize(input);
	}

	/**
	 * Created on demand as a HashMap by getBroadInfo. setBroadInfo replaces the whole map, while
	 * putBroadInfo adds one key at a time.
	 */
	private Map<String, Object> broadInfo;

	public boolean hasBroadInfo() {
		return broadInfo != null;
	}

	public Map<String, Object> getBroadInfo() {
		// Creation happens only while the field is null, so repeated calls return the same map and
		// entries put through it stay on the instance.
		if (null == broadInfo) {
			broadInfo = new HashMap<>();
		}
		return broadInfo;
	}

	public void setBroadInfo(Map<String, Object> input) {
		this.broadInfo = ObjectUtils.normalize(input);
	}

	/**
	 * A null key throws NullPointerException before getBroadInfo runs, so a failed put never
	 * creates the map. A repeated key replaces the earlier value.
	 */
	public void putBroadInfo(String key, Object input) {
		Objects.requireNonNull(key);
		this.getBroadInfo().put(key.toString(), ObjectUtils.normalize(input));
	}

	private String cardholderInfo;

	public boolean hasCardholderInfo() {
		return cardholderInfo != null;
	}

	public String getCardholderInfo() {
		return cardholderInfo;
	}

	public void setCardholderInfo(String input) {
		this.cardholderInfo = ObjectUtils.normalize(input);
	}

	private String dsReferenceNumber;

	public boolean hasDsReferenceNumber() {
		return dsReferenceNumber != null;
	}

	public String getDsReferenceNumber() {
		return dsReferenceNumber;
	}

	public void setDsReferenceNumber(String input) {
		this.dsReferenceNumber = ObjectUtils.normalize(input);
	}

	private UUID dsTransID;

	public boolean hasDsTransID() {
		return dsTransID != null;
	}

	public UUID getDsTransID() {
		return dsTransID;
	}

	public void setDsTransID(UUID input) {
		this.dsTransID = ObjectUtils.normalize(input);
	}

	/**
	 * Holds the field that the STRING validator checks against LENGTH 2.
	 */
	private String eci;

	public boolean hasEci() {
		return eci != null;
	}

	public String getEci() {
		return eci;
	}

	public void setEci(String input) {
		this.eci = ObjectUtils.normalize(input);
	}

	/**
	 * Created on demand as an ArrayList; addMessageExtension appends and setMessageExtension
	 * replaces the whole list.
	 */
	private List<MessageExtensionAttributes> messageExtension;

	public boolean hasMessageExtension() {
		return messageExtension != null;
	}

	public List<MessageExtensionAttributes> getMessageExtension() {
		// The list is created only while the field is null, so later adds go into the same list
		// and keep insertion order.
		if (null == messageExtension) {
			messageExtension = new ArrayList<>();
		}
		return messageExtension;
	}

	public void setMessageExtension(List<MessageExtensionAttributes> input) {
		this.messageExtension = ObjectUtils.normalize(input);
	}

	/**
	 * The add goes through the getter, so the first add creates the list. Duplicates are kept,
	 * since it is a List.
	 */
	public void addMessageExtension(MessageExtensionAttributes input) {
		this.getMessageExtension().add(ObjectUtils.normalize(input));
	}

	/**
	 * Set to MsgType.A_RES by initDefaults; otherwise null until input supplies a value.
	 */
	private MsgType messageType;

	public boolean hasMessageType() {
		return messageType != null;
	}

	public MsgType getMessageType() {
		return messageType;
	}

	public void setMessageType(MsgType input) {
		this.messageType = ObjectUtils.normalize(input);
	}

	private MessageVersionType messageVersion;

	public boolean hasMessageVersion() {
		return messageVersion != null;
	}

	public MessageVersionType getMessageVersion() {
		return messageVersion;
	}

	public void setMessageVersion(MessageVersionType input) {
		this.messageVersion = ObjectUtils.normalize(input);
	}

	private TransactionStatus transStatus;

	public boolean hasTransStatus() {
		return transStatus != null;
	}

	public TransactionStatus getTransStatus() {
		return transStatus;
	}

	public void setTransStatus(TransactionStatus input) {
		this.transStatus = ObjectUtils.normalize(input);
	}

	private TransactionReason transStatusReason;

	public boolean hasTransStatusReason() {
		return transStatusReason != null;
	}

	public TransactionReason getTransStatusReason() {
		return transStatusReason;
	}

	public void setTransStatusReason(TransactionReason input) {
		this.transStatusReason = ObjectUtils.normalize(input);
	}

	/**
	 * Holds this package's Base64URL wrapper, which the initializer builds from raw input.
	 */
	private Base64URL encodedCReq;

	public boolean hasEncodedCReq() {
		return encodedCReq != null;
	}

	public Base64URL getEncodedCReq() {
		return encodedCReq;
	}

	public void setEncodedCReq(Base64URL input) {
		this.encodedCReq = ObjectUtils.normalize(input);
	}

	private WhitelistStatus whiteListStatus;

	public boolean hasWhiteListStatus() {
		return whiteListStatus != null;
	}

	public WhitelistStatus getWhiteListStatus() {
		return whiteListStatus;
	}

	public void setWhiteListStatus(WhitelistStatus input) {
		this.whiteListStatus = ObjectUtils.normalize(input);
	}

	/**
	 * The last field declared; together with whiteListStatus, it is filled only by its own setter
	 * or the matching metadata setter.
	 */
	private WhitelistStatusSource whiteListStatusSource;

	public boolean hasWhiteListStatusSource() {
		return whiteListStatusSource != null;
	}

	public WhitelistStatusSource getWhiteListStatusSource() {
		return whiteListStatusSource;
	}

	public void setWhiteListStatusSource(WhitelistStatusSource input) {
		this.whiteListStatusSource = ObjectUtils.normalize(input);
	}
}
