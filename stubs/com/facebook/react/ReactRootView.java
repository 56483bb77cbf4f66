// Stand-in for React Native's ReactRootView: a plain FrameLayout that holds the name of the
// JavaScript component it was started for (React Native is a host program that can't be had here).
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    private String jsModuleName;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(String moduleName) {
        jsModuleName = moduleName;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }
}
