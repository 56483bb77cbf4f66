/*
 * Runs once the SMS retriever has started. It creates an SmsReceiver wired to SmsCodeListener,
 * stores it on the fragment so onDetach can unregister it, and registers it for the SMS_RETRIEVED
 * broadcast.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;

class RetrieverSuccessListener implements OnSuccessListener<Void> {

    final TextChallengeFragment fragment;

    RetrieverSuccessListener(TextChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void aVoid) {
        fragment.log.info("Successfully started retriever");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        Context context = fragment.getContext();
        if (context != null) {
            // A receiver of an earlier view of the fragment is unregistered before its successor
            // takes its place.
            if (fragment.smsReceiver != null) {
                context.unregisterReceiver(fragment.smsReceiver);
            }
            fragment.smsReceiver = new SmsReceiver(new SmsCodeListener(this));
            // Requiring SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
            // permission; if the fragment is no longer attached, no receiver is made.
            context.registerReceiver(fragment.smsReceiver, intentFilter,
                    SmsRetriever.SEND_PERMISSION, null);
        }
    }
}
