/*
 * Posts a serialized challenge request on a background thread and reports the outcome on the UI
 * thread through BackgroundTasks.ResultCallback. doInBackground stores the response body, content type
 * or exception in fields, and onPostExecute reads them afterwards. Those fields are the only
 * channel between the two phases.
 */
package com.privador.android.sdk;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

final class ChallengeRequestTask
        extends AsyncTask<Void, Void, Void> {

    /**
     * Written only in doInBackground; read in onPostExecute, which runs after it.
     */
    String responseBody;
    String contentType;
    final ChallengeRequest request;
    final BackgroundTasks.ResultCallback callback;
    Exception error;
    private final Logger log = new Logger(BackgroundTasks.class);

    ChallengeRequestTask(ChallengeRequest request,BackgroundTasks.ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * A null body counts as failure. Any exception from serialization or posting is stored rather
     * than thrown, so the task always completes normally.
     */
    @Override
    protected Void doInBackground(Void... requests) {
        try {
            String reqJson = request.toJson();
            NetworkClient client = new NetworkClient();
            NetworkClient.Response response = client.post(reqJson, request.endpointUrl,
                    "application/jose; charset=UTF-8");

            if (response.body == null) {
                error = new Exception("Error posting challenge request");
                log.warning("", error);
            } else {
                // The body bytes are decoded as UTF-8 whatever content type was returned; the
                // content type is passed on separately.
                responseBody = new String(response.body, StandardCharsets.UTF_8);
                contentType = response.contentType;
                log.info("Success challenge request: "+ responseBody);
                log.info("Header 'Content-Type': "+ contentType);
            }
        } catch (IOException e) {
            log.error("Challenge request failed: ", e);
            error = e;
        } catch (Exception e) {
            log.error("Can not make challenge request: ", e);
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (error == null) {
            callback.onResult(responseBody, contentType);
        } else {
            // Timeouts are reported apart from failures: a SocketTimeoutException from post
            // reaches onTimeout, while a null body reaches onFailure.
            if (error instanceof SocketTimeoutException) {
                callback.onTimeout(error);
            } else {
                callback.onFailure(error);
            }
        }
        super.onPostExecute(aVoid);
    }
}
