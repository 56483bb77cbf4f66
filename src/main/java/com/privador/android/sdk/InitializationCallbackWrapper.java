/*
 * Passes initialization results on to an optional callback. On success it first marks the SDK
 * initialized, so the flag is set even when no callback was given. Errors leave the flag
 * unchanged.
 */
package com.privador.android.sdk;

class InitializationCallbackWrapper implements PrivaDorServiceInitializationCallback {

    final NdsThreeDSSDK sdk;
    final PrivaDorServiceInitializationCallback callback;

    InitializationCallbackWrapper(NdsThreeDSSDK sdk, PrivaDorServiceInitializationCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onSuccess() {
        sdk.initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
