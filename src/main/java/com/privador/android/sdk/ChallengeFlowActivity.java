/*
 * Runs the challenge screens for one transaction, with a ChallengeContext shared by every step.
 * onCreate reads the context, applies theming, and sends a "checkState" local broadcast. It then
 * either sends the first challenge request or replays the stored last response. Each response
 * reaches ResponseCallback.onResult, which parses and validates it, checks the deadline and the
 * message counter, and then either shows a fragment chosen by UI type or ends the flow. Fragment
 * input goes back out through SubmitListener as a new request. Every exit sends a
 * "challengesFinished" local broadcast with a "result" extra and, for errors, "error_code", "msg"
 * and sometimes "detail", then finishes.
 */
package com.privador.android.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import org.garmeza.threeds.core.ui.ButtonType;

public class ChallengeFlowActivity extends AppCompatActivity {

    /**
     * Comes from the launching intent or from the saved bundle. It holds the error counter, the
     * absolute deadline, the brand images and the last accepted response body.
     */
    private ChallengeContext transactionContext;
    /**
     * The fragment now on screen; onSaveInstanceState saves its state only when this is non-null.
     */
    protected BaseChallengeFragment fragment;
    Button cancelButton;
    AlertDialog alertDialog;
    private ProgressDialog progressDialog;
    /**
     * One ResponseCallback instance is shared by the first request and every submit request.
     */
    private BackgroundTasks.ResultCallback dispatchCallback;
    private TimeoutHandler timeoutHandler;
    /**
     * Fragment state read back in onCreate; handleResponse applies it to the next fragment it
     * builds and then clears it.
     */
    private Fragment.SavedState fragmentSavedState;

    /**
     * Joins names with ", " and no trailing separator; for example ["a", "b"] gives "a, b", and an
     * empty collection gives "".
     */
    private String joinValues(Collection<String> invalidFieldNames) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> iter = invalidFieldNames.iterator();
        while (iter.hasNext()) {
            stringBuilder.append(iter.next());
            if (iter.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // replace removes any earlier challenge fragment, so only one fragment sits in the
        // container.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    private void cancelChallenge(ChallengeCancelEnumeration cancelReason) {
        showProgress();
        ChallengeRequest request = ChallengeRequest.create(transactionContext);
        request.setCancelReason(cancelReason.getValue());
        BackgroundTasks.sendChallengeRequest(request, new CancelRequestCallback(this));
    }

    private void handleErrorMessage(ErrorResponse errorResponse) {
        String errorCode = errorResponse.getErrorCode();
        String description = errorResponse.getErrorDescription();
        String errorDetail = errorResponse.getErrorDetail();
        finishWithProtocolError(errorCode, description, errorDetail);
    }

    /**
     * NOT_COMPLETED means the server wants another step, so a new fragment is built. Any other
     * indicator ends the flow with the response's transaction status as the result.
     */
    private void handleResponse(ChallengeTexts challengeTexts) {
        if (challengeTexts.getCompletionIndicator() == ChallengeCompletionIndicator.NOT_COMPLETED) {
            // Brand images are only filled in while one of them is still missing, so the first
            // response that carries an image keeps it.
            if (transactionContext.getIssuerImage() == null || transactionContext.getPaymentSystemImage() == null) {
                updateBrandImages(challengeTexts);
            }

            fragment = createFragment(transactionContext, challengeTexts);
            fragment.setCallback(new SubmitListener(challengeTexts.getUiType()));

            // Saved state is used once, so only the first fragment after the activity is recreated
            // gets the earlier user input back.
            if (this.fragmentSavedState != null) {
                fragment.setInitialSavedState(this.fragmentSavedState);
                this.fragmentSavedState = null;
            }

            showFragment(fragment);
        } else {
            Intent intent = new Intent("challengesFinished");
            intent.putExtra("result", challengeTexts.getTransactionStatus().toString());
            LocalBroadcastManager.getInstance(ChallengeFlowActivity.this).sendBroadcast(intent);
            ChallengeFlowActivity.this.finish();
        }
    }

    private void finishWithError(String errorCode, String description) {
        finishWithRuntimeError(errorCode, description);
    }

    private void finishWithProtocolError(String errorCode, String description, String errorDetail) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionStatus.PROTOCOL_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("msg", description);
        intent.putExtra("detail", errorDetail);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    private void showAppLostStateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_msg_app_lost_state, transactionContext.getTransactionId()));

        builder.setPositiveButton(getString(R.string.btn_back_to_app), new BackButtonListener(this));

        alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.dialog_title_app_lost_state));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * getTimeoutMillis is an absolute time in milliseconds. Once it has passed, the response is
     * not checked or shown and the flow ends as a timeout.
     */
    private void handleChallengeResult(ChallengeTexts texts) throws CounterMismatchException {
        if (transactionContext.getTimeoutMillis() < System.currentTimeMillis()) {
            timeoutHandler.handleTimeout();
        } else {
            verifyChallengeCounter(texts);
            handleResponse(texts);
        }
    }

    /**
     * The context's count must equal the response's counter, and then it advances by one. For
     * example, a stored count of 0 accepts a response with counter 0 and becomes 1, so the next
     * response must carry 1. A mismatch throws, and onResult reports that as
     * DATA_DECRYPTION_FAILURE.
     */
    private void verifyChallengeCounter(ChallengeTexts texts) throws CounterMismatchException {
        int latestErrorCount = transactionContext.getErrorCount();
        int messageCount = texts.getCounter();

        if (latestErrorCount == messageCount) {
            transactionContext.setErrorCount(transactionContext.getErrorCount() + 1);
        } else {
            throw new CounterMismatchException();
        }
    }

    private void finishWithRuntimeError(String errorCode, String description) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionStatus.RUNTIME_ERROR.toString());
        intent.putExtra("error_code", errorCode);
        intent.putExtra("msg", description);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    /**
     * The dialog is built once and reused. It is not cancelable, so the user cannot close it while
     * a request is pending.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void updateBrandImages(ChallengeTexts challengeTexts) {
        if (transactionContext.getIssuerImage() == null && challengeTexts.getIssuerImage() != null) {
            transactionContext.setIssuerImage(challengeTexts.getIssuerImage());
        }

        if (transactionContext.getPaymentSystemImage() == null && challengeTexts.getPaymentSystemImage() != null) {
            transactionContext.setPaymentSystemImage(challengeTexts.getPaymentSystemImage());
        }
    }

    private void cleanupViews() {
        dismissProgress();
        dismissAlertDialog();
    }

    private void dismissAlertDialog(){
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Takes the toolbar's first child as the title view and assumes it is a TextView.
     */
    TextView getTitleView() {
        Toolbar toolbar = findViewById(R.id.action_bar);
        return (TextView) toolbar.getChildAt(0);
    }

    /**
     * Picks the fragment class from the UI type, and any type not listed falls back to
     * ChallengeFragment. It also hands the fragment the texts, the context as its brand image
     * source, and the context's customization applier.
     */
    protected BaseChallengeFragment createFragment(ChallengeContext challengeContext,
                                                   ChallengeTexts challengeTexts) {
        UIType uiType = challengeTexts.getUiType();
        BaseChallengeFragment fragment;

        if (uiType == UIType.TEXT) {
            fragment = new TextChallengeFragment();
        } else if (uiType == UIType.SINGLE_SELECT) {
            fragment = new SingleSelectFragment();
        } else if (uiType == UIType.MULTI_SELECT) {
            fragment = new MultiSelectFragment();
        } else if (uiType == UIType.OOB) {
            fragment = new OobFragment();
        } else {
            fragment = new ChallengeFragment();
        }

        fragment.uiType = uiType;
        fragment.brandImages = challengeContext;
        fragment.challengeTexts = challengeTexts;
        fragment.styler = challengeContext.getCustomizationApplier();

        return fragment;
    }

    /**
     * super is not called, so Back never closes the screen directly; it sends a cardholder cancel
     * request instead.
     */
    @Override
    public void onBackPressed() {
        cancelChallenge(ChallengeCancelEnumeration.CANCEL_BY_CARDHOLDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null stops the framework from restoring fragments by itself. Fragment state is
        // instead restored by hand through fragmentSavedState.
        super.onCreate(null);
        dispatchCallback = new ResponseCallback();
        timeoutHandler = new TimeoutHandler();

        if (savedInstanceState == null) {
            // The first launch requires a "transactionContext" extra; a recreated activity takes
            // the copy saved by onSaveInstanceState.
            transactionContext = (ChallengeContext) getIntent().getExtras().get("transactionContext");
        } else {
            transactionContext = (ChallengeContext) savedInstanceState.get("transactionContext");
            this.fragmentSavedState = (Fragment.SavedState) savedInstanceState.get("fragmentSavedState");
        }
        // The applier must be in place before applyTheme here and before createFragment and
        // onCreateOptionsMenu read it.
        transactionContext.setCustomizationApplier(new CustomizationApplier(this, transactionContext.getUiCustomization()));

        transactionContext.getCustomizationApplier().applyTheme(this);

        setContentView(R.layout.activity_three_ds_challenge);

        getSupportActionBar().setTitle(R.string.app_name);

        // FLAG_SECURE blocks screenshots and screen recording of the challenge window.
        if (transactionContext.isScreenProtected()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // LocalBroadcastManager.sendBroadcast returns false when no receiver matches. In that case
        // the app has lost its state: an error is reported and a dialog is shown instead of any
        // challenge.
        boolean sent = LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("checkState"));

        if (!sent) {
            SdkErrorMessage errorMessage = SdkErrorMessage.create(
                    transactionContext,
                    Error.TRANSIENT_SYSTEM_FAILURE,
                    getString(R.string.msg_app_lost_state));

            BackgroundTasks.sendErrorMessage(errorMessage);
            showAppLostStateDialog();
        } else {
            // A stored response means the screen was recreated, so the last accepted body is
            // rebuilt locally without a new request. It skips validation, the deadline check and
            // the counter check, because the counter already advanced when this body was first
            // accepted.
            if (transactionContext.getLastChallengeResponse() == null) {
                showProgress();
                ChallengeRequest challengeRequest = ChallengeRequest.create(transactionContext);
                BackgroundTasks.sendChallengeRequest(challengeRequest, dispatchCallback);
            } else {
                try {
                    ChallengeTexts cRes = (ChallengeTexts)ParsedMessage.parseResponse(transactionContext.getLastChallengeResponse(), "application/jose; charset=UTF-8", transactionContext);
                    handleResponse(cRes);
                } catch (Exception e) {
                    Error error = Error.GENERIC_SDK_ERROR;
                    finishWithRuntimeError(error.getCode(), error.getDescription());

                    SdkErrorMessage errorMessage = SdkErrorMessage.create(transactionContext, error, e.getMessage());

                    BackgroundTasks.sendErrorMessage(errorMessage);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.three_ds_cancel_menu, menu);

        // The cancel button takes the title's text color first, so customizeButton can still
        // override it afterwards.
        cancelButton = (Button)menu.findItem(R.id.cancel_menu_btn).getActionView();
        cancelButton.setText(R.string.cancel_btn);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        TextView toolbarTextView = getTitleView();
        cancelButton.setTextColor(toolbarTextView.getCurrentTextColor());
        transactionContext.getCustomizationApplier().customizeButton(cancelButton, ButtonType.CANCEL);
        transactionContext.getCustomizationApplier().customizeToolbar(this);

        cancelButton.setOnClickListener(new CancelClickListener(this));

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with onCreate, which reads these same two keys back.
        outState.putSerializable("transactionContext", transactionContext);

        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment.SavedState fragmentState = fragmentManager.saveFragmentInstanceState(fragment);
            outState.putParcelable("fragmentSavedState", fragmentState);
        }
    }

    @Override
    protected void onStop() {
        // Dismisses both dialogs so they do not outlive the stopped activity.
        cleanupViews();
        super.onStop();
    }

    /**
     * Ends the flow after a timeout: it clears dialogs, broadcasts and finishes, and then reports
     * TRANSACTION_TIMED_OUT to the server.
     */
    class TimeoutHandler {

        private void finishWithStatus(final TransactionStatus status) {
            final Intent intent = new Intent("challengesFinished");
            intent.putExtra("result", status.toString());
            // Only RUNTIME_ERROR results get "msg" and "error_code"; a TIMEOUT result carries just
            // "result".
            if (status == TransactionStatus.RUNTIME_ERROR) {
                intent.putExtra("msg", "Timeout occurred!");
                intent.putExtra("error_code", Error.SYSTEM_CONNECTION_FAILURE.getCode());
            }
            LocalBroadcastManager.getInstance(ChallengeFlowActivity.this).sendBroadcast(intent);
            ChallengeFlowActivity.this.finish();
        }

        private void sendTimeoutError(final String errorText) {
            SdkErrorMessage errorMessage = SdkErrorMessage.create(
                    transactionContext,
                    Error.TRANSACTION_TIMED_OUT,
                    errorText);

            BackgroundTasks.sendErrorMessage(errorMessage);
        }

        /**
         * Used when a request times out at the network level, through AbstractCallback.onTimeout.
         */
        public void handleRuntimeTimeout() {
            cleanupViews();
            finishWithStatus(TransactionStatus.RUNTIME_ERROR);
            sendTimeoutError("Timeout occurred!");
        }

        /**
         * Used when the transaction deadline in the context has passed.
         */
        public void handleTimeout() {
            cleanupViews();
            finishWithStatus(TransactionStatus.TIMEOUT);
            sendTimeoutError(Error.TRANSACTION_TIMED_OUT.getDescription());
        }
    }

    abstract class AbstractCallback implements BackgroundTasks.ResultCallback {

        @Override
        public void onTimeout(Exception ex) {
            timeoutHandler.handleRuntimeTimeout();
        }
    }

    /**
     * Turns fragment input into the next challenge request, which is always answered through
     * dispatchCallback.
     */
    class SubmitListener implements BaseChallengeFragment.Callback {

        final UIType uiType;

        SubmitListener(UIType uiType) {
            this.uiType = uiType;
        }

        /**
         * Sends a request with the completion indicator "Y" and no user value.
         */
        @Override
        public void onAction() {
            showProgress();
            ChallengeRequest challengeRequest = ChallengeRequest.create(transactionContext);
            challengeRequest.setCompletionIndicator("Y");
            BackgroundTasks.sendChallengeRequest(challengeRequest, dispatchCallback);
        }

        @Override
        public void onMessage(String value) {
            // The deadline is checked before sending so that no request goes out after the
            // transaction time is up.
            if (transactionContext.getTimeoutMillis() < System.currentTimeMillis()) {
                timeoutHandler.handleTimeout();
            } else {
                showProgress();
                ChallengeRequest challengeRequest = ChallengeRequest.create(transactionContext);

                // OOB ignores the value and only sets the continue flag, HTML sends the value as
                // its HTML value, and every other type sends it as the plain value.
                if (this.uiType == UIType.OOB) {
                    challengeRequest.setOobContinue(true);
                } else if (this.uiType == UIType.HTML) {
                    challengeRequest.setHtmlValue(value);
                } else {
                    challengeRequest.setValue(value);
                }

                BackgroundTasks.sendChallengeRequest(challengeRequest, dispatchCallback);
            }
        }
    }

    class ResponseCallback extends AbstractCallback {

        /**
         * An IOException maps to SYSTEM_CONNECTION_FAILURE (405) and anything else to
         * GENERIC_SDK_ERROR (999). The screen finishes locally first, and then the same error is
         * reported to the server with the exception message.
         */
        @Override
        public void onFailure(Exception ex) {
            dismissProgress();

            Error error;

            if (ex instanceof IOException) {
                error = Error.SYSTEM_CONNECTION_FAILURE;
            } else {
                error = Error.GENERIC_SDK_ERROR;
            }

            finishWithError(error.getCode(), error.getDescription());

            SdkErrorMessage errorMessage = SdkErrorMessage.create(
                    transactionContext,
                    error,
                    ex.getMessage());

            BackgroundTasks.sendErrorMessage(errorMessage);
        }

        /**
         * Every path below either ends the flow or shows the next fragment, and each error path
         * sets errorMessage. The progress dialog is dismissed at the end whatever happened,
         * because all exceptions are caught.
         */
        @Override
        public void onResult(String body, String contentType) {
            SdkErrorMessage errorMessage = null;

            try {
                ParsedMessage parsedMessage = ParsedMessage.parseResponse(body, contentType, transactionContext);
                MessageType messageType = parsedMessage.getMessageType();
                ValidationResult result = parsedMessage.validate(ChallengeFlowActivity.this, transactionContext);

                if (result.isValid()) {
                    if (messageType == MessageType.C_RES) {
                        // The raw body is stored before it is handled so that a recreated activity
                        // can replay it in onCreate.
                        transactionContext.setLastChallengeResponse(body);
                        final ChallengeTexts challengeTexts = (ChallengeTexts) parsedMessage;
                        handleChallengeResult(challengeTexts);
                    } else {
                        // Any valid message that is not a CRes is treated as an ErrorResponse.
                        final ErrorResponse response = (ErrorResponse) parsedMessage;
                        handleErrorMessage(response);
                    }
                } else {
                    // The names of the invalid fields, joined with ", ", become the error detail.
                    // For example, two bad fields a and b give "a, b".
                    Error error = result.getError();
                    String invalidFieldNames = joinValues(result.getInvalidFields());
                    finishWithProtocolError(error.getCode(), error.getDescription(), invalidFieldNames);

                    // No error message is sent back when the invalid message is itself an error
                    // message. The message type is attached only when parsing found one.
                    if (messageType != MessageType.ERROR) {
                        errorMessage = SdkErrorMessage.create(
                                transactionContext,
                                error,
                                invalidFieldNames);

                        if (messageType != null) {
                            errorMessage.setErrorMessageType(messageType.getValue());
                        }
                    }
                }
            } catch (WrappedException | CounterMismatchException ex) {
                Error error = Error.DATA_DECRYPTION_FAILURE;
                finishWithProtocolError(error.getCode(), error.getDescription(), ex.getMessage());

                errorMessage = SdkErrorMessage.create(
                        transactionContext,
                        error,
                        ex.getMessage());
            } catch (CheckedSdkException ex) {
                Error error = Error.MESSAGE_NOT_RECOGNISED;
                finishWithRuntimeError(error.getCode(), error.getDescription());

                errorMessage = SdkErrorMessage.create(
                        transactionContext,
                        error,
                        getString(R.string.msg_invalid_formatted));
            } catch (Exception ex) {
                Error error = Error.GENERIC_SDK_ERROR;
                finishWithError(error.getCode(), error.getDescription());

                errorMessage = SdkErrorMessage.create(
                        transactionContext,
                        error,
                        ex.getMessage());
            }

            if (errorMessage != null) {
                BackgroundTasks.sendErrorMessage(errorMessage);
            }

            dismissProgress();
        }
    }
}
