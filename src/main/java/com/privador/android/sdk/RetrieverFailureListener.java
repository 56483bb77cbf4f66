/*
 * Handles a failure to start the SMS retriever by logging it; smsReceiver then stays null, so the
 * code must be typed by hand and onDetach skips unregistering.
 */
package com.privador.android.sdk;

import com.google.android.gms.tasks.OnFailureListener;

class RetrieverFailureListener implements OnFailureListener {

    final TextChallengeFragment fragment;

    RetrieverFailureListener(TextChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.log.error("Failed to start retriever", e);
    }
}
