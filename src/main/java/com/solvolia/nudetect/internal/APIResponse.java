/*
 * Holds a request JSON string and a response JSON string on top of the inherited timing data, and
 * describes both in a static name-to-FieldMetadata table. The table starts as a copy of the
 * parent's entries and then gains a "requestJson" and a "responseJson" entry, each with a getter,
 * a setter reporting a SetterResult, a String initializer and two validators. fromJson and fromMap
 * build an empty instance and hand it to JsonSerializer to fill. Both setters pass the incoming
 * string through ObjectUtils.normalize before storing it.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * To allow retains query and response json. 
 *
 */
public class APIResponse extends HTTPLimitedTimingData implements ISyncable {

  /**
   * Marked transient, so Java's built-in object serialization skips it; the metadata entry below
   * gives name-based read and write access.
   */
  private transient String requestJson;

  private transient String responseJson;


  /**
   * Adds no defaults of its own and only runs the parent's initialization.
   */
  @Override
  public void initDefaults(){
    super.initDefaults();
  }

  public static APIResponse fromJson(String json) throws JsonDecodeException {
    APIResponse apiResponse = new APIResponse();
    // The instance is filled in place, and a JsonDecodeException from the reader propagates to the
    // caller.
    JsonSerializer.readJsonIntoInstance(apiResponse, json);
    return apiResponse;
  }

  public static APIResponse fromMap(Map<String, Object> map) throws JsonDecodeException {
    APIResponse apiResponse = new APIResponse();
    JsonSerializer serializer = new JsonSerializer();
    // The same map is passed as both the source and the second argument of readMapIntoInstance.
    serializer.readMapIntoInstance(apiResponse, map, map);
    return apiResponse;
  }

  /*** Metadata hashmap ***/
  protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

  static {
    // Parent entries are copied first, so inherited fields stay described, and a later put under
    // the same key would replace the parent's entry.
    FIELD_METADATA.putAll(HTTPLimitedTimingData.FIELD_METADATA);
   
    final FieldMetadata<IMetadataProvider> requestJsonAccessor = new FieldMetadata<IMetadataProvider>()
      .setValueRetriever(((IFunction<IMetadataProvider, Object>)
      (ds) -> ds instanceof APIResponse ? ((APIResponse) ds).getRequestJson() : null))
      .setValueSetter(((IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>)
      (ds, val) -> {
        // The setter reports NOT_APPLICABLE for a target that is not an APIResponse, FAILURE when
        // castTo yields null, and SUCCESS only after the value is stored.
        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
        if (ds instanceof APIResponse) {
          result = FieldMetadata.SetterResult.FAILURE;
          String v = ObjectUtils.castTo(String.class, val);
          if (v != null) {
            ((APIResponse) ds).setRequestJson(v);
            result = FieldMetadata.SetterResult.SUCCESS;
          }
        }
        return result;
      }))
      .setValueInitializer(((IFunction<Object, Object>) (val) -> ObjectUtils.castTo(String.class, val)))
      .setFieldType(MessageField.Type.STRING);
    // A string validator with a minimum length of 1 applies to this field.
    requestJsonAccessor.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
      .addContext(FieldMetadata.ValidatorContext.T)
      .addProperty(Property.MIN_LENGTH, 1)
      .build());
    requestJsonAccessor.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
      .addContext(FieldMetadata.ValidatorContext.THIS)
      .build());
    // The key is also the name MetadataUtils.getFieldPath receives when AbstractConvertible builds
    // malformed-field paths.
    FIELD_METADATA.put("requestJson", requestJsonAccessor);

    // Mirrors the requestJson entry exactly, but reads and writes responseJson.
    final FieldMetadata<IMetadataProvider> responseJsonAccessor = new FieldMetadata<IMetadataProvider>()
      .setValueRetriever(((IFunction<IMetadataProvider, Object>)
      (ds) -> ds instanceof APIResponse ? ((APIResponse) ds).getResponseJson() : null))
      .setValueSetter(((IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>)
      (ds, val) -> {
        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
        if (ds instanceof APIResponse) {
          result = FieldMetadata.SetterResult.FAILURE;
          String v = ObjectUtils.castTo(String.class, val);
          if (v != null) {
            ((APIResponse) ds).setResponseJson(v);
            result = FieldMetadata.SetterResult.SUCCESS;
          }
        }
        return result;
      }))
      .setValueInitializer(((IFunction<Object, Object>) (val) -> ObjectUtils.castTo(String.class, val)))
      .setFieldType(MessageField.Type.STRING);
    responseJsonAccessor.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
      .addContext(FieldMetadata.ValidatorContext.T)
      .addProperty(Property.MIN_LENGTH, 1)
      .build());
    responseJsonAccessor.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
      .addContext(FieldMetadata.ValidatorContext.THIS)
      .build());
    FIELD_METADATA.put("responseJson", responseJsonAccessor);
      }

  @Override
  public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata() {
    // Returns the shared static map itself, so any change to it affects every instance.
    return FIELD_METADATA;
  }

  /**
  * Utility method to check if requestJson is defined in the current object instance.
  */
  public boolean hasRequestJson() {
    // Tests the stored value, which is the normalized form of what was last set.
    return requestJson != null;
  }
  /**
  * @return the requestJson.
  */
  public String getRequestJson() {
    return requestJson;
  }
  /**
  * Set the {@link #requestJson} for the current object instance.
  * @param requestJson.
  */
  public void setRequestJson(String requestJson) {
    // Stores the result of ObjectUtils.normalize rather than the argument itself.
    this.requestJson = ObjectUtils.normalize(requestJson);
  }

  /**
  * Utility method to check if responseJson is defined in the current object instance.
  */
  public boolean hasResponseJson() {
    return responseJson != null;
  }
  /**
  * @return the responseJson.
  */
  public String getResponseJson() {
    return responseJson;
  }
  /**
  * Set the {@link #responseJson} for the current object instance.
  * @param responseJson.
  */
  public void setResponseJson(String responseJson) {
    // Stores the result of ObjectUtils.normalize, as setRequestJson does.
    this.responseJson = ObjectUtils.normalize(responseJson);
  }

}
