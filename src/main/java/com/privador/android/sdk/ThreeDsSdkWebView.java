/*
 * A WebView whose constructor turns off JavaScript, content-URI access and caching through the
 * parent's settings. After that, getSettings returns null and addJavascriptInterface does nothing,
 * so callers cannot reach the settings or add bridges through these methods.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

final class ThreeDsSdkWebView extends WebView {

    public ThreeDsSdkWebView(Context context) {
        this(context, null);
    }

    public ThreeDsSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        super.getSettings().setJavaScriptEnabled(false);
        super.getSettings().setAllowContentAccess(false);
        super.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public WebSettings getSettings() {
        return null;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {

    }
}
