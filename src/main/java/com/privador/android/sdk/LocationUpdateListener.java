/*
 * Receives the first location update of a refresh. It stores the fix and its time on the
 * LocationFinder, stops updates and disconnects the client, then wakes the thread waiting on the
 * lock. The fields are written before notifyAll, so the woken thread sees the new fix.
 */
package com.privador.android.sdk;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

class LocationUpdateListener implements LocationListener {

    final LocationFinder owner;
    final GoogleApiClient client;
    final Object lock;

    LocationUpdateListener(LocationFinder owner, GoogleApiClient client, Object lock) {
        this.owner = owner;
        this.client = client;
        this.lock = lock;
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.log.info("Successfully get location");
        owner.lastLocation = location;
        owner.lastLocationTime = System.currentTimeMillis();
        LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        client.disconnect();
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
