/*
 * Parses an ACS response body into a message object and validates it. parseResponse chooses by
 * media type: application/jose bodies are decrypted with the SDK ephemeral private key and the
 * ACS ephemeral public key before parsing, application/json bodies are parsed as they are, and anything else
 * is rejected. parseJson uses Gson with ResponseMessageDeserializer, which picks the concrete
 * subtype from the messageType field, and keeps the raw text. validate then applies its checks in
 * a fixed order and returns the first error it finds.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

class ParsedMessage {

   private static final String className = ParsedMessage.class.getCanonicalName();

   /**
    * Original response text, kept for the duplicate-key scan in validate; transient, so Gson
    * neither reads nor writes it.
    */
   transient String rawJson;
   

   /**
    * Its FormatValidation rule is enforced in validate through isValidFormattedField against
    * jsonObject, before the exact version comparison.
    */
   @SerializedName("messageVersion")
   @FormatValidation(inclusion = FormatValidation.InclusionType.REQUIRED,
                    pattern = "\\d{1,2}\\.\\d{1,2}.\\d{1,2}")
   String messageVersion;

   @SerializedName("messageType")
   @FormatValidation(inclusion = FormatValidation.InclusionType.REQUIRED,maxLength = 4, minLength = 4)
   String messageType;
   
   /**
    * Enum resolved from messageType by the deserializer; it is null when the field is absent, not
    * a primitive or not a known value, and validate then reports an invalid message.
    */
   transient MessageType parsedType;


   /**
    * Set by parseResponse from the Content-Type header; validate uses its subtype to reject a
    * challenge response that arrived unencrypted.
    */
   transient MediaType contentType;

   transient ResponseValidationHelper validationHelper = new ResponseValidationHelper();
   /**
    * Parsed JSON tree attached by the deserializer and used for the per-field format checks.
    */
   transient JsonObject jsonObject;

   static class ResponseMessageDeserializer implements JsonDeserializer<ParsedMessage> {

      /**
       * Reads messageType and deserializes C_RES into ChallengeTexts and ERROR into ErrorResponse
       * through the context, so their registered adapters apply. Any other type, or a missing
       * type, falls back to plain parsing into the base class. In every case parsedType and
       * jsonObject are attached to the result.
       */
      public ParsedMessage parseMessage(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) {
         ParsedMessage result ;
         JsonObject jo = json.getAsJsonObject();
         JsonElement typeEl =jo.get("messageType");
         MessageType mt = null;
         if (typeEl != null && typeEl.isJsonPrimitive()) {
            mt = EnumLookup.fromValue(MessageType.class, typeEl.getAsString());
            Type messageType = null ;
            if (mt == MessageType.C_RES){
               // The token subclass exists only to carry the generic type; getType yields
               // ChallengeTexts here.
               messageType = new CresResponseTypeToken(this).getType();
               result = context.deserialize(json, messageType);
            } else  if (mt == MessageType.ERROR){
               messageType = new ErrorResponseTypeToken(this).getType();
               result = context.deserialize(json, messageType);
            }else {
               result = null ;
            }
         }else {
            result = null ;
         }
         if (result == null) {
            // A new Gson without the registered adapters is used, so this call does not come back
            // into this deserializer.
            result = (new Gson()).fromJson(json.toString(), ParsedMessage.class);
         }
         result.parsedType =  mt ;
         result.jsonObject = jo;
         return result;
      }

      @Override
      public ParsedMessage deserialize(JsonElement json, Type typeOfT,
                        JsonDeserializationContext context) {
         return parseMessage(json, typeOfT, context);
      }
   }




   /**
    * Registers the deserializers for the base message and its nested types, parses, and stores the
    * untouched response text in rawJson. An empty body or a JSON null holds no message and throws
    * JsonSyntaxException.
    */
   private static ParsedMessage parseJson(String response) {

      Gson gson = new GsonBuilder().
              registerTypeAdapter(ParsedMessage.class, new ResponseMessageDeserializer()).
              registerTypeAdapter(ChallengeTexts.class, new ChallengeTexts.ChallengeTextsDeserializer()).
              registerTypeAdapter(ErrorResponse.class, new ErrorResponse.ErrorResponseDeserializer()).
              registerTypeAdapter(ChallengeField.class, new ChallengeField.ChallengeFieldDeserializer()).
              create();
      ParsedMessage result = gson.fromJson(response, ParsedMessage.class);
      if (result == null) {
         throw new JsonSyntaxException("No message in the response");
      }
      result.rawJson = response;
      return result;
   }


   /**
    * Throws WrappedException when decryption fails, and CheckedSdkException on malformed JSON or
    * an unsupported content type. For example, "application/json; charset=UTF-8" parses the body
    * directly, while "text/html" is rejected.
    */
   static ParsedMessage parseResponse(String response, String contentTypeField,
                                      ChallengeContext challengeContext)
           throws WrappedException, CheckedSdkException {
      Logger log = new Logger(ParsedMessage.class);
      ParsedMessage result = null;
      MediaType mediatype = MediaType.parse(contentTypeField);
      if (mediatype != null
              && "application".equals(mediatype.getType())
              && "jose".equals(mediatype.getSubtype()) ) {
         String json = null;
         try {
            JweHelper helper = new JweHelper();
            // Decryption depends on the ACS's ephemeral public key and the SDK's ephemeral private
            // key held by challengeContext; any failure inside the helper is wrapped and rethrown.
            json = helper.decryptJwe(response.getBytes(),
                    challengeContext.getAcsEphemPubKey().getBytes(),
                    challengeContext.getSdkEphemeralKeys().getPrivateKey(),
                    PrivaDor2ServiceImpl.KEY_TYPE);
         } catch (Exception e) {
            log.warning("Can not decrypt response from ACS", e);
            throw new WrappedException(e);
         }

         try{
            result = parseJson(json);
         } catch (JsonSyntaxException e) {
            log.warning("Can not parse as JSON response from ACS", e);
            throw new CheckedSdkException(e);
         }

      }else if (mediatype != null
              && "application".equals(mediatype.getType())
              && "json".equals(mediatype.getSubtype()) ) {

         try{
            result = parseJson(response);
         } catch (JsonSyntaxException e) {
            log.warning("Can not parse as JSON response from ACS", e);
            throw new CheckedSdkException(e);
         }
      } else {
         log.info("Unexpected content type was received in response from ACS: "
                 +contentTypeField);
         throw new CheckedSdkException();
      }
      // Kept for validate, which checks the subtype.
      result.contentType = mediatype;
      return result;
   }



   /**
    * Checks run in a fixed order and the first failure wins: missing type, missing version,
    * version format, exact version, type format, unknown type, type not allowed here, unencrypted
    * challenge response, then duplicate keys. For example, a well-formed messageVersion of "2.2.0"
    * stops at MESSAGE_VERSION_NOT_SUPPORTED. An empty ValidationResult means the message is
    * valid.
    */
   ValidationResult validate(Context context, ChallengeContext challengeContext) {
      if (TextUtils.isEmpty(messageType)) {
         return buildError(Error.MESSAGE_NOT_RECOGNISED,
                 context.getString(R.string.msg_invalid_formatted));
      }

      if (TextUtils.isEmpty(messageVersion)) {
         return buildError(Error.REQUIRED_ELEMENT_MISSING,
                 "messageVersion");
      }

      if (!validationHelper
              .isValidFormattedField(this.getClass(), "messageVersion", jsonObject)) {
         return buildError(Error.INVALID_FORMAT_OF_ELEMENTS,
                 "messageVersion");
      }
      // Only exactly "2.1.0" is accepted, and the error carries that supported version as its
      // element text.
      if (!"2.1.0".equals(messageVersion)) {

         return buildError(Error.MESSAGE_VERSION_NOT_SUPPORTED,"2.1.0");
      }

      if (!validationHelper
              .isValidFormattedField(this.getClass(), "messageType", jsonObject)) {
         return buildError(Error.INVALID_FORMAT_OF_ELEMENTS,
                 "messageType");
      }

      if (!TextUtils.isEmpty(messageType)&& parsedType == null)
         return buildError(Error.MESSAGE_RECEIVED_INVALID,
                 context.getString(R.string.msg_invalid_message_type));

      if (!EnumLookup.isAllowedMessageType(parsedType)) {
         return buildError(Error.VALID_MESSAGE_SENT_FROM_INAPPROPRIATE_COMPONENT,
                 context.getString(R.string.msg_invalid_message_for_receiving_component));
      }

      // A C_RES that arrived as plain JSON instead of a JOSE body is reported as a decryption
      // failure; contentType is set only by parseResponse, so validate expects a message produced
      // there.
      if ("json".equals(contentType.getSubtype()) && parsedType == MessageType.C_RES) {
         return buildError(Error.DATA_DECRYPTION_FAILURE,
                 context.getString(R.string.msg_can_not_decrypt_cres));
      }

      // Duplicate keys are looked for in rawJson, and all that are found are returned together
      // under DUPLICATE_DATA_ELEMENT.
      Set<String> duplicates = validationHelper.checkForDuplicates(rawJson);
      if (duplicates.isEmpty()) {
         return new ValidationResult();
      } else {
         return new ValidationResult(Error.DUPLICATE_DATA_ELEMENT, duplicates);
      }
   }

   /**
    * Wraps a single element name or message text in a set, the form ValidationResult takes for
    * its invalid elements.
    */
   ValidationResult buildError(Error error, String messageText) {
      Set<String> invalidElements = new HashSet<>();
      invalidElements.add(messageText);
      return new ValidationResult(error, invalidElements);
   }


   MessageType getMessageType() {
      return parsedType;
   }
}
