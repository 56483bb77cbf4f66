/*
 * Submit-button handler for the text challenge; it shares submitCode with the keyboard Done
 * action, so the empty-input check applies to both.
 */
package com.privador.android.sdk;

import android.view.View;

class TextSubmitClickListener implements View.OnClickListener {
    final TextChallengeFragment fragment;

    TextSubmitClickListener(TextChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitCode();
    }
}
