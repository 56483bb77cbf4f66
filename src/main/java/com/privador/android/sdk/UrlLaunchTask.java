package com.privador.android.sdk;

import android.net.Uri;

/**
 * Hands the data that the ACS's HTML form sent to its challenge URL on to the screen's callback,
 * on the UI thread.
 */
class UrlLaunchTask implements Runnable {
    final ChallengeWebClient client;
    final Uri uri;

    UrlLaunchTask(ChallengeWebClient client, Uri uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    public void run() {
        client.fragment.callback.onMessage(uri.getEncodedQuery());
    }
}
