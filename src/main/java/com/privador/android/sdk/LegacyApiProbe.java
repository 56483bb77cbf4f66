package com.privador.android.sdk;

/**
 * Left out of the tampering fingerprint on API levels up to 20, as ChallengeWebViewClient is above.
 */
final class LegacyApiProbe {
}
