/*
 * Receives the outcome of SMS retrieval and reaches the fragment through the parent listener. A
 * received code only fills the text field, so the user still has to submit it; a timeout is just
 * logged.
 */
package com.privador.android.sdk;

class SmsCodeListener implements SmsReceiver.SmsListener {

    final RetrieverSuccessListener parentListener;

    SmsCodeListener(RetrieverSuccessListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onTimeout() {
        parentListener.fragment.log.info("Code has not been received: Time out");
    }

    @Override
    public void onCodeReceived(String code) {
        parentListener.fragment.log.info("Code has been received");
        parentListener.fragment.editText.setText(code);
    }
}
