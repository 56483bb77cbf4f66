/*
 * Defines a message object whose fields are read, written, checked and serialized through a static
 * table of per-field metadata rather than through reflection. A static initializer first copies
 * every entry inherited from Challenge into FIELD_METADATA, then adds or replaces one
 * FieldMetadata per field declared here. Each entry bundles a retriever, a setter, a value
 * initializer, a field type and validators. JsonSerializer fills new instances through that table
 * in fromJson and fromMap. Every ordinary setter passes its argument through ObjectUtils.normalize
 * before storing it. Three getters create their value lazily, so reading a field can change what
 * its has method reports afterwards.
 */
package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.Challenge;
import com.solvolia.nudetect.internal.IBiFunction;
import com.solvolia.nudetect.internal.IFunction;
import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.ISyncable;
import com.solvolia.nudetect.internal.MessageField;
import com.solvolia.nudetect.internal.JsonSerializer;
import com.solvolia.nudetect.internal.ObjectUtils;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds the ISyncable contract to the Challenge base. Generic code reaches the fields declared here
 * only through getFieldMetadata, which hands out the single static table shared by every instance.
 */
public class ChallengeOutcome
        extends Challenge
        implements ISyncable {
   /**
    * Built once per class load and shared by all instances. It holds the inherited Challenge
    * entries plus one entry per field below, keyed by the exact field name, and the rest of the
    * code looks entries up by that name. Because it is a plain HashMap filled in a static block,
    * anything that mutates it later changes the metadata for every ChallengeOutcome at once.
    */
   protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<>();
   
   /**
    * Builds an empty instance and lets JsonSerializer fill it from the JSON text. JsonSerializer
    * finds the fields through getFieldMetadata, so only keys that have an entry in FIELD_METADATA
    * can land on the object. Decode failures surface as the checked JsonDecodeException.
    */
   public static ChallengeOutcome fromJson(String s) throws JsonDecodeException{
      ChallengeOutcome outcome = new ChallengeOutcome();
      JsonSerializer.readJsonIntoInstance(outcome, s);
      return outcome;
   }
   
   /**
    * Same flow as fromJson but starts from an already parsed map. The same map object is passed as
    * both the second and the third argument of readMapIntoInstance. The returned instance is new,
    * so the caller's map is never stored by reference here.
    */
   public static ChallengeOutcome fromMap(Map<String, Object> m) throws JsonDecodeException{
      ChallengeOutcome outcome = new ChallengeOutcome();
      new JsonSerializer().readMapIntoInstance(outcome, m, m);
      return outcome;
   }
   
   

   
   /**
    * Runs the base defaults first, then marks the message type. Reversing the two lines would let
    * anything Challenge.initDefaults sets on messageType replace the C_RES value.
    */
   @Override
   public void initDefaults(){
      super.initDefaults();
      // Assigns the field directly rather than through setMessageType, so this default skips
      // ObjectUtils.normalize.
      this.messageType = MsgType.C_RES;
   }

   
   
   
   /**
    * Each field below is null until set. Its has method reports exactly that null check, except
    * for the lazily created fields noted on their getters.
    */
   private String acsCounterAtoS;

   /**
    * Holds a Base64URL wrapper rather than a String. Its metadata initializer builds one with
    * setRawValue instead of casting the input.
    */
   private Base64URL acsHTML;

   /**
    * An ACSUITemplate value. The metadata initializer gets it from ACSUITemplate.fromObject rather
    * than a cast.
    */
   private ACSUITemplate acsUiType;


   private String challengeAddInfo;
   private BooleanYesNo challengeCompletionInd;
   private String challengeInfoHeader;
   private String challengeInfoLabel;
   private String challengeInfoText;
   private BooleanYesNo challengeInfoTextIndicator;
   /**
    * The only list field. Metadata writes append to it one element at a time through
    * addChallengeSelectInfo instead of replacing it, and its getter creates an empty ArrayList on
    * first read.
    */
   private List <Object > challengeSelectInfo;
   private String expandInfoLabel;
   private String expandInfoText;
   /**
    * Like psImage, this field is created on first read by its getter. Its metadata entry is one of
    * only two in this class with DcoSync enabled.
    */
   private ImageSizes issuerImage;
   /**
    * initDefaults seeds this with MsgType.C_RES. Its metadata also carries an ALLOW_EMPTY rule
    * whose function answers false.
    */
   private MsgType messageType;

   private URL oobAppURL;
   private String oobAppLabel;
   private String oobContinueLabel;
   private ImageSizes psImage;
   private String resendInformationLabel;
   private UUID sdkTransID;
   private String submitAuthenticationLabel;
   private TransactionStatus transStatus;
   private String whitelistingInfoText;
   
   private String whyInfoLabel;
   private String whyInfoText;
    
   
   static {    FIELD_METADATA.putAll(Challenge.FIELD_METADATA); 
      // This entry shows the pattern every entry below repeats: the retriever reads through the
      // getter, the setter writes through the setter, the initializer converts a raw value, and
      // serialization is enabled. The T-context validator is a STRING delegate with LENGTH 3, and
      // the THIS-context validator is an OBJECT delegate with no properties.
      FIELD_METADATA.put("acsCounterAtoS", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               // Every retriever returns null for a target that is not a ChallengeOutcome. The
               // caller therefore cannot tell a foreign target from an unset field on a proper
               // one.
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getAcsCounterAtoS()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               // Setter results have three outcomes. NOT_APPLICABLE means the target is some other
               // IMetadataProvider. FAILURE means it is a ChallengeOutcome but the value could not
               // be used. SUCCESS means the value was stored.
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  // The result is downgraded to FAILURE before the cast, so the only way to reach
                  // SUCCESS is the non-null branch below.
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  // Conversion is left to ObjectUtils.castTo. Whatever it returns for an
                  // unsuitable input, only a non-null result is written.
                  String newValue = ObjectUtils.castTo(String.class, testValue);
                  // Because a null cast result is reported as FAILURE and nothing is written, this
                  // path can never clear a field that is already set. Clearing has to go through
                  // the public setter directly.
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setAcsCounterAtoS(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Converts a raw value for this String field by the same cast the setter uses, so
               // the initializer and the setter agree on what they accept.
               return ObjectUtils.castTo(String.class, testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.STRING)
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.STRING)
            .addContext(FieldMetadata.ValidatorContext.T)
            .addProperty(Property.LENGTH, 3)
            .build())
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
            .addContext(FieldMetadata.ValidatorContext.THIS)
            .build())
      );
      
      
      
      
      // Built into a local first and registered only after both validators are attached at the end
      // of this block. The T-context validator uses the OBJECT delegate, not STRING, with
      // MIN_LENGTH 1 and MAX_LENGTH 100000.
      FieldMetadata<IMetadataProvider> acsHTML = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getAcsHTML()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  Base64URL newValue = ObjectUtils.castTo(Base64URL.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setAcsHTML(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Unlike the String fields, the raw input is not cast but wrapped. A new Base64URL
               // gets the input through setRawValue, so even an input the cast would reject still
               // yields a non-null wrapper here.
               Base64URL value = new Base64URL();
               value.setRawValue(testValue);
               return value;
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.BASE64_URL)
      ;
      // Validators are added to the local after the builder chain ends. FIELD_METADATA only gets
      // this object at the put below, so any lookup of "acsHTML" before that point finds no entry.
      acsHTML.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.T)
         .addProperty(Property.MAX_LENGTH, 100000)
         .addProperty(Property.MIN_LENGTH, 1)
         .build()
      );
      acsHTML.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      // Registration happens last, so the stored entry already carries both validators.
      FIELD_METADATA.put("acsHTML", acsHTML);

      
      
      
      
      
      
      // Only a THIS-context OBJECT validator is attached here, with no length properties, because
      // the value is an ACSUITemplate rather than text.
      FIELD_METADATA.put("acsUiType", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getAcsUiType()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  ACSUITemplate newValue = ObjectUtils.castTo(ACSUITemplate.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setAcsUiType(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Initial values for this enum-like type come from ACSUITemplate.fromObject, while
               // the setter above uses castTo. The two paths can therefore treat the same raw
               // input differently.
               return ACSUITemplate.fromObject(testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.ACSUI_TEMPLATE)
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
            .addContext(FieldMetadata.ValidatorContext.THIS)
            .build()
         )
      );
      
      
      
      // Same String pattern as acsCounterAtoS, but the T-context STRING validator carries only
      // MAX_LENGTH 256 and no MIN_LENGTH. That lower bound is left open, unlike most label and
      // text fields below.
      FieldMetadata<IMetadataProvider> challengeAddInfo = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getChallengeAddInfo()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  String newValue = ObjectUtils.castTo(String.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setChallengeAddInfo(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               return ObjectUtils.castTo(String.class, testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.STRING)
      ;
      // The T-context rule caps the text at 256 and sets no minimum.
      challengeAddInfo.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.STRING)
         .addContext(FieldMetadata.ValidatorContext.T)
         .addProperty(Property.MAX_LENGTH, 256)
         .build()
      );
      challengeAddInfo.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      // Registered after both validators, matching the acsHTML pattern.
      FIELD_METADATA.put("challengeAddInfo", challengeAddInfo);

      
      
      
      
      
      
      
      // A BooleanYesNo field. The setter casts the input to BooleanYesNo, while the initializer
      // converts it with BooleanYesNo.fromObject. Only the THIS-context OBJECT validator is
      // attached.
      FIELD_METADATA.put("challengeCompletionInd", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getChallengeCompletionInd()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  BooleanYesNo newValue = ObjectUtils.castTo(BooleanYesNo.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setChallengeCompletionInd(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // A raw input goes through fromObject here, so the initializer may accept a form
               // that the castTo in the setter above turns into null and FAILURE.
               return BooleanYesNo.fromObject(testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.BOOLEAN_YES_NO)
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
            .addContext(FieldMetadata.ValidatorContext.THIS)
            .build()
         )
      );
      
      
      
      // The local name ends in MD, but the map key is still the plain field name
      // "challengeInfoHeader". The key, not the variable, must match what the serializer looks up.
      FieldMetadata<IMetadataProvider> challengeInfoHeaderMD = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getChallengeInfoHeader()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  String newValue = ObjectUtils.castTo(String.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setChallengeInfoHeader(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               return ObjectUtils.castTo(String.class, testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.STRING)
      ;
      // The T-context STRING rule allows lengths from 1 to 45.
      challengeInfoHeaderMD.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
           .setDelegate(FieldMetadata.ValidationDelegate.STRING)
           .addContext(FieldMetadata.ValidatorContext.T)
           .addProperty(Property.MAX_LENGTH, 45)
           .addProperty(Property.MIN_LENGTH, 1)
           .build()
        );
      challengeInfoHeaderMD.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      // Put after both addValidator calls, so the entry is complete when it becomes visible in the
      // map.
      FIELD_METADATA.put("challengeInfoHeader", challengeInfoHeaderMD);
      
      
      
      
      // Built and registered in one chained expression, with validators attached inside the chain.
      // The T-context STRING rule allows 1 to 45 characters, the same range the other label fields
      // use.
      FIELD_METADATA.put("challengeInfoLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getChallengeInfoLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setChallengeInfoLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      
      // Same chained form as challengeInfoLabel, with a wider T-context range of 1 to 350
      // characters.
      FIELD_METADATA.put("challengeInfoText", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getChallengeInfoText()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setChallengeInfoText(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 350)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      // Mirrors challengeCompletionInd: cast in the setter, fromObject in the initializer, and a
      // THIS-context OBJECT validator only.
      FIELD_METADATA.put("challengeInfoTextIndicator", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getChallengeInfoTextIndicator()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  BooleanYesNo newValue = ObjectUtils.castTo(BooleanYesNo.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setChallengeInfoTextIndicator(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               return BooleanYesNo.fromObject(testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.BOOLEAN_YES_NO)
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
            .addContext(FieldMetadata.ValidatorContext.THIS)
            .build()
         )
      );
      
      
      
      
      // The setter for this list entry appends rather than replaces. Feeding the values [a, b] one
      // at a time yields a list of [a, b]. Feeding the same values again on the same instance
      // yields [a, b, a, b], because earlier elements are never removed. The field type is OBJECT
      // even though the stored value is a List.
      FieldMetadata<IMetadataProvider> challengeSelectInfo = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getChallengeSelectInfo()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  // Casting to Object.class still goes through castTo. The only way to get FAILURE
                  // is for castTo to return null.
                  Object newValue = ObjectUtils.castTo(Object.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).addChallengeSelectInfo(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // The initializer returns the raw input cast to Object, a single element and not a
               // list.
               return ObjectUtils.castTo(Object.class, testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.OBJECT)
         ;
      
      // The T-context OBJECT validator gets an ALLOW_EMPTY property given as a function of the
      // instance rather than a constant. The THIS-context validator uses the ARRAY delegate,
      // unlike every other field here.
      challengeSelectInfo.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                  .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                  .addContext(FieldMetadata.ValidatorContext.T)
                  .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>(){
                     public Boolean apply(IMetadataProvider metaTypeArg){
                        ChallengeOutcome instance = (ChallengeOutcome)metaTypeArg;
                        
                        // This function returns false for every instance and never reads the
                        // instance it casts.
                        return false;
                     }
                  })
                  .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.ARRAY)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              );
              

      // Registered only after the chained addValidator calls on the local, so the stored entry
      // carries both validators.
      FIELD_METADATA.put("challengeSelectInfo", challengeSelectInfo);   
      
      // Label field with the usual T-context STRING range of 1 to 45, built and registered in one
      // expression.
      FIELD_METADATA.put("expandInfoLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getExpandInfoLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setExpandInfoLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      // Same shape as expandInfoLabel, but the T-context STRING range is 1 to 256.
      FIELD_METADATA.put("expandInfoText", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getExpandInfoText()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setExpandInfoText(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 256)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      // The initializer ignores its input and always produces a fresh empty ImageSizes. The
      // setter, by contrast, requires the input to cast to ImageSizes. DcoSync is enabled for this
      // entry, which sets it and psImage apart from the other fields.
      FieldMetadata<IMetadataProvider> issuerImage = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getIssuerImage()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  ImageSizes newValue = ObjectUtils.castTo(ImageSizes.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setIssuerImage(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // The argument is discarded, so no raw value ever seeds an ImageSizes through this
               // path.
               return new ImageSizes();
            }
         })
         .enableDcoSync()
         .enableSerialization()
         .setFieldType(MessageField.Type.IMAGE_SIZES)
         
         ;
      issuerImage.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      // Registered after its single THIS-context OBJECT validator is attached.
      FIELD_METADATA.put("issuerImage", issuerImage);
      
      
      
      
      
      
      // Put first and then reopened through FIELD_METADATA.get below. The put must stay ahead of
      // that get, or the get returns null and the static initializer fails.
      FIELD_METADATA.put("messageType", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getMessageType()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  MsgType newValue = ObjectUtils.castTo(MsgType.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setMessageType(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Raw inputs become a MsgType through MsgType.fromObject, while the setter only
               // accepts what castTo turns into a MsgType.
               return MsgType.fromObject(testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.MSG_TYPE)
         );
      // Adds the THIS-context validator after registration by looking the entry up by key, so this
      // key must match the one used in the put above. The ALLOW_EMPTY function returns false for
      // every instance.
      FIELD_METADATA.get("messageType").addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                  .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                  .addContext(FieldMetadata.ValidatorContext.THIS)
                  .addProperty(Property.ALLOW_EMPTY, new IFunction<IMetadataProvider, Boolean>(){
                     public Boolean apply(IMetadataProvider metaTypeArg){
                        ChallengeOutcome instance = (ChallengeOutcome)metaTypeArg;
                        
                        // Constant false, independent of the instance. The cast result above is
                        // never read.
                        return false;
                     }
                  })
                  .build()
              );
              
      
      
      
      
      // Like acsHTML, the initializer wraps the raw input in a new URL through setRawValue instead
      // of casting it. Both validators are attached afterwards through lookups by key.
      FIELD_METADATA.put("oobAppURL", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getOobAppURL()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  URL newValue = ObjectUtils.castTo(URL.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setOobAppURL(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // A URL wrapper is always created, even if the input is unsuitable. Whatever
               // setRawValue makes of the input stays inside the wrapper.
               URL value = new URL();
               value.setRawValue(testValue);
               return value;
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.URL)
      );
      // The T-context rule uses the OBJECT delegate with only MAX_LENGTH 256. This works only
      // because the put for "oobAppURL" above has already run.
      FIELD_METADATA.get("oobAppURL").addValidator(new FieldMetadata.ValidatorMetadata.Builder()
               .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
               .addContext(FieldMetadata.ValidatorContext.T)
               .addProperty(Property.MAX_LENGTH, 256)
               .build()
      );
      // A second lookup by the same key adds the THIS-context validator, giving this entry the
      // same two-validator layout as most others.
      FIELD_METADATA.get("oobAppURL").addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      
      
      
      
      // Label field, with a T-context STRING range of 1 to 45 set inside the chain.
      FIELD_METADATA.put("oobAppLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getOobAppLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setOobAppLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      
      
      

      // Identical in form to oobAppLabel, with the same 1 to 45 range.
      FIELD_METADATA.put("oobContinueLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getOobContinueLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setOobContinueLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      
      
      
      // Same shape as issuerImage: the initializer ignores its input, DcoSync is enabled, and
      // there is a single THIS-context OBJECT validator.
      FieldMetadata<IMetadataProvider> psImage = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getPsImage()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  ImageSizes newValue = ObjectUtils.castTo(ImageSizes.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setPsImage(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Always a new empty ImageSizes, whatever raw value is passed.
               return new ImageSizes();
            }
         })
         .enableDcoSync()
         .enableSerialization()
         .setFieldType(MessageField.Type.IMAGE_SIZES)
         
         ;
      // Attached to the local before the put below, so the entry is complete when it is
      // registered.
      psImage.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
         .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      FIELD_METADATA.put("psImage", psImage);
      
      
      
      
      

      // Label field with the common 1 to 45 T-context STRING range.
      FIELD_METADATA.put("resendInformationLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getResendInformationLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setResendInformationLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      
      
      

      // The initializer wraps the input in a new UUID through setRawValue, like the URL and
      // Base64URL fields. Only a THIS-context OBJECT validator is attached, with no length
      // properties.
      FieldMetadata <IMetadataProvider > sdkTransID = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getSdkTransID()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  UUID newValue = ObjectUtils.castTo(UUID.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setSdkTransID(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // A UUID wrapper object is built for any input. Its content is whatever setRawValue
               // derives from the raw value.
               UUID value = new UUID();
               value.setRawValue(testValue);
               return value;
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.UUID)
      ;
      // Added to the local before registration below.
      sdkTransID.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
               .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      
      FIELD_METADATA.put("sdkTransID", sdkTransID);
      
      
      

      // Label field with a 1 to 45 T-context STRING range, built in one expression.
      FIELD_METADATA.put("submitAuthenticationLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getSubmitAuthenticationLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setSubmitAuthenticationLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      

      // Enum-like field: the setter casts to TransactionStatus, and the initializer uses
      // TransactionStatus.fromObject. The local carries an MD suffix, while the map key stays the
      // field name.
      FieldMetadata<IMetadataProvider> transStatusMD = new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getTransStatus()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  TransactionStatus newValue = ObjectUtils.castTo(TransactionStatus.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setTransStatus(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               // Conversion of raw input for this field goes through fromObject rather than the
               // setter's cast.
               return TransactionStatus.fromObject(testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.TRANSACTION_STATUS)
         ;
      transStatusMD.addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                  .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
         .addContext(FieldMetadata.ValidatorContext.THIS)
         .build()
      );
      
      // Registered after its validator, keyed "transStatus" to match the field name.
      FIELD_METADATA.put("transStatus", transStatusMD);
      
      
      
      
      
      
      
      
      // This entry has only one validator. It uses the OBJECT delegate in the THIS context and
      // carries MAX_LENGTH 64 there, instead of the separate T-context STRING rule the other text
      // fields use. There is no MIN_LENGTH.
      FIELD_METADATA.put("whitelistingInfoText", new FieldMetadata<IMetadataProvider>()
         .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
            @Override
            public Object apply(IMetadataProvider metaTypeArg){
               return (metaTypeArg instanceof ChallengeOutcome) 
                  ? ((ChallengeOutcome)metaTypeArg).getWhitelistingInfoText()
                  : null;
            }
            
         })
         .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
            @Override
            public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
               FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
               
               if (metaTypeArg instanceof ChallengeOutcome) {
                  result = FieldMetadata.SetterResult.FAILURE;
                  
                  String newValue = ObjectUtils.castTo(String.class, testValue);
                  if (newValue != null) {
                     ((ChallengeOutcome)metaTypeArg).setWhitelistingInfoText(newValue);
                     result = FieldMetadata.SetterResult.SUCCESS;
                  }
               }
               
               return result;
            } 
         })
         .setValueInitializer(new IFunction<Object, Object>(){
            @Override
            public Object apply(Object testValue){
               return ObjectUtils.castTo(String.class, testValue);
            }
         })
         .enableSerialization()
         .setFieldType(MessageField.Type.STRING)
         .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
            .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
            .addContext(FieldMetadata.ValidatorContext.THIS)
            .addProperty(Property.MAX_LENGTH, 64)
            .build()
         )
      );
      
      

      // Label field with a 1 to 45 T-context STRING range.
      FIELD_METADATA.put("whyInfoLabel", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getWhyInfoLabel()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setWhyInfoLabel(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 45)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
      
      

      // Last entry. It uses the same 1 to 256 T-context STRING range as expandInfoText. When the
      // static block ends, FIELD_METADATA holds the inherited entries plus one entry per field
      // declared in this class.
      FIELD_METADATA.put("whyInfoText", new FieldMetadata<IMetadataProvider>()
              .setValueRetriever(new IFunction<IMetadataProvider, Object>(){
                 @Override
                 public Object apply(IMetadataProvider metaTypeArg){
                    return (metaTypeArg instanceof ChallengeOutcome) 
                       ? ((ChallengeOutcome)metaTypeArg).getWhyInfoText()
                       : null;
                 }
                 
              })
              .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>(){
                 @Override
                 public FieldMetadata.SetterResult apply(IMetadataProvider metaTypeArg, Object testValue){
                    FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                    
                    if (metaTypeArg instanceof ChallengeOutcome) {
                       result = FieldMetadata.SetterResult.FAILURE;
                       
                       String newValue = ObjectUtils.castTo(String.class, testValue);
                       if (newValue != null) {
                          ((ChallengeOutcome)metaTypeArg).setWhyInfoText(newValue);
                          result = FieldMetadata.SetterResult.SUCCESS;
                       }
                    }
                    
                    return result;
                 } 
              })
              .setValueInitializer(new IFunction<Object, Object>(){
                 @Override
                 public Object apply(Object testValue){
                    return ObjectUtils.castTo(String.class, testValue);
                 }
              })
              .enableSerialization()
              .setFieldType(MessageField.Type.STRING)
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.STRING)
                      .addContext(FieldMetadata.ValidatorContext.T)
                      .addProperty(Property.MAX_LENGTH, 256)
                      .addProperty(Property.MIN_LENGTH, 1)
                      .build()
              )
              .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                      .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                      .addContext(FieldMetadata.ValidatorContext.THIS)
                      .build()
              )
           );
   }
   
   /**
    * Returns the static table itself, not a copy, so every instance reports the same map. A caller
    * that modifies it changes the metadata used for all ChallengeOutcome objects.
    */
   @Override
   public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata(){
      return FIELD_METADATA;
   }
   
   
   /**
    * Reports presence only. A value that normalize turned into null reads as absent here.
    */
   public boolean hasAcsCounterAtoS(){
      return acsCounterAtoS != null;
   }

   public String getAcsCounterAtoS(){
      return this.acsCounterAtoS;
   }
   
   
   /**
    * Every setter in this class stores the result of ObjectUtils.normalize rather than the
    * argument itself. Whatever normalize maps an input to is what the getter and has method see
    * afterwards.
    */
   public void setAcsCounterAtoS(String acsCounterAtoS){
      this.acsCounterAtoS = ObjectUtils.normalize(acsCounterAtoS);
   }
   

   /**
    * True only once a non-null Base64URL has been stored. Reading it through getAcsHTML never
    * creates one.
    */
   public boolean hasAcsHTML(){
      return acsHTML != null;
   }

   public Base64URL getAcsHTML(){
      return this.acsHTML;
   }
   
   
   /**
    * Same normalize step as the other setters, applied to the Base64URL wrapper.
    */
   public void setAcsHTML(Base64URL acsHTML){
      this.acsHTML = ObjectUtils.normalize(acsHTML);
   }
   

   public boolean hasAcsUiType(){
      return acsUiType != null;
   }

   public ACSUITemplate getAcsUiType(){
      return this.acsUiType;
   }
   
   
   public void setAcsUiType(ACSUITemplate acsUiType){
      this.acsUiType = ObjectUtils.normalize(acsUiType);
   }
   

   /**
    * Null means the text was never set or was normalized away. The metadata setter cannot reset
    * it, because it refuses null.
    */
   public boolean hasChallengeAddInfo(){
      return challengeAddInfo != null;
   }

   public String getChallengeAddInfo(){
      return this.challengeAddInfo;
   }
   
   
   public void setChallengeAddInfo(String challengeAddInfo){
      this.challengeAddInfo = ObjectUtils.normalize(challengeAddInfo);
   }
   

   /**
    * Plain null check. This getter does not create a default, so an unset indicator stays null.
    */
   public boolean hasChallengeCompletionInd(){
      return challengeCompletionInd != null;
   }

   public BooleanYesNo getChallengeCompletionInd(){
      return this.challengeCompletionInd;
   }
   
   
   public void setChallengeCompletionInd(BooleanYesNo challengeCompletionInd){
      this.challengeCompletionInd = ObjectUtils.normalize(challengeCompletionInd);
   }
   

   public boolean hasChallengeInfoHeader(){
      return challengeInfoHeader != null;
   }

   public String getChallengeInfoHeader(){
      return this.challengeInfoHeader;
   }
   
   
   public void setChallengeInfoHeader(String challengeInfoHeader){
      this.challengeInfoHeader = ObjectUtils.normalize(challengeInfoHeader);
   }
   
   
   public boolean hasChallengeInfoLabel(){
      return challengeInfoLabel != null;
   }
   
   public String getChallengeInfoLabel(){
      return this.challengeInfoLabel;
   }
   
   
   public void setChallengeInfoLabel(String challengeInfoLabel){
      this.challengeInfoLabel = ObjectUtils.normalize(challengeInfoLabel);
   }
   

   public boolean hasChallengeInfoText(){
      return challengeInfoText != null;
   }

   public String getChallengeInfoText(){
      return this.challengeInfoText;
   }
   
   
   public void setChallengeInfoText(String challengeInfoText){
      this.challengeInfoText = ObjectUtils.normalize(challengeInfoText);
   }
   
   
   
   public boolean hasChallengeInfoTextIndicator(){
      return challengeInfoTextIndicator != null;
   }

   public BooleanYesNo getChallengeInfoTextIndicator(){
      return this.challengeInfoTextIndicator;
   }
   
   
   public void setChallengeInfoTextIndicator(BooleanYesNo challengeInfoTextIndicator){
      this.challengeInfoTextIndicator = ObjectUtils.normalize(challengeInfoTextIndicator);
   }
   

   /**
    * This can be false before any read and true after, because getChallengeSelectInfo creates the
    * list as a side effect. Callers that need to know whether the field was ever supplied must
    * check it before reading the getter.
    */
   public boolean hasChallengeSelectInfo(){
      return challengeSelectInfo != null;
   }

   /**
    * Never returns null. On first call it installs an empty ArrayList in the field, and later
    * calls return that same list, so changes made to the returned list change this object.
    */
   public List<Object> getChallengeSelectInfo(){
      if (this.challengeSelectInfo == null) {
         this.challengeSelectInfo = new ArrayList<Object>();
      }
      return this.challengeSelectInfo;
   }
   
   /**
    * Replaces the whole list with the normalized argument. If that result is null, the next getter
    * call creates a fresh empty list.
    */
   public void setChallengeSelectInfo(List<Object> challengeSelectInfo){
      this.challengeSelectInfo = ObjectUtils.normalize(challengeSelectInfo);
   }
   
   /**
    * Appends one normalized element through the lazy getter, so the first call creates the list. A
    * null element is added as whatever normalize returns for it.
    */
   public void addChallengeSelectInfo(Object challengeSelectInfo){
      this.getChallengeSelectInfo().add(ObjectUtils.normalize(challengeSelectInfo));
   }

   

   public boolean hasExpandInfoLabel(){
      return expandInfoLabel != null;
   }

   public String getExpandInfoLabel(){
      return this.expandInfoLabel;
   }
   
   
   public void setExpandInfoLabel(String expandInfoLabel){
      this.expandInfoLabel = ObjectUtils.normalize(expandInfoLabel);
   }

   
   public boolean hasExpandInfoText(){
      return expandInfoText != null;
   }

   public String getExpandInfoText(){
      return this.expandInfoText;
   }
   
   
   public void setExpandInfoText(String expandInfoText){
      this.expandInfoText = ObjectUtils.normalize(expandInfoText);
   }
   

   /**
    * Like hasChallengeSelectInfo, this flips to true after the first getIssuerImage call, because
    * that getter installs an empty ImageSizes. The metadata retriever calls the getter, so any
    * read through the metadata also installs one.
    */
   public boolean hasIssuerImage(){
      return issuerImage != null;
   }

   /**
    * Never returns null. The first call stores a new empty ImageSizes, and later calls return that
    * same object.
    */
   public ImageSizes getIssuerImage(){
      if (this.issuerImage == null) {
         this.issuerImage = new ImageSizes();
      }
      return this.issuerImage;
   }
   
   
   public void setIssuerImage(ImageSizes issuerImage){
      this.issuerImage = ObjectUtils.normalize(issuerImage);
   }
   

   /**
    * Usually true on an instance built after initDefaults, which stores C_RES.
    */
   public boolean hasMessageType(){
      return messageType != null;
   }

   public MsgType getMessageType(){
      return this.messageType;
   }
   
   
   /**
    * Lets callers replace the C_RES default set in initDefaults. The stored value still goes
    * through normalize.
    */
   public void setMessageType(MsgType messageType){
      this.messageType = ObjectUtils.normalize(messageType);
   }
   

   
   public boolean hasOobAppURL(){
      return oobAppURL != null;
   }
   
   public URL getOobAppURL(){
      return this.oobAppURL;
   }
   
   
   public void setOobAppURL(URL oobAppURL){
      this.oobAppURL = ObjectUtils.normalize(oobAppURL);
   }
   

   public boolean hasOobAppLabel(){
      return oobAppLabel != null;
   }

   
   public String getOobAppLabel(){
      return this.oobAppLabel;
   }
   
   
   public void setOobAppLabel(String oobAppLabel){
      this.oobAppLabel = ObjectUtils.normalize(oobAppLabel);
   }
   

   public boolean hasOobContinueLabel(){
      return oobContinueLabel != null;
   }

   public String getOobContinueLabel(){
      return this.oobContinueLabel;
   }
   
   
   public void setOobContinueLabel(String oobContinueLabel){
      this.oobContinueLabel = ObjectUtils.normalize(oobContinueLabel);
   }
   

   
   /**
    * Flips to true once getPsImage has run, even if no image was ever supplied.
    */
   public boolean hasPsImage(){
      return psImage != null;
   }
   
   /**
    * Lazily creates and keeps an empty ImageSizes, the same as getIssuerImage.
    */
   public ImageSizes getPsImage(){
      if (this.psImage == null) {
         this.psImage = new ImageSizes();
      }
      return this.psImage;
   }
   
   
   public void setPsImage(ImageSizes psImage){
      this.psImage = ObjectUtils.normalize(psImage);
   }
   

   public boolean hasResendInformationLabel(){
      return resendInformationLabel != null;
   }

   public String getResendInformationLabel(){
      return this.resendInformationLabel;
   }
   
   
   public void setResendInformationLabel(String resendInformationLabel){
      this.resendInformationLabel = ObjectUtils.normalize(resendInformationLabel);
   }
   
   

   
   /**
    * Null until a UUID wrapper is stored. The metadata initializer builds one for any input, but
    * the setter path only stores what castTo turns into a UUID.
    */
   public boolean hasSdkTransID(){
      return sdkTransID != null;
   }
   
   public UUID getSdkTransID(){
      return this.sdkTransID;
   }
   
   
   public void setSdkTransID(UUID sdkTransID){
      this.sdkTransID = ObjectUtils.normalize(sdkTransID);
   }
   


   public boolean hasSubmitAuthenticationLabel(){
      return submitAuthenticationLabel != null;
   }

   public String getSubmitAuthenticationLabel(){
      return this.submitAuthenticationLabel;
   }
   
   
   public void setSubmitAuthenticationLabel(String submitAuthenticationLabel){
      this.submitAuthenticationLabel = ObjectUtils.normalize(submitAuthenticationLabel);
   }
   

   
   /**
    * Plain null check. No default status is set anywhere in this class.
    */
   public boolean hasTransStatus(){
      return transStatus != null;
   }
   
   public TransactionStatus getTransStatus(){
      return this.transStatus;
   }
   
   
   public void setTransStatus(TransactionStatus transStatus){
      this.transStatus = ObjectUtils.normalize(transStatus);
   }
   
   
   
   /**
    * Presence check for the only text field whose length rule sits in the THIS-context validator.
    */
   public boolean hasWhitelistingInfoText(){
      return whitelistingInfoText != null;
   }

   public String getWhitelistingInfoText(){
      return this.whitelistingInfoText;
   }
   
   
   public void setWhitelistingInfoText(String whitelistingInfoText){
      this.whitelistingInfoText = ObjectUtils.normalize(whitelistingInfoText);
   }
   

   
   public boolean hasWhyInfoLabel(){
      return whyInfoLabel != null;
   }

   public String getWhyInfoLabel(){
      return this.whyInfoLabel;
   }
   
   
   public void setWhyInfoLabel(String whyInfoLabel){
      this.whyInfoLabel = ObjectUtils.normalize(whyInfoLabel);
   }
   
   
   
   public boolean hasWhyInfoText(){
      return whyInfoText != null;
   }

   public String getWhyInfoText(){
      return this.whyInfoText;
   }
   
   
   /**
    * Last field setter. Like every other field setter, it stores the normalized value, so a
    * maintainer adding a field here should keep the normalize step and add a matching
    * FIELD_METADATA entry keyed by the field name.
    */
   public void setWhyInfoText(String whyInfoText){
      this.whyInfoText = ObjectUtils.normalize(whyInfoText);
   }
}
