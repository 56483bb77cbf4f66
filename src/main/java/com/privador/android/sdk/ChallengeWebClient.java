/*
 * Base WebViewClient for the challenge fragment. handleRedirect parses a URL and runs
 * UrlLaunchTask with it on the activity's UI thread. skipInterceptedUrl logs a URL and answers it
 * with an empty HTML response.
 */
package com.privador.android.sdk;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

abstract class ChallengeWebClient extends WebViewClient {
    private static final String tag = ChallengeWebClient.class.getSimpleName();

    protected final Logger logger;
    ChallengeFragment fragment;

    ChallengeWebClient(ChallengeFragment fragment, Logger logger) {
        this.fragment = fragment;
        this.logger = logger;
    }

    void handleRedirect(String urlString) {
        Uri uri = Uri.parse(urlString);
        // The fragment must still be attached, since getActivity is dereferenced.
        fragment.getActivity().runOnUiThread(new UrlLaunchTask(this, uri));
    }

    WebResourceResponse skipInterceptedUrl(String url) {
        logger.info("*************SKIPPED INTERCEPTED URL****************");
        logger.info(url);

        // A null data stream gives the WebView an empty page instead of the real resource.
        return new WebResourceResponse("text/html", "utf-8", null);
    }
}
