// Stand-in for React Native's PermissionListener (React Native is a host program that can't be had here).
package com.facebook.react.modules.core;

public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
