/*
 * Sets up the 3DS2 service and creates its transactions. initialize first validates each
 * configured directory server's JWK public key and CA certificate, stores the application context
 * and settings, reads the app ID, and starts an asynchronous attribute load.
 * ProcessorCallbackAdapter routes the load's outcome into processAttributes or notifyError, which
 * report it through the callback set beforehand with setInitializationCallback. Only a successful
 * processAttributes marks the service initialized. Every other public method requires that state.
 * Transactions get this service and read its state through the package getters.
 */
package com.privador.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.DirectoryServer;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.Transaction;
import org.garmeza.threeds.core.Warning;
import org.garmeza.threeds.core.exceptions.InvalidInputException;
import org.garmeza.threeds.core.exceptions.SDKAlreadyInitializedException;
import org.garmeza.threeds.core.exceptions.SDKNotInitializedException;
import org.garmeza.threeds.core.ui.UiCustomization;

/**
 * The 3DS2 service: checks the configuration, collects the device attributes in the background and
 * runs the device checks, then reports through the initialization callback; creates transactions
 * for the configured directory servers.
 */
public final class PrivaDor2ServiceImpl implements ThreeDS2Service {

    static final String SDK_VERSION = "2.1.0";
    static final String SDK_REFERENCE_NUMBER = "3DS_LOA_SDK_PRDR_020100_00001";
    /** Party V info of the key derivation between the SDK and the ACS (CReq and CRes). */
    static final String KEY_TYPE = "ACS";

    /**
     * May be null, in which case the outcome of initialization is reported to no one; set it
     * before calling initialize.
     */
    private PrivaDorServiceInitializationCallback initializationCallback;
    private Context context;
    private ConfigParameters configParameters;
    private String locale;
    private UiCustomization uiCustomization;
    private String sdkAppId;
    /**
     * Null until processAttributes succeeds and again after cleanup; getWarnings reads its warning
     * map.
     */
    private AttributeWarnings deviceInfoConfig;
    /**
     * Becomes true only after the attributes have loaded and been processed, not when initialize
     * returns, so checkInitialized fails while loading is still running.
     */
    private boolean initialized;

    void setInitializationCallback(PrivaDorServiceInitializationCallback initializationCallback) {
        this.initializationCallback = initializationCallback;
    }

    @Override
    public void initialize(Context context, ConfigParameters configParameters, String locale, UiCustomization uiCustomization) {
        // A second initialize after a successful one throws; after cleanup clears the flag,
        // initialize may run again.
        if (initialized) {
            throw new SDKAlreadyInitializedException("ThreeDS Service already initialized", null);
        }
        if (context == null || configParameters == null) {
            throw new InvalidInputException("'context' and 'configParameters' can not be null!");
        }
        // Validation runs before any field is assigned, so if it throws, the service keeps its
        // earlier state.
        JweHelper jweHelper = new JweHelper();
        for (DirectoryServer directoryServer : configParameters.getDirectoryServers().values()) {
            jweHelper.validateJwkPublicKey(directoryServer.getPublicKeyJwk());
            jweHelper.validateX509Certificate(directoryServer.getCaCertificatePem());
        }
        // The application context is kept rather than the caller's, so the service does not hold
        // on to a short-lived component such as an Activity.
        this.context = context.getApplicationContext();
        this.configParameters = configParameters;
        this.locale = locale;
        this.uiCustomization = uiCustomization;
        // Uses the stored application context, so it must come after that assignment.
        this.sdkAppId = new AppIdStore(this.context).getAppId();
        // The load completes later; initialize returns before the callback hears anything.
        AttributeLoaderFactory.create(this.context).loadAttributesAsync(new ProcessorCallbackAdapter(this));
    }

    void processAttributes(List<Attribute> attributes) {
        try {
            // If building the warnings throws, the error goes to the callback and initialized
            // stays false.
            deviceInfoConfig = new AttributeWarnings(context, attributes);
        } catch (RuntimeException e) {
            notifyError(e);
            return;
        }
        initialized = true;
        if (initializationCallback != null) {
            initializationCallback.onSuccess();
        }
    }

    void notifyError(Exception error) {
        if (initializationCallback != null) {
            initializationCallback.onError(error);
        }
    }

    /**
     * Guards cleanup, createTransaction, getSDKVersion and getWarnings.
     */
    private void checkInitialized() {
        if (!initialized) {
            throw new SDKNotInitializedException("ThreeDS Service not initialized", null);
        }
    }

    @Override
    public void cleanup(Context context) {
        checkInitialized();
        // Clears the flag and the settings; context, locale and sdkAppId are kept, and the config
        // getters then return null.
        initialized = false;
        deviceInfoConfig = null;
        configParameters = null;
        uiCustomization = null;
    }

    @Override
    public Transaction createTransaction(String directoryServerId, String messageVersionNumber) {
        checkInitialized();
        // A directory server id that is not a key of the configured map is rejected below.
        DirectoryServer directoryServer = configParameters.getDirectoryServers().get(directoryServerId);
        if (directoryServer == null) {
            throw new InvalidInputException(String.format("Unknown directory server '%s'", directoryServerId));
        }
        // The transaction keeps a reference to this service and reads its configuration through
        // the package getters.
        return new NdsChallengeTransaction(directoryServer, this);
    }

    @Override
    public String getSDKVersion() {
        checkInitialized();
        return SDK_VERSION;
    }

    @Override
    public List<Warning> getWarnings() {
        checkInitialized();
        // Copies the map's values into a new list, so changes to the returned list do not touch
        // the warning map.
        return new ArrayList<>(deviceInfoConfig.getWarnings().values());
    }

    Context getContext() {
        return context;
    }

    AttributeWarnings getDeviceInfoConfig() {
        return deviceInfoConfig;
    }

    /** No issuer image is known before the first challenge response. */
    ImageVariantSelector getIssuerImage() {
        return null;
    }

    ConfigParameters getConfigParameters() {
        return configParameters;
    }

    UiCustomization getUiCustomization() {
        return uiCustomization;
    }

    String getSdkAppId() {
        return sdkAppId;
    }
}
