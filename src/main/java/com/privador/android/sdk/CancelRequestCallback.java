package com.privador.android.sdk;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Once the cancelling CReq has gone to the ACS, whatever it answered, reports the challenge as
 * cancelled and closes the challenge screen.
 */
class CancelRequestCallback implements BackgroundTasks.ResultCallback {
    final ChallengeFlowActivity activity;

    CancelRequestCallback(ChallengeFlowActivity activity) {
        this.activity = activity;
    }

    private void finishCancelled() {
        activity.dismissProgress();
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionStatus.CANCELLED.toString());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        activity.finish();
    }

    @Override
    public void onResult(String body, String contentType) {
        finishCancelled();
    }

    @Override
    public void onFailure(Exception error) {
        finishCancelled();
    }

    @Override
    public void onTimeout(Exception error) {
        finishCancelled();
    }
}
