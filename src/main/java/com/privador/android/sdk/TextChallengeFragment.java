/*
 * Text-entry challenge screen that can also fill in the code from an SMS. After the view is
 * created it starts the Play services SMS retriever. On success, RetrieverSuccessListener
 * registers an SmsReceiver, stored in smsReceiver, and its SmsCodeListener writes the received
 * code into editText. The keyboard Done action and the submit button both lead to submitCode, and
 * the receiver is unregistered on detach.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

public class TextChallengeFragment extends BaseChallengeFragment {

    private final static String tag = TextChallengeFragment.class.getSimpleName();
    final Logger log = new Logger(TextChallengeFragment.class);
    SmsReceiver smsReceiver;

    private void registerSmsRetriever(Context context) {
        Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
        task.addOnSuccessListener(new RetrieverSuccessListener(this));
        task.addOnFailureListener(new RetrieverFailureListener(this));
    }

    /**
     * Empty input shows a dialog and submits nothing; otherwise the keyboard is hidden before the
     * answer goes to the callback.
     */
    final void submitCode() {
        String answer = editText.getText().toString();
        if (answer.isEmpty()) {
            showDialog(getString(R.string.threeds_no_answer_msg), null);
            return;
        }
        hideKeyboard();
        callback.onMessage(answer);
    }

    /**
     * Needs an attached activity and a bound editText, because the window token comes from that
     * field.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_text, container, false);

        super.onCreateView(inflater, container, savedInstanceState);
        bindViews(view);
        bindTexts();
        bindResendText();
        bindSubmitText();
        bindExpandableInfo();
        applyCustomization();
        setResendClickListener();
        bindBrandImages(view);
        editText.setOnEditorActionListener(new TextEditorActionListener(this));
        submitButton.setOnClickListener(new TextSubmitClickListener(this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Context context = getContext();
        // smsReceiver is set only once the retriever has started, so it can be null here, and then
        // unregistering is skipped.
        if (smsReceiver != null && context != null) {
            context.unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retriever is started each time a view is created.
        registerSmsRetriever(getContext());
    }
}
