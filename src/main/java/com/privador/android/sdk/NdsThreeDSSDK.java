/*
 * The public entry point that wraps one PrivaDor2ServiceImpl. initialize registers a wrapped
 * callback on the service before starting it, so callbacks raised during startup reach the caller.
 * getThreeDSService returns the service only once initialized is true and throws
 * SDKNotInitializedException otherwise.
 */
package com.privador.android.sdk;

import android.content.Context;

import org.garmeza.threeds.core.ConfigParameters;
import org.garmeza.threeds.core.ThreeDS2Service;
import org.garmeza.threeds.core.exceptions.SDKNotInitializedException;
import org.garmeza.threeds.core.ui.UiCustomization;

public final class NdsThreeDSSDK {

    private final Context context;
    private final ConfigParameters configParameters;
    private final String locale;
    private final UiCustomization uiCustomization;
    private final PrivaDor2ServiceImpl service;
    /**
     * Starts false; no code in this class sets it, and it is package-private.
     */
    boolean initialized = false;

    public NdsThreeDSSDK(Context context, ConfigParameters configParameters, String locale, UiCustomization uiCustomization) {
        this.context = context;
        this.configParameters = configParameters;
        this.locale = locale;
        this.uiCustomization = uiCustomization;
        service = new PrivaDor2ServiceImpl();
    }

    public ThreeDS2Service getThreeDSService() {
        if (initialized) {
            return service;
        } else {
            throw new SDKNotInitializedException("ThreeDS Service not initialized", null);
        }
    }

    public void initialize(PrivaDorServiceInitializationCallback initCallback) {
        service.setInitializationCallback(new InitializationCallbackWrapper(this, initCallback));
        try {
            service.initialize(context, configParameters, locale, uiCustomization);
        } catch (Exception e) {
            if (initCallback != null) {
                initCallback.onError(e);
            }
        }
    }

    public boolean isServiceInitialized() {
        return initialized;
    }
}
