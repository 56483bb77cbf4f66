/*
 * Bridges results broadcast by the challenge screen back to the caller's ChallengeStatusReceiver.
 * It is registered through LocalBroadcastManager and maps the "result" extra onto exactly one
 * callback, passing the transaction id and any error extras. It then unregisters itself.
 * "checkState" broadcasts are ignored and leave it registered.
 */
package com.privador.android.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.garmeza.threeds.core.ChallengeStatusReceiver;
import org.garmeza.threeds.core.CompletionEvent;
import org.garmeza.threeds.core.ErrorMessage;
import org.garmeza.threeds.core.ProtocolErrorEvent;
import org.garmeza.threeds.core.RuntimeErrorEvent;

class ChallengeBroadcastReceiver extends BroadcastReceiver {

    final ChallengeStatusReceiver receiver;
    final NdsChallengeTransaction transaction;
    final Activity activity;
    ChallengeBroadcastReceiver(NdsChallengeTransaction trans, ChallengeStatusReceiver recv, Activity act) {
        this.transaction = trans;
        this.receiver = recv;
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("checkState".equals(intent.getAction())) {
            // state checks need no handling and keep the receiver registered
        } else {
            // A missing or unknown "result" string makes valueOf throw. In that case no callback
            // fires and the receiver stays registered.
            TransactionStatus status = TransactionStatus.valueOf(intent.getStringExtra("result"));

            // AUTHENTICATED and NOT_AUTHENTICATED both count as completion and differ only in the
            // status value passed.
            if (status == TransactionStatus.AUTHENTICATED || status == TransactionStatus.NOT_AUTHENTICATED) {
                this.receiver.completed(
                        new CompletionEvent(transaction.transactionId, status.getValue()));

            } else if (status == TransactionStatus.CANCELLED) {
                this.receiver.cancelled();
            } else if (status == TransactionStatus.PROTOCOL_ERROR) {
                String errorCode = intent.getStringExtra("error_code");
                String errorMsg = intent.getStringExtra("msg");
                String errorDetail = intent.getStringExtra("detail");

                // The protocol error message carries the code, message and detail extras. The
                // runtime error branch below reads only the code and message.
                ErrorMessage msg = new ErrorMessage(this.transaction.transactionId,
                        errorCode, errorMsg, errorDetail);
                this.receiver.protocolError(new ProtocolErrorEvent(this.transaction.transactionId, msg));
            } else if (status == TransactionStatus.RUNTIME_ERROR) {
                String errorCode = intent.getStringExtra("error_code");
                String errorMsg = intent.getStringExtra("msg");
                this.receiver.runtimeError(new RuntimeErrorEvent(errorCode, errorMsg));
            } else if (status == TransactionStatus.TIMEOUT) {
                this.receiver.timedout();
            }
            // Runs after every status that gets past valueOf, including ones with no matching
            // branch. unregisterReceiver removes the receiver from both filters it was registered
            // with, so later "challengesFinished" or "checkState" broadcasts no longer reach it.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        }
    }
}
