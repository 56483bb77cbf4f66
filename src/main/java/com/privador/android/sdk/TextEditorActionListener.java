/*
 * Sends the soft keyboard's Done action to submitCode, the same path the submit button uses.
 */
package com.privador.android.sdk;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TextEditorActionListener implements TextView.OnEditorActionListener {
    final TextChallengeFragment fragment;

    TextEditorActionListener(TextChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true marks the event as handled; any other action returns false, so default
        // handling continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submitCode();
            return true;
        }
        return false;
    }
}
