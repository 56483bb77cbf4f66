/*
 * Shows a challenge as HTML in a WebView. onCreateView inflates the layout, binds and customizes
 * the views, loads the HTML from challengeTexts and installs a ChallengeWebViewClient. onStop
 * replaces the page with the stopped HTML when there is one. onStop relies on the webView that
 * onCreateView set.
 */
package com.privador.android.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ChallengeFragment extends BaseChallengeFragment {

    private final static String TAG = ChallengeFragment.class.getCanonicalName();
    protected WebView webView;
    private final Logger logger = new Logger(ChallengeFragment.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_html, container, false);
        bindViews(view);
        applyCustomization();
        String html = this.challengeTexts.getHtml();

        webView = view.findViewById(R.id.webview);

        // Both branches install the same client type. Only the logged message differs by API
        // level.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            this.logger.info("Is used KitKatWebViewClient");
            webView.setWebViewClient(new ChallengeWebViewClient(this));
        } else {
            this.logger.info("Is used DefaultWebViewClient");
            webView.setWebViewClient(new ChallengeWebViewClient(this));
        }

        // The page is rendered from the string in memory with a null base URL, so nothing is
        // fetched in order to display it.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        String html = this.challengeTexts.getStoppedHtml();
        // A null stopped HTML leaves the current page in place.
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

}
