package com.privador.android.sdk;

public interface PrivaDorServiceInitializationCallback {
    /**
     * The success callback feedback
     */
     void onSuccess();

    /**
     * The error callback feedback
     *
     * @param e The exception object
     */
     void onError(Exception e);
}
