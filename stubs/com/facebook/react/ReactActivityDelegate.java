// Stand-in for React Native's ReactActivityDelegate: makes the root view for the main component
// and sets it as the activity's content (React Native is a host program that can't be had here).
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public class ReactActivityDelegate {

    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(activity);
    }

    protected void onCreate(Bundle savedInstanceState) {
        ReactRootView rootView = createRootView();
        rootView.startReactApplication(mainComponentName);
        activity.setContentView(rootView);
    }
}
