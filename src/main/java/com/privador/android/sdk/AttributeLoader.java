/*
 * Starts attribute loading off the main thread. loadAttributesAsync builds an AttributeManager for
 * the stored context and starts a new thread running an AttributeLoadTask on every call; nothing
 * pools, limits or cancels these threads. The task reports back by posting a SuccessCallbackRunner
 * or an ErrorCallbackRunner to a Handler that createHandler builds.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Loads attributes on a background thread and reports the outcome on the main thread
 */
class AttributeLoader {

    /**
     * Read by AttributeLoadTask on the worker thread when it calls getAttributes.
     */
    Context context;

    AttributeLoader(Context context) {
        this.context = context;
    }

    /**
     * Protected so that a subclass can supply a different Handler for the looper the task passes
     * in, which is the main looper.
     */
    protected Handler createHandler(Looper looper) {
        return new Handler(looper);
    }

    void loadAttributesAsync(LoadCallback callback) {
        AttributeManager reader = new AttributeManager(context);
        new Thread(new AttributeLoadTask(this, reader, callback)).start();
    }

    /**
     * Callback to notify client about any error or success event
     */
    interface LoadCallback {
        void onSuccess(List<Attribute> result);

        void onError(Exception e);
    }

    /**
     * Delivers the loaded attributes
     */
    static class SuccessCallbackRunner implements Runnable {
        private final List<Attribute> attributes;
        private final LoadCallback callback;

        SuccessCallbackRunner(List<Attribute> attributes, LoadCallback callback) {
            this.attributes = attributes;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.callback.onSuccess(attributes);
        }

    }

    /**
     * Delivers the loading error
     */
    static class ErrorCallbackRunner implements Runnable {

        private final Exception exception;
        private final LoadCallback callback;

        ErrorCallbackRunner(Exception exception, LoadCallback callback) {
            this.exception = exception;
            this.callback = callback;
        }

        @Override
        public void run() {
            this.callback.onError(exception);
        }
    }

}
