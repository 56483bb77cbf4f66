package com.privador.android.sdk;

import android.app.Activity;

/**
 * The activity that the transaction starts for a challenge.
 */
final class ChallengeActivityConfig {

    static Class<? extends Activity> activityClass = ChallengeFlowActivity.class;

    private ChallengeActivityConfig() {
    }
}
