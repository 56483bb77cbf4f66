/*
 * Returns a random UUID string kept in private SharedPreferences, one per app version code. The
 * same id comes back across calls and restarts until the version code changes. getAppId builds the
 * key, reads it, and generates and stores a new value only on a miss.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

import org.garmeza.threeds.core.exceptions.SDKRuntimeException;

final class AppIdStore {
    private final String prefsName = "com.privador.android.sdk.ApplicationId";
    private final String keyPrefix = "SdkAppId-";
    private final SharedPreferences prefs;
    private final Context context;

    AppIdStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private String getStoredValue(String key) {
        return prefs.getString(key, null);
    }

    private void storeValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk asynchronously, so an
        // immediate second getAppId already sees the stored value.
        editor.apply();
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    String getAppId() {
        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
            // For versionCode 42 the key is "SdkAppId-42"; after an update to 43 this key misses
            // and a fresh id is created, while the old entry stays stored.
            String key = keyPrefix + versionCode;
            String value = getStoredValue(key);

            if (value == null) {
                value = generateUuid();
                storeValue(key, value);
            }

            return value;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // The checked lookup failure is rethrown as an unchecked SDKRuntimeException carrying
            // the generic SDK error code and description.
            throw new SDKRuntimeException(Error.GENERIC_SDK_ERROR.getDescription(),
                    Error.GENERIC_SDK_ERROR.getCode(), nnfe);
        }
    }
}
