/*
 * WebView client for the challenge page. It acts only on URLs that start with the challenge
 * prefix, passing them to handleRedirect, and it stops the WebView from navigating anywhere on its
 * own.
 */
package com.privador.android.sdk;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

class ChallengeWebViewClient extends ChallengeWebClient {

    private static final String TAG = ChallengeWebClient.class.getSimpleName();

    ChallengeWebViewClient(ChallengeFragment challengeFragment) {
        this(challengeFragment, new Logger(ChallengeWebViewClient.class));
    }

    ChallengeWebViewClient(ChallengeFragment challengeFragment, Logger parent) {
        super(challengeFragment, parent);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Matching requests go to handleRedirect, and every request, matching or not, gets the
        // response from skipInterceptedUrl.
        if(url.startsWith("https://emv3ds/challenge")) {
            handleRedirect(url);
        }

        return skipInterceptedUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("https://emv3ds/challenge")){
            handleRedirect(url);
        } else {
            logger.info("*************SKIPPED LOADING URL****************");
            logger.info(url);
        }

        // Returning true cancels the WebView's own load for every URL, so other pages are only
        // logged.
        return true;
    }
}
