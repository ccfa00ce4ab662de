/*
 * Stand-in for the Baidu location SDK (com.baidu.location, obfuscated names): the location client.
 * A request hands the listeners, on the main thread, the newest last known location of Android's
 * own android.location.LocationManager (any provider), or a result without a fix (latitude
 * Double.MIN_VALUE) when the device has none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final Context context;
    private final List<c> listeners = new ArrayList<c>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private k option;
    private boolean started = false;

    public e(Context context) {
        this.context = context;
    }

    /** registers a listener */
    public void b(c listener) {
        listeners.add(listener);
    }

    /** sets the options */
    public void a(k option) {
        this.option = option;
    }

    /** is started */
    public boolean c() {
        return started;
    }

    /** start */
    public void d() {
        started = true;
    }

    /** stop */
    public void e() {
        started = false;
    }

    /** requests one location; it arrives later on the main thread, while the client is started */
    public void b() {
        if (started) {
            handler.post(this::deliver);
        }
    }

    private void deliver() {
        if (!started) {
            return;
        }
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException ex) {
            best = null; // no location permission: no fix
        }
        a_2 result = best == null ? new a_2(Double.MIN_VALUE, Double.MIN_VALUE)
                : new a_2(best.getLatitude(), best.getLongitude());
        for (c listener : new ArrayList<c>(listeners)) {
            listener.a(result);
        }
    }
}
