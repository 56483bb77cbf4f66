/*
 * Static entry points that each start one AsyncTask: a bitmap load the caller waits on, a
 * fire-and-forget error message post, and a challenge request whose outcome goes to a
 * ResultCallback.
 */
package com.privador.android.sdk;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

final class BackgroundTasks {

    private static final String CLASS_NAME = BackgroundTasks.class.getCanonicalName();

    interface ResultCallback {
        void onResult(String body, String contentType);

        void onFailure(Exception error);

        void onTimeout(Exception error);
    }

    static Bitmap loadBitmap(String url) throws InterruptedException, ExecutionException {
        // get() blocks the calling thread until the load ends and rethrows a failure inside the
        // task as ExecutionException.
        return new BitmapLoadTask(url).execute().get();
    }

    static void sendErrorMessage(SdkErrorMessage errorMessage) {
        new ErrorMessageTask(errorMessage).execute();
    }

    static void sendChallengeRequest(ChallengeRequest request, final ResultCallback callback) {
        new ChallengeRequestTask(request, callback).execute();
    }

    private BackgroundTasks() {
        // to prevent creation
    }
}
