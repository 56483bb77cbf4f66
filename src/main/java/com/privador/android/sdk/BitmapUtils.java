package com.privador.android.sdk;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutionException;

final class BitmapUtils {

    private static final String CLASS_NAME = BitmapUtils.class.getCanonicalName();

    interface ResultCallback {
        void onResult(String transactionId, String html);

        void onFailure(Exception error);

        void onWarning(Exception error);
    }

    static Bitmap loadBitmap(String url) throws InterruptedException, ExecutionException {
        return new BitmapLoadTask(url).execute().get();
    }

    static void runAsync(SdkErrorMessage errorMessage) {
        new ListenerNotifyTask(errorMessage).execute();
    }

    static void runWithCallback(ChallengeRequest request, final ResultCallback callback) {
        new ResultNotifyTask(request, callback).execute();
    }

    private BitmapUtils() {
        // to prevent creation
    }
}
