/*
 * Gets the device advertising ID on a background thread. It first tries the Play services
 * AdvertisingIdClient, and if that yields nothing it binds to the identifier service and sends a
 * raw binder transaction. getAdvertisingId is the entry point. fetchIdViaSdk returns null instead
 * of throwing on Play services errors, so the caller can fall back to fetchIdViaService. On the
 * service path, a one-slot blocking queue passes the binder from the connection callback to the
 * waiting thread, and AdIdServiceProxy then wraps it to marshal the request.
 */
package com.privador.android.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

final class AdvertisingIdLoader {

    private static final Logger log = new Logger(AdvertisingIdLoader.class);

    /**
     * Immutable holder for the retrieved ID string; on the service path it holds whatever string
     * the reply parcel carried, which can be null.
     */
    static final class AdvertisingId {
        private final String id;

        AdvertisingId(String id) {
            this.id = id;
        }


        public String getId() {
            return id;
        }
    }

    /**
     * ServiceConnection that turns the asynchronous onServiceConnected callback into a blocking
     * takeBinder call on the worker thread.
     */
    private static final class ServiceBinderQueue implements ServiceConnection {

        private AtomicBoolean consumed = new AtomicBoolean(false);

        /**
         * Capacity one, so it holds the single binder handed from the callback thread to the
         * thread waiting in takeBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue =
                new LinkedBlockingQueue<>(1);


        /**
         * Blocks with no timeout until onServiceConnected has delivered a binder.
         */
        public IBinder takeBinder() throws InterruptedException {
            IllegalStateException exception = new IllegalStateException("Binder already consumed");
            if (consumed.compareAndSet(true, true)) {
                throw exception;
            }
            return binderQueue.take();
        }

        /**
         * Runs on the thread that delivers service callbacks; if put is interrupted, the binder is
         * logged and dropped.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException e) {
                log.error("Can't put service to queue", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) { }
    }

    /**
     * Checks that the package is installed, binds with BIND_AUTO_CREATE, waits for the binder and
     * reads the ID over it; every failure, including interruption and remote errors, surfaces as
     * IOException.
     */
    private AdvertisingId fetchIdViaService(Context context) throws IOException {
        AdvertisingId result;
        PackageManager pm = context.getPackageManager();
        try {
            // Only the existence check matters and the PackageInfo is discarded; a missing package
            // becomes IOException before any bind is attempted.
            pm.getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException("Google Play not found");
        }

        final ServiceBinderQueue conn = new ServiceBinderQueue();
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        // Setting the package makes the intent explicit, so only a service in that package can
        // answer the bind.
        intent.setPackage("com.google.android.gms");
        try {
            if (context.bindService(
                    intent, conn, Context.BIND_AUTO_CREATE)) {
                AdIdServiceProxy idService = new AdIdServiceProxy(conn.takeBinder());
                result =  new AdvertisingId(idService.readAdvertisingId());
            } else {
                log.info("Can't bind to service for getting advertising ID");
                throw new IOException("Google Play connection failed");
            }
        } catch (InterruptedException | RemoteException e) {
            throw new IOException("Problem during connection to Google Play", e);
        } finally {
            // Runs on every path, so the connection is released once the ID has been read or the
            // attempt has failed.
            context.unbindService(conn);
        }
        return result;
    }

    /**
     * Returns null rather than throwing when Play services is unavailable or repairable, or when
     * it reports no ID; that null tells getAdvertisingId to try the service path, while an
     * IOException from the client still propagates.
     */
    private AdvertisingId fetchIdViaSdk(Context context) throws IOException {
        AdvertisingId result = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (adInfo != null && adInfo.getId() != null) {
                result = new AdvertisingId(adInfo.getId());
            }
        } catch (GooglePlayServicesNotAvailableException
                | GooglePlayServicesRepairableException e) {
            log.error("Cant get advertising ID wit google API", e);
        }
        return result;
    }


    /**
     * Must run on a worker thread because both paths block. The SDK path runs only when Play
     * services reports SUCCESS, and the service binding is used whenever that path was skipped or
     * produced null.
     */
    AdvertisingId getAdvertisingId(Context context) throws IOException {
        // Comparing loopers detects the UI thread; a call from there is refused up front with
        // IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        AdvertisingId result = null;
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        if (googleApi.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            result = fetchIdViaSdk(context);
        }
        if (result != null) {
            return result;
        }
        return fetchIdViaService(context);
    }


    /**
     * Minimal client-side binder proxy: it writes the interface token into a request parcel, runs
     * a transaction and reads back a string.
     */
    private static final class AdIdServiceProxy implements IInterface {

        private IBinder binder;

        public AdIdServiceProxy(IBinder pendingResult) {
            binder =pendingResult;
        }

        public String readAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal" +
                        ".IAdvertisingIdService");
                // Flags 0 makes this a synchronous call that blocks until the remote side fills
                // reply.
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the string is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels were taken from the pool with obtain and are returned here, even
                // when the transaction throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
