/*
 * Fetches the system BluetoothManager by casting the service lookup; the result can be null where
 * no such service exists.
 */
package com.privador.android.sdk;

import android.bluetooth.BluetoothManager;
import android.content.Context;

final class BluetoothManagerProvider {
    static BluetoothManager getBluetoothManager(Context context) {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }
}
