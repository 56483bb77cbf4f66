/*
 * Dialog click listener that does nothing itself; AlertDialog still closes after its positive
 * button is pressed.
 */
package com.privador.android.sdk;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final BaseChallengeFragment fragment;

    NoOpClickListener(BaseChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
