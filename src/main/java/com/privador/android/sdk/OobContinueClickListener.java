/*
 * Click handler for the out-of-band continue button; it submits through the fragment's callback
 * with a null answer, because this flow collects no input.
 */
package com.privador.android.sdk;

import android.view.View;

class OobContinueClickListener implements View.OnClickListener {
    final OobFragment fragment;

    OobContinueClickListener(OobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callback.onMessage(null);
    }
}
