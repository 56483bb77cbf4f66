/*
 * Holds two optional integer timings, connect and read, and registers each in a shared
 * name-to-metadata map that also carries the superclass entries. Each entry pairs the typed getter
 * and setter with an initializer that casts raw JSON to Integer and with an OBJECT validator that
 * sets no extra properties. Neither entry calls enableSerialization, and both backing fields are
 * transient.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

import java.util.HashMap;
import java.util.Map;

public class HTTPLimitedTimingData extends AbstractConvertible implements ISyncable
{
	///////////////////////////////////////////////////////////////
	// Schema definition
	///////////////////////////////////////////////////////////////

	protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

	static {
		// Include super-class metadata
		FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);

		FIELD_METADATA.put("connectTimeMS", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					// Returns null for providers of any other type instead of failing the cast.
					return provider instanceof HTTPLimitedTimingData ? ((HTTPLimitedTimingData)provider).getConnectTimeMS() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					// A value that castTo cannot turn into an Integer gives FAILURE and leaves the
					// field unchanged. A foreign provider gives NOT_APPLICABLE.
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof HTTPLimitedTimingData) {
						result = FieldMetadata.SetterResult.FAILURE;

						Integer val = ObjectUtils.castTo(Integer.class, value);
						if(val != null) {
							((HTTPLimitedTimingData)provider).setConnectTimeMS(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				// Uses the same castTo(Integer) as the setter, so raw input that casts to null
				// yields a null initial value.
				@Override public Object apply(Object json) { return ObjectUtils.castTo(Integer.class, json); }
			})
			.setFieldType(MessageField.Type.INTEGER)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.build()
			)
		);
		// Registered exactly like connectTimeMS, differing only in the accessor pair it calls.
		FIELD_METADATA.put("readTimeMS", new FieldMetadata<>()
			.setValueRetriever(new IFunction<IMetadataProvider, Object>() {
				@Override public Object apply(IMetadataProvider provider) {
					return provider instanceof HTTPLimitedTimingData ? ((HTTPLimitedTimingData)provider).getReadTimeMS() : null;
				}
			})
			.setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>() {
				@Override public FieldMetadata.SetterResult apply(IMetadataProvider provider, Object value) {
					FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;

					if(provider instanceof HTTPLimitedTimingData) {
						result = FieldMetadata.SetterResult.FAILURE;

						Integer val = ObjectUtils.castTo(Integer.class, value);
						if(val != null) {
							((HTTPLimitedTimingData)provider).setReadTimeMS(val);
							result = FieldMetadata.SetterResult.SUCCESS;
						}
					}

					return result;
				}
			})
			.setValueInitializer(new IFunction<Object, Object>() {
				@Override public Object apply(Object json) { return ObjectUtils.castTo(Integer.class, json); }
			})
			.setFieldType(MessageField.Type.INTEGER)
			.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
				.setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
				.addContext(FieldMetadata.ValidatorContext.THIS)
				.build()
			)
		);
	}

	///////////////////////////////////////////////////////////////
	// Instance implementation
	///////////////////////////////////////////////////////////////

	public HTTPLimitedTimingData() {
		super();
	}

	@Override
	public void initDefaults() {
		// Adds no defaults, so both timings stay null until a setter stores a value.
		super.initDefaults();

	}

	public static HTTPLimitedTimingData fromJson(String input) throws JsonDecodeException {
		HTTPLimitedTimingData instance = new HTTPLimitedTimingData();
		// Decode errors propagate as JsonDecodeException instead of returning a partly read
		// instance.
		JsonSerializer.readJsonIntoInstance(instance, input);
		return instance;
	}

	public static HTTPLimitedTimingData fromMap(Map<String, Object> input) throws JsonDecodeException {
		HTTPLimitedTimingData instance = new HTTPLimitedTimingData();
		new JsonSerializer().readMapIntoInstance(instance, input, input);
		return instance;
	}

	@Override
	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
		// Returns the static map directly, so all instances share one set of entries.
		return FIELD_METADATA;
	}

	///////////////////////////////////////////////////////////////
	// Field getters/setters
	///////////////////////////////////////////////////////////////

	private transient Integer connectTimeMS;

	/**
	 * False until a setter stores a non-null normalized value; the field is transient, so Java
	 * object serialization skips it.
	 */
	public boolean hasConnectTimeMS() {
		return connectTimeMS != null;
	}

	public Integer getConnectTimeMS() {
		return connectTimeMS;
	}

	public void setConnectTimeMS(Integer value) {
		connectTimeMS = ObjectUtils.normalize(value);
	}

	private transient Integer readTimeMS;

	public boolean hasReadTimeMS() {
		return readTimeMS != null;
	}

	public Integer getReadTimeMS() {
		return readTimeMS;
	}

	public void setReadTimeMS(Integer value) {
		readTimeMS = ObjectUtils.normalize(value);
	}

}
