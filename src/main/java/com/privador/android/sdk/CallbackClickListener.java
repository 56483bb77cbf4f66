/*
 * Forwards a click to the fragment's callback.onAction; the callback must already be set.
 */
package com.privador.android.sdk;

import android.view.View;

class CallbackClickListener implements View.OnClickListener {
    final BaseChallengeFragment fragment;

    CallbackClickListener(BaseChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onAction();
    }
}
