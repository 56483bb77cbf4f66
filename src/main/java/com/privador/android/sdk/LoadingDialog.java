package com.privador.android.sdk;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The progress view of a transaction, shown over the given activity.
 */
final class LoadingDialog extends ProgressDialog {

    LoadingDialog(Activity activity) {
        super(activity);
    }
}
