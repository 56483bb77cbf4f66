/*
 * Keeps the device's last known location. refreshLocation runs only when location is on, Play
 * services are present, fine-location permission is granted and the cached fix is over two minutes
 * old. It then connects a GoogleApiClient, blocking up to 10 seconds, requests high-accuracy
 * updates on a dedicated HandlerThread, and waits up to 10 more seconds for a fix.
 * LocationUpdateListener stores the fix in the shared volatile fields, stops updates and wakes the
 * waiting thread, while getLocation only reads the cache. An atomic flag lets just one refresh run
 * at a time.
 */
package com.privador.android.sdk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.HandlerThread;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that refreshes the device location through Google Play services and caches the last one found.
 */
final class LocationFinder {

    /**
     * Set while a refresh runs: compareAndSet below lets only one thread proceed, and the finally
     * block clears it.
     */
    private AtomicBoolean locating = new AtomicBoolean();

    Logger log = new Logger(LocationFinder.class);

    private LocationFinder() {

    }

    private static LocationFinder instance = null;

    /**
     * Creates the instance lazily, on the first call.
     */
    static LocationFinder getInstance() {
        if (null == instance) {
            instance = new LocationFinder();
        }
        return instance;
    }

    /**
     * Written by the listener on the location thread and read from other threads, hence volatile;
     * 0 and null mean there is no cached fix.
     */
    volatile long lastLocationTime;
    volatile Location lastLocation;

    /**
     * API 19 and later read LOCATION_MODE directly. Older builds derive the mode from the
     * allowed-providers list: gps and network give high accuracy, gps alone gives sensors only,
     * network alone gives battery saving, and neither gives off.
     */
    @SuppressWarnings("deprecation")
    static Integer getLocationMode(Context context) throws Settings.SettingNotFoundException {
        int locationMode;
        if (Build.VERSION.SDK_INT >= 19) {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
                locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
            } else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
            } else {
                locationMode = Settings.Secure.LOCATION_MODE_OFF;
            }
        }
        return locationMode;
    }

    /**
     * Checks the calling process or this app, so the permission counts if either one holds it.
     */
    Boolean hasPermission(Context context, String permision) {
        final int permissionStatus = context.checkCallingOrSelfPermission(permision);

        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Refreshes the location, the location will be cleared if location services have been turned off.
     */
    void refreshLocation(Context context) {
        if (!isLocationEnabled(context)) {
            // Turning location off drops the cache, so getLocation returns null rather than an old
            // fix.
            lastLocationTime = 0;
            lastLocation = null;
            return;
        }

        final long refreshDelay = TimeUnit.MINUTES.toMillis(2);

        final long currentTime = System.currentTimeMillis();

        // Refreshes at most every two minutes. With a fix 90 s old, 120000 >= 90000 and the method
        // returns. With lastLocationTime 0 the gap is the full current epoch time, so the refresh
        // goes on.
        if (refreshDelay >= (currentTime - lastLocationTime)) {
            return; // too recent
        }

        // do not refresh if no google services
        if (ConnectionResult.SUCCESS != GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
            return;
        }

        // do not refresh if no permission to locate
        if (!hasPermission(context, ACCESS_FINE_LOCATION)) {
            return;
        }

        // Skip if another refresh is already running
        if (!locating.compareAndSet(false, true)) {
            return;
        }

        try {
            final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();

            // Blocks the calling thread up to 10 s. A failed connect returns early, and the
            // finally block still clears the flag.
            ConnectionResult connectionResult = googleApiClient.blockingConnect(10, TimeUnit.SECONDS);
            if (!connectionResult.isSuccess()) {
                log.info("GoogleApiClient can not connect");
                return;
            }
            // Updates every 100 ms at high accuracy bring a fix as soon as possible; the listener
            // stops them after the first one.
            final LocationRequest locationRequest = LocationRequest.create()
                    .setInterval(100)
                    .setFastestInterval(100)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Monitor shared with the listener, which calls notifyAll on it after storing a fix.
            final Object sync = new Object();
            // Callbacks arrive on this thread's looper, because the calling thread is blocked in
            // wait below.
            HandlerThread looper = new HandlerThread("Thread for updating location");
            looper.start();
            LocationUpdateListener listener = new LocationUpdateListener(this, googleApiClient, sync);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, listener, looper.getLooper());

            try {
                synchronized (sync) {
                    // Waits up to 10 s for the listener; a fix ends the wait early.
                    sync.wait(TimeUnit.SECONDS.toMillis(10));
                }
            } catch (InterruptedException e) {
                log.error("Can not get location", e);
            }
            // No fix in time: the updates stop and the client disconnects, as the listener does on a fix.
            if (googleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
                googleApiClient.disconnect();
            }
            // Stops the callback thread on both the fix path and the timeout path.
            looper.quitSafely();
        } finally {
            locating.set(false);
        }
    }

    /**
     *
     * @return returns a location or null if no cached location is available
     */
    Location getLocation() {
        return lastLocation;
    }


    /**
     * A missing setting is treated as off.
     */
    boolean isLocationEnabled(Context context) {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;

        try {
            locationMode = LocationFinder.getLocationMode(context);
        } catch (Settings.SettingNotFoundException e) {
            // do nothing
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }
}
