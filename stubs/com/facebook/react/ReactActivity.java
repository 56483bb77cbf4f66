// Stand-in for React Native's ReactActivity: an AppCompatActivity that hands its start to the
// delegate (React Native is a host program that can't be had here).
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createReactActivityDelegate().onCreate(savedInstanceState);
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        requestPermissions(permissions, requestCode);
    }
}
