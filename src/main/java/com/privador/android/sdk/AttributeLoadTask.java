/*
 * Runs on a worker thread and reads the attributes through the AttributeManager. It wraps either
 * the list or the caught exception in a runner and posts that runner to a Handler on the main
 * looper, so the callback receives either the result or the error on the main thread.
 */
package com.privador.android.sdk;

import android.os.Looper;

import java.util.List;

class AttributeLoadTask implements Runnable {

    final AttributeLoader loader;
    final AttributeManager reader;
    final AttributeLoader.LoadCallback callback;

    AttributeLoadTask(AttributeLoader loader, AttributeManager reader, AttributeLoader.LoadCallback callback) {
        this.loader = loader;
        this.reader = reader;
        this.callback = callback;
    }

    @Override
    public void run() {
        Runnable runnable;
        try {
            List<Attribute> attributes = this.reader.getAttributes(this.loader.context);
            runnable = new AttributeLoader.SuccessCallbackRunner(attributes, callback);
        } catch (Exception e) {
            runnable = new AttributeLoader.ErrorCallbackRunner(e, callback);
        }
        // The Handler comes from the loader's overridable createHandler rather than being built
        // here.
        this.loader.createHandler(Looper.getMainLooper()).post(runnable);
    }

}
