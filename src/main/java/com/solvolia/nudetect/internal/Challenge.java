/*
 * Describes a message made of two transaction UUIDs, a list of message extension entries and a
 * message version. For each field it registers how to read it, set it, build it from raw JSON
 * input and validate it. The static block fills one shared name-to-metadata map, starting from the
 * superclass entries, so generic serializer and validator code can reach every field through
 * getFieldMetadata without knowing this class. Instances come from the fromJson or fromMap
 * factories, and values pass through the registered setters into the typed accessors below.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.MessageExtensionAttributes;
import com.solvolia.nudetect.MessageVersionType;
import com.solvolia.nudetect.UUID;
import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ISyncable adds nothing beyond IMetadataProvider, so implementing it makes instances usable
 * wherever a metadata provider is expected.
 */
public class Challenge extends AbstractConvertible implements ISyncable
{
	///////////////////////////////////////////////////////////////
	// Schema definition
	///////////////////////////////////////////////////////////////

	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

	static {
		// Include super-class metadata
		FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

		// Superclass entries are copied first, so a put with a key that already exists here would
		// replace the inherited entry rather than add a second one.
		FIELD_METADATA.put("threeDSServerTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					// Returns null for any provider that is not a Challenge, so an entry applied
					// to the wrong object yields no value instead of a cast error.
					return provider instanceof Challenge ? ((Challenge)provider).getThreeDSServerTransID() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					// The setter has three outcomes: NOT_APPLICABLE when the provider is another
					// type, FAILURE when castTo returns null for the value, and SUCCESS only after
					// the field is actually set. A FAILURE leaves the previous field value
					// untouched.
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof Challenge) {
						result = FieldMetadata.SetterResult.FAILURE;

						UUID val = ObjectUtils.castTo(UUID.class, value);
						if(val != null) {
							((Challenge)provider).setThreeDSServerTransID(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override public Object apply(Object json) {
					// Builds the field value by handing the raw JSON value to a new UUID through
					// setRawValue; this initializer does no conversion of its own.
					UUID ret = new UUID();
					ret.setRawValue(json);
					return ret;
				}
			})
			.enableSerialization()
			.setFieldType(MessageField.Type.UUID)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					// The property function returns false for every instance, so ALLOW_EMPTY stays
					// off for this field whatever the Challenge's state.
					@Override public Boolean apply(IMetadataProvider provider) {
						Challenge parent = (Challenge)provider;
						return false;
					}
				})
				.build()
			)
		);
		// Registered in the same pattern as threeDSServerTransID: UUID cast in the setter,
		// raw-value UUID initializer and ALLOW_EMPTY fixed at false.
		FIELD_METADATA.put("acsTransID", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					return provider instanceof Challenge ? ((Challenge)provider).getAcsTransID() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof Challenge) {
						result = FieldMetadata.SetterResult.FAILURE;

						UUID val = ObjectUtils.castTo(UUID.class, value);
						if(val != null) {
							((Challenge)provider).setAcsTransID(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override public Object apply(Object json) {
					UUID ret = new UUID();
					ret.setRawValue(json);
					return ret;
				}
			})
			.enableSerialization()
			.setFieldType(MessageField.Type.UUID)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					@Override public Boolean apply(IMetadataProvider provider) {
						Challenge parent = (Challenge)provider;
						return false;
					}
				})
				.build()
			)
		);
		FIELD_METADATA.put("messageExtension", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					return provider instanceof Challenge ? ((Challenge)provider).getMessageExtension() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof Challenge) {
						result = FieldMetadata.SetterResult.FAILURE;

						// Unlike the scalar fields, a successful set appends through
						// addMessageExtension instead of replacing. Setting two values therefore
						// leaves two entries in the list rather than one.
						MessageExtensionAttributes val = ObjectUtils.castTo(MessageExtensionAttributes.class, value);
						if(val != null) {
							((Challenge)provider).addMessageExtension(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override public Object apply(Object json) {
					// Ignores the raw JSON argument and returns an empty
					// MessageExtensionAttributes, so nothing from the input is copied into it
					// here.
					return new MessageExtensionAttributes();
				}
			})
			.enableDcoSync()
			.enableSerialization()
			.setFieldType(MessageField.Type.MESSAGE_EXTENSION_ATTRIBUTES)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.ARRAY)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.addProperty(Property.MAX_LENGTH, 10)
				.build()
			)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.T)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					// This is the second of two validators for the field. The first checks the
					// list as a whole and limits it to 10 entries through MAX_LENGTH. This one
					// runs under the T context, with ALLOW_EMPTY returning false for every
					// instance.
					@Override public Boolean apply(IMetadataProvider provider) {
						Challenge parent = (Challenge)provider;
						return false;
					}
				})
				.build()
			)
		);
		// Unlike the UUID fields, the initializer converts raw JSON through
		// MessageVersionType.fromObject. The setter accepts only values that castTo turns into a
		// MessageVersionType.
		FIELD_METADATA.put("messageVersion", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					return provider instanceof Challenge ? ((Challenge)provider).getMessageVersion() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof Challenge) {
						result = FieldMetadata.SetterResult.FAILURE;

						MessageVersionType val = ObjectUtils.castTo(MessageVersionType.class, value);
						if(val != null) {
							((Challenge)provider).setMessageVersion(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override public Object apply(Object json) {
					return MessageVersionType.fromObject(json);
				}
			})
			.enableSerialization()
			.setFieldType(MessageField.Type.MESSAGE_VERSION_TYPE)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>() {
					@Override public Boolean apply(IMetadataProvider provider) {
						Challenge parent = (Challenge)provider;
						return false;
					}
				})
				.build()
			)
		);
	}

	///////////////////////////////////////////////////////////////
	// Instance implementation
	///////////////////////////////////////////////////////////////

	public Challenge() {
		super();
	}

	@Override
	public void initDefaults() {
		// Adds no defaults of its own, so all four fields stay null until set.
		super.initDefaults();

	}

	public static Challenge fromJson(String input) throws JsonDecodeException {
		Challenge instance = new Challenge();
		// A JsonDecodeException from the reader propagates out, so a partly filled instance is
		// never returned.
		JsonSerializer.readJsonIntoInstance(instance, input);
		return instance;
	}

	public static Challenge fromMap(Map<String, Object> input) throws JsonDecodeException {
		Challenge instance = new Challenge();
		// Passes the same map as both arguments to readMapIntoInstance; decode errors propagate as
		// JsonDecodeException.
		new JsonSerializer().readMapIntoInstance(instance, input, input);
		return instance;
	}

	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
		// Returns the shared static map itself, so every Challenge sees the same entries and any
		// change to it affects all instances.
		return FIELD_METADATA;
	}

	///////////////////////////////////////////////////////////////
	// Field getters/setters
	///////////////////////////////////////////////////////////////

	private UUID threeDSServerTransID;

	public boolean hasThreeDSServerTransID() {
		return threeDSServerTransID != null;
	}

	public UUID getThreeDSServerTransID() {
		return threeDSServerTransID;
	}

	public void setThreeDSServerTransID(UUID value) {
		// Stores the result of ObjectUtils.normalize, as every setter in this class does, so
		// hasThreeDSServerTransID reflects that result rather than the raw argument.
		threeDSServerTransID = ObjectUtils.normalize(value);
	}

	private UUID acsTransID;

	public boolean hasAcsTransID() {
		return acsTransID != null;
	}

	public UUID getAcsTransID() {
		return acsTransID;
	}

	public void setAcsTransID(UUID value) {
		acsTransID = ObjectUtils.normalize(value);
	}

	private List<MessageExtensionAttributes> messageExtension;

	public boolean hasMessageExtension() {
		return messageExtension != null;
	}

	public List<MessageExtensionAttributes> getMessageExtension() {
		// Creates the list on first access. hasMessageExtension therefore turns true after any
		// call to this getter or to addMessageExtension, even while the list is still empty.
		if(messageExtension == null) {
			messageExtension = new ArrayList<MessageExtensionAttributes>();
		}
		return messageExtension;
	}

	public void setMessageExtension(List<MessageExtensionAttributes> value) {
		// Replaces the whole list, unlike addMessageExtension, which appends to it.
		messageExtension = ObjectUtils.normalize(value);
	}

	public void addMessageExtension(MessageExtensionAttributes value) {
		// Going through getMessageExtension guarantees the list exists before the add; the element
		// stored is the normalize result.
		getMessageExtension().add(ObjectUtils.normalize(value));
	}

	private MessageVersionType messageVersion;

	public boolean hasMessageVersion() {
		return messageVersion != null;
	}

	public MessageVersionType getMessageVersion() {
		return messageVersion;
	}

	public void setMessageVersion(MessageVersionType value) {
		messageVersion = ObjectUtils.normalize(value);
	}

}
