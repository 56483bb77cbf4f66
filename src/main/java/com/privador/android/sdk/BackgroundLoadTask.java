/*
 * Loads the advertising id on a worker thread and hands back either the result or the caught
 * exception through one-element arrays shared with the thread waiting on the latch.
 */
package com.privador.android.sdk;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

final class BackgroundLoadTask implements Runnable {
    final AdvertisingIdLoader.AdvertisingId[] results;
    final Context context;
    final Exception[] errors;
    final CountDownLatch latch;

    BackgroundLoadTask(AdvertisingIdLoader.AdvertisingId[] results, Context context, Exception[] errors, CountDownLatch latch) {
        this.results = results;
        this.context = context;
        this.errors = errors;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            this.results[0] = new AdvertisingIdLoader().getAdvertisingId(context);
        } catch (Exception e) {
            errors[0] = e;
        }
        // Reached after both success and a caught exception, so the waiting thread is released
        // either way.
        latch.countDown();
    }
}
