// Stand-in for react-native-splash-screen: shows a full-screen dialog holding the app's name, white on
// red, over the activity (React Native is a host program that can't be had here).
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SplashScreen {

    private static Dialog splashDialog;

    public static void show(Activity activity) {
        TextView view = new TextView(activity);
        view.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
        splashDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        splashDialog.setContentView(view);
        splashDialog.show();
    }
}
