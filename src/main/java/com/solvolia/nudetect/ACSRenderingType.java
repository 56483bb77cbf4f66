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

import java.util.HashMap;
import java.util.Map;

/**
 * Class containing acsInterface, uiType information.
 */
public final class ACSRenderingType
        extends AbstractConvertible
        implements ISyncable
{

    /**
     * {@inheritDoc}
     * <p>To initialize default fields in memory.
     */
    @Override
    public void initDefaults()
    {
        super.initDefaults();
    }

    protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

    static
    {
        FIELD_METADATA.putAll(AbstractConvertible.FIELD_METADATA);
        FIELD_METADATA.put("acsInterface", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>()
                {
                    @Override
                    public Object apply(IMetadataProvider param)
                    {
                        return param instanceof ACSRenderingType ? ((ACSRenderingType) param).getAcsInterface() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
                {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider param, Object value)
                    {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (param instanceof ACSRenderingType)
                        {
                            result = FieldMetadata.SetterResult.FAILURE;
                            ACSInterface castedValue = ObjectUtils.castTo(ACSInterface.class, value);
                            if (castedValue != null)
                            {
                                ((ACSRenderingType) param).setAcsInterface(castedValue);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>()
                {
                    @Override
                    public Object apply(Object param)
                    {
                        return ACSInterface.fromObject(param);
                    }
                })
                .enableSerialization()
                .setFieldType(MessageField.Type.ACS_INTERFACE)
                .addValidator(new FieldMetadata.ValidatorMetadata.Builder()
                        .setDelegate(FieldMetadata.ValidationDelegate.OBJECT)
                        .addContext(FieldMetadata.ValidatorContext.THIS)
                        .build()
                )
        );

        FIELD_METADATA.put("acsUiTemplate", new FieldMetadata<IMetadataProvider>()
                .setValueRetriever(new IFunction<IMetadataProvider, Object>()
                {
                    @Override
                    public Object apply(IMetadataProvider param)
                    {
                        return param instanceof ACSRenderingType ? ((ACSRenderingType) param).getAcsUiTemplate() : null;
                    }
                })
                .setValueSetter(new IBiFunction<IMetadataProvider, Object, FieldMetadata.SetterResult>()
                {
                    @Override
                    public FieldMetadata.SetterResult apply(IMetadataProvider param, Object value)
                    {
                        FieldMetadata.SetterResult result = FieldMetadata.SetterResult.NOT_APPLICABLE;
                        if (param instanceof ACSRenderingType)
                        {
                            result = FieldMetadata.SetterResult.FAILURE;
                            ACSUITemplate castedValue = ObjectUtils.castTo(ACSUITemplate.class, value);
                            if (castedValue != null)
                            {
                                ((ACSRenderingType) param).setAcsUiTemplate(castedValue);
                                result = FieldMetadata.SetterResult.SUCCESS;
                            }
                        }
                        return result;
                    }
                })
                .setValueInitializer(new IFunction<Object, Object>()
                {
                    @Override
                    public Object apply(Object param)
                    {
                        return ACSUITemplate.fromObject(param);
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

    }

    private ACSInterface acsInterface;
    private ACSUITemplate acsUiTemplate;

    /**
     * Converts a Json String to a ACSRenderingType object
     *
     * @param json A Json String
     * @return ACSRenderingType
     * @throws JsonDecodeException
     */
    public static ACSRenderingType fromJson(String json)
            throws JsonDecodeException
    {
        ACSRenderingType converted = new ACSRenderingType();
        JsonSerializer.readJsonIntoInstance(converted, json);
        return converted;
    }

    /**
     * Converts a Map object to a ACSRenderingType object
     *
     * @param map A Map object
     * @return ACSRenderingType
     * @throws JsonDecodeException
     */
    public static ACSRenderingType fromMap(Map<String,Object> map)
            throws JsonDecodeException
    {
        ACSRenderingType converted = new ACSRenderingType();
        new JsonSerializer().readMapIntoInstance(converted, map, map);
        return converted;
    }

    /**
     * Returns the field metadata of this type.
     */
    @Override
    public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata()
    {
        return FIELD_METADATA;
    }


    /**
     * @return true if acsInterface is defined, false otherwise
     */
    public boolean hasAcsInterface()
    {
        return this.acsInterface != null;
    }

    /**
     * Description: Defines the ACS User Interface Type as whether ACS Native UI or a HTML UI is preferred.</br>
     * Values accepted:
     * <table><tbody>
     * <tr><td>01</td> <td>Native</td></tr>
     * <tr><td>02</td> <td>HTML</td></tr>
     * <tr><td>03</td> <td>Both</td></tr>
     * </tbody></table>
     *
     * @return the acsInterface
     */
    public ACSInterface getAcsInterface()
    {
        return this.acsInterface;
    }

    /**
     * Description: Defines the ACS User Interface Type as whether ACS Native UI or a HTML UI is preferred.</br>
     * Values accepted:
     * <table><tbody>
     * <tr><td>01</td> <td>Native</td></tr>
     * <tr><td>02</td> <td>HTML</td></tr>
     * <tr><td>03</td> <td>Both</td></tr>
     * </tbody></table>
     *
     * @param acsInterface the acsInterface to set
     */
    public void setAcsInterface(ACSInterface acsInterface)
    {
        this.acsInterface = ObjectUtils.normalize(acsInterface);
    }

    /**
     * @return true if acsUiTemplate is defined, false otherwise
     */
    public boolean hasAcsUiTemplate()
    {
        return this.acsUiTemplate != null;
    }

    /**
     * Description: Defines the UI Template Type for an HTML User Interface.</br>
     * Values accepted:
     * <table><tbody>
     * <tr><td>01</td> <td>Text</td></tr>
     * <tr><td>02</td> <td>Single Select</td></tr>
     * <tr><td>03</td> <td>Multi-Select</td></tr>
     * <tr><td>04</td> <td>OOB</td></tr>
     * <tr><td>05</td> <td>HTML Other</td></tr>
     * <tr><td>80-99</td> <td>Reserved</td></tr>
     * </tbody></table>
     *
     * @return the acsUiTemplate or null if not set
     */
    public ACSUITemplate getAcsUiTemplate()
    {
        return this.acsUiTemplate;
    }

    /**
     * Description: Defines the UI Template Type for an HTML User Interface.</br>
     * Values accepted:
     * <table><tbody>
     * <tr><td>01</td> <td>Text</td></tr>
     * <tr><td>02</td> <td>Single Select</td></tr>
     * <tr><td>03</td> <td>Multi-Select</td></tr>
     * <tr><td>04</td> <td>OOB</td></tr>
     * <tr><td>05</td> <td>HTML Other</td></tr>
     * <tr><td>80-99</td> <td>Reserved</td></tr>
     * </tbody></table>
     *
     * @param acsUiTemplate the acsUiTemplate to set, or null
     */
    public void setAcsUiTemplate(ACSUITemplate acsUiTemplate)
    {
        this.acsUiTemplate = ObjectUtils.normalize(acsUiTemplate);
    }

}
