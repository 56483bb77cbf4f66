/*
 * Posts an error message as JSON on a background thread without waiting for a result. The response
 * is ignored and failures are only logged, so no caller learns whether delivery succeeded.
 */
package com.privador.android.sdk;

import android.os.AsyncTask;

import java.io.IOException;

final class ErrorMessageTask
        extends AsyncTask<Void, Void, Void> {

    final SdkErrorMessage request;
    private final Logger log = new Logger(BackgroundTasks.class);

    ErrorMessageTask(SdkErrorMessage request) {
        this.request = request;
    }

    /**
     * Always returns null; exceptions from serialization or the network never leave the task.
     */
    @Override
    protected Void doInBackground(Void... requests) {
        try {
            String reqJson = request.toJson();
            NetworkClient client = new NetworkClient();
            client.post(reqJson, request.contextData,
                    "application/JSON; charset=UTF-8");

        } catch (IOException e) {
            log.error("Error request failed: ", e);
        } catch (Exception e) {
            log.error("Can not make challenge request: ", e);
        }
        return null;
    }

}
