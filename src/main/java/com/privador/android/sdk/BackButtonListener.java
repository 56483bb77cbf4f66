package com.privador.android.sdk;

import android.content.DialogInterface;

/**
 * Closes the challenge screen from the dialog shown when the app lost the challenge's state.
 */
class BackButtonListener implements DialogInterface.OnClickListener {
    final ChallengeFlowActivity activity;

    BackButtonListener(ChallengeFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
