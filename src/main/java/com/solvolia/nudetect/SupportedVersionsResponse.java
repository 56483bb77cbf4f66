package com.solvolia.nudetect;

import com.solvolia.nudetect.exceptions.JsonDecodeException;
import com.solvolia.nudetect.internal.APIResponse;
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
 * The response object containing information about the supported {@link ApiVersionType} range.
 */
public final class SupportedVersionsResponse
extends APIResponse
implements ISyncable {
    protected static final Map< String, FieldMetadata< IMetadataProvider > > FIELD_METADATA = new HashMap<>();

    private ApiVersionType threeDSServerStartVersion;
    private ApiVersionType threeDSServerEndVersion;
    private UUID threeDSServerTransID;
    private String acsStartProtocolVersion;
    private String acsEndProtocolVersion;
    private URL threeDSMethodURL;
    private String dsStartProtocolVersion;
    private String dsEndProtocolVersion;
    private List< MessageExtensionAttributes > messageExtension;
    private Double aCSVersion;
    private String dsIdentifier;

    @Override
    public void initDefaults() {
        super.initDefaults();
    }

    /**
     * Creates a new instance from a given JSON string.
     *
     * @param aJson the JSON to convert
     * @return a new SupportedVersionsResponse.
     * @throws JsonDecodeException if the JSON string can't be successfully converted into a SupportedVersionsResponse
     */
    public static SupportedVersionsResponse fromJson( final String aJson )
    throws JsonDecodeException {
        final SupportedVersionsResponse inst = new SupportedVersionsResponse();
        JsonSerializer.readJsonIntoInstance( inst, aJson );
        return inst;
    }

    /**
     * Creates a new instance from a given {@link Map}.
     *
     * @param aMap the {@link Map} to convert
     * @return a new SupportedVersionsResponse.
     * @throws JsonDecodeException if the map can't be successfully converted into a SupportedVersionsResponse
     */
    public static SupportedVersionsResponse fromMap( final Map< String, Object > aMap )
    throws JsonDecodeException {
        final SupportedVersionsResponse inst = new SupportedVersionsResponse();
        new JsonSerializer().readMapIntoInstance( inst, aMap, aMap );
        return inst;
    }

    @Override
    public Map< String, FieldMetadata< IMetadataProvider > > getFieldMetadata() {
        return FIELD_METADATA;
    }

    static {
        FIELD_METADATA.putAll( APIResponse.FIELD_METADATA );

        FIELD_METADATA.put( "threeDSServerStartVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getThreeDSServerStartVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final ApiVersionType value = ObjectUtils.castTo( ApiVersionType.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setThreeDSServerStartVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ApiVersionType.fromObject( aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.API_VERSION_TYPE )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "threeDSServerEndVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getThreeDSServerEndVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final ApiVersionType value = ObjectUtils.castTo( ApiVersionType.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setThreeDSServerEndVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ApiVersionType.fromObject( aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.API_VERSION_TYPE )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "threeDSServerTransID", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getThreeDSServerTransID()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final UUID value = ObjectUtils.castTo( UUID.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setThreeDSServerTransID( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        final UUID result = new UUID();
                        result.setRawValue( aValue );
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.UUID )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .addProperty( Property.ALLOW_EMPTY, new IFunction< IMetadataProvider, Boolean >() {
                            @Override
                            public Boolean apply( final IMetadataProvider aProvider ) {
                                final SupportedVersionsResponse typedProvider = ( SupportedVersionsResponse ) aProvider;
                                return false;
                            }
                        })
                        .build()
                )
        );

        FIELD_METADATA.put( "acsStartProtocolVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getAcsStartProtocolVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String value = ObjectUtils.castTo( String.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setAcsStartProtocolVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( String.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.STRING )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.STRING )
                        .addContext( FieldMetadata.ValidatorContext.T )
                        .addProperty( Property.MAX_LENGTH, Integer.valueOf( 8 ) )
                        .addProperty( Property.MIN_LENGTH, Integer.valueOf( 5 ) )
                        .build()
                )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "acsEndProtocolVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getAcsEndProtocolVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String value = ObjectUtils.castTo( String.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setAcsEndProtocolVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( String.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.STRING )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.STRING )
                        .addContext( FieldMetadata.ValidatorContext.T )
                        .addProperty( Property.MAX_LENGTH, Integer.valueOf( 8 ) )
                        .addProperty( Property.MIN_LENGTH, Integer.valueOf( 5 ) )
                        .build()
                )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "threeDSMethodURL", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getThreeDSMethodURL()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final URL value = ObjectUtils.castTo( URL.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setThreeDSMethodURL( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        final URL result = new URL();
                        result.setRawValue( aValue );
                        return result;
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.URL )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "dsStartProtocolVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getDsStartProtocolVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String value = ObjectUtils.castTo( String.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setDsStartProtocolVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( String.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.STRING )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.STRING )
                        .addContext( FieldMetadata.ValidatorContext.T )
                        .addProperty( Property.MAX_LENGTH, Integer.valueOf( 8 ) )
                        .addProperty( Property.MIN_LENGTH, Integer.valueOf( 5 ) )
                        .build()
                )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "dsEndProtocolVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getDsEndProtocolVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String value = ObjectUtils.castTo( String.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setDsEndProtocolVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( String.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.STRING )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.STRING )
                        .addContext( FieldMetadata.ValidatorContext.T )
                        .addProperty( Property.MAX_LENGTH, Integer.valueOf( 8 ) )
                        .addProperty( Property.MIN_LENGTH, Integer.valueOf( 5 ) )
                        .build()
                )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "messageExtension", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getMessageExtension()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final MessageExtensionAttributes value = ObjectUtils.castTo( MessageExtensionAttributes.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).addMessageExtension( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return new MessageExtensionAttributes();
                    }
                })
                .enableDcoSync()
                .enableSerialization()
                .setFieldType( MessageField.Type.MESSAGE_EXTENSION_ATTRIBUTES )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.ARRAY )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .addProperty( Property.MAX_LENGTH, Integer.valueOf( 10 ) )
                        .build()
                )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.T )
                        .addProperty( Property.ALLOW_EMPTY, new IFunction< IMetadataProvider, Boolean >() {
                            @Override
                            public Boolean apply( final IMetadataProvider aProvider ) {
                                final SupportedVersionsResponse typedProvider = ( SupportedVersionsResponse ) aProvider;
                                return false;
                            }
                        })
                        .build()
                )
        );

        FIELD_METADATA.put( "ACSVersion", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getACSVersion()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final Double value = ObjectUtils.castTo( Double.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setACSVersion( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( Double.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.DOUBLE )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );

        FIELD_METADATA.put( "dsIdentifier", new FieldMetadata<>()
                .setValueRetriever( new IFunction< IMetadataProvider, Object >() {
                    @Override
                    public Object apply( final IMetadataProvider aProvider ) {
                        return
                                ( ( aProvider instanceof SupportedVersionsResponse )
                                        ? ( ( SupportedVersionsResponse ) aProvider ).getDsIdentifier()
                                        : null );
                    }
                })
                .setValueSetter( new IBiFunction< IMetadataProvider, Object, FieldMetadata.SetterResult >() {
                    @Override
                    public FieldMetadata.SetterResult apply( final IMetadataProvider aProvider, final Object aValue ) {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if ( aProvider instanceof SupportedVersionsResponse ) {
                            result = FieldMetadata.SetterResult.FAILURE;
                            final String value = ObjectUtils.castTo( String.class, aValue );
                            if ( value != null ) {
                                ( ( SupportedVersionsResponse ) aProvider ).setDsIdentifier( value );
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer( new IFunction< Object, Object >() {
                    @Override
                    public Object apply( final Object aValue ) {
                        return ObjectUtils.castTo( String.class, aValue );
                    }
                })
                .enableSerialization()
                .setFieldType( MessageField.Type.STRING )
                .addValidator(
                        new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate( FieldMetadata.ValidationDelegate.OBJECT )
                        .addContext( FieldMetadata.ValidatorContext.THIS )
                        .build()
                )
        );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasThreeDSServerStartVersion() {
        return this.threeDSServerStartVersion != null;
    }

    /**
     * This value represents the 3DS Server Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server Start protocol version number.
     *
     * @return threeDSServerStartVersion
     */
    public ApiVersionType getThreeDSServerStartVersion() {
        return this.threeDSServerStartVersion;
    }

    /**
     * This value represents the 3DS Server Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server Start protocol version number.
     *
     * @param aValue This value represents the 3DS Server Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server Start protocol version number.
     */
    public void setThreeDSServerStartVersion( final ApiVersionType aValue ) {
        this.threeDSServerStartVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasThreeDSServerEndVersion() {
        return this.threeDSServerEndVersion != null;
    }

    /**
     * This value represents the 3DS Server End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server End protocol version number.
     *
     * @return threeDSServerEndVersion
     */
    public ApiVersionType getThreeDSServerEndVersion() {
        return this.threeDSServerEndVersion;
    }

    /**
     * This value represents the 3DS Server End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server End protocol version number.
     *
     * @param aValue This value represents the 3DS Server End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the 3DS Server End protocol version number.
     */
    public void setThreeDSServerEndVersion( final ApiVersionType aValue ) {
        this.threeDSServerEndVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasThreeDSServerTransID() {
        return this.threeDSServerTransID != null;
    }

    /**
     * The 3DS Server transaction identifier.
     *
     * @return threeDSServerTransID
     */
    public UUID getThreeDSServerTransID() {
        return this.threeDSServerTransID;
    }

    /**
     * The 3DS Server transaction identifier.
     *
     * @param aValue The 3DS Server transaction identifier.
     */
    public void setThreeDSServerTransID( final UUID aValue ) {
        this.threeDSServerTransID = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasAcsStartProtocolVersion() {
        return this.acsStartProtocolVersion != null;
    }

    /**
     * This value represents the ACS Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS Start protocol version number.
     *
     * @return acsStartProtocolVersion
     */
    public String getAcsStartProtocolVersion() {
        return this.acsStartProtocolVersion;
    }

    /**
     * This value represents the ACS Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS Start protocol version number.
     *
     * @param aValue This value represents the ACS Start protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS Start protocol version number.
     */
    public void setAcsStartProtocolVersion( final String aValue ) {
        this.acsStartProtocolVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasAcsEndProtocolVersion() {
        return this.acsEndProtocolVersion != null;
    }

    /**
     * This value represents the ACS End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS End protocol version number.
     *
     * @return acsEndProtocolVersion
     */
    public String getAcsEndProtocolVersion() {
        return this.acsEndProtocolVersion;
    }

    /**
     * This value represents the ACS End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS End protocol version number.
     *
     * @param aValue This value represents the ACS End protocol version number that is supported by the Card Range and that is used to support the 3DS Method. This Data element contains the ACS End protocol version number.
     */
    public void setAcsEndProtocolVersion( final String aValue ) {
        this.acsEndProtocolVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasThreeDSMethodURL() {
        return this.threeDSMethodURL != null;
    }

    /**
     * Fully Qualified URL pointing to the ACS 3DS Method.
     *
     * @return threeDSMethodURL
     */
    public URL getThreeDSMethodURL() {
        return this.threeDSMethodURL;
    }

    /**
     * Fully Qualified URL pointing to the ACS 3DS Method.
     *
     * @param aValue Fully Qualified URL pointing to the ACS 3DS Method.
     */
    public void setThreeDSMethodURL( final URL aValue ) {
        this.threeDSMethodURL = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasDsStartProtocolVersion() {
        return this.dsStartProtocolVersion != null;
    }

    /**
     * Start protocol version number supported by the Directory Server (DS).
     *
     * @return dsStartProtocolVersion
     */
    public String getDsStartProtocolVersion() {
        return this.dsStartProtocolVersion;
    }

    /**
     * Start protocol version number supported by the Directory Server (DS).
     *
     * @param aValue Start protocol version number supported by the Directory Server (DS).
     */
    public void setDsStartProtocolVersion( final String aValue ) {
        this.dsStartProtocolVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasDsEndProtocolVersion() {
        return this.dsEndProtocolVersion != null;
    }

    /**
     * End protocol version number supported by the Directory Server (DS).
     *
     * @return dsEndProtocolVersion
     */
    public String getDsEndProtocolVersion() {
        return this.dsEndProtocolVersion;
    }

    /**
     * End protocol version number supported by the Directory Server (DS).
     *
     * @param aValue End protocol version number supported by the Directory Server (DS).
     */
    public void setDsEndProtocolVersion( final String aValue ) {
        this.dsEndProtocolVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasMessageExtension() {
        return this.messageExtension != null;
    }

    /**
     * Returns the messageExtension list, creating an empty one if it has not been set.
     *
     * @return messageExtension
     */
    public List< MessageExtensionAttributes > getMessageExtension() {
        if ( this.messageExtension == null ) {
            this.messageExtension = new ArrayList<>();
        }
        return this.messageExtension;
    }

    /**
     * Replaces the messageExtension list.
     *
     * @param aValue the new list of MessageExtensionAttributes.
     */
    public void setMessageExtension( final List< MessageExtensionAttributes > aValue ) {
        this.messageExtension = ObjectUtils.normalize( aValue );
    }

    /**
     * Add an instance of MessageExtensionAttributes to the messageExtension array.
     */
    public void addMessageExtension( final MessageExtensionAttributes aValue ) {
        this.getMessageExtension().add( ObjectUtils.normalize( aValue ) );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasACSVersion() {
        return this.aCSVersion != null;
    }

    /**
     * ACS (Access Control Server) version number.
     *
     * @return ACSVersion
     */
    public Double getACSVersion() {
        return this.aCSVersion;
    }

    /**
     * ACS (Access Control Server) version number.
     *
     * @param aValue ACS (Access Control Server) version number.
     */
    public void setACSVersion( final Double aValue ) {
        this.aCSVersion = ObjectUtils.normalize( aValue );
    }

    /**
     * Indicates if this field has been set.
     *
     * @return true if the field has been set, otherwise false.
     */
    public boolean hasDsIdentifier() {
        return this.dsIdentifier != null;
    }

    /**
     * The source for the Directory Server (DS) identifier.
     *
     * @return dsIdentifier
     */
    public String getDsIdentifier() {
        return this.dsIdentifier;
    }

    /**
     * The source for the Directory Server (DS) identifier.
     *
     * @param aValue The source for the Directory Server (DS) identifier.
     */
    public void setDsIdentifier( final String aValue ) {
        this.dsIdentifier = ObjectUtils.normalize( aValue );
    }
}
