/*
 * Hosts the React Native app as an Android activity. It names "FoodOrder" as the JavaScript root
 * component and builds the root view through a delegate that swaps in a gesture-handler-enabled
 * view. It shows the splash screen during creation and relays runtime permission results to the
 * listener passed with the latest permission request.
 */
package com.briderix.stations;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.PermissionListener;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

    /**
     * Holds only the listener from the most recent requestPermissions call; a later request
     * replaces an earlier one, so later results reach the newer listener only.
     */
    private PermissionListener listener;

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "FoodOrder";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the splash is requested before the React delegate sets up
        // its view.
        SplashScreen.show(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        this.listener = listener;
        super.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The field is null until requestPermissions has run; the superclass still receives the
        // result either way.
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
