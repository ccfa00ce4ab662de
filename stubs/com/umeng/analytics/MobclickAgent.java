/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (outside code that cannot be had here).
 * Plain, no network: events and errors are written to android.util.Log under the tag "MobclickAgent";
 * debug mode also logs the page and configuration calls.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static volatile boolean debug;
    private static volatile boolean catchExceptions;
    private static boolean handlerInstalled;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Uncaught exceptions are logged as errors, then handed to the handler that was there before. */
    public static synchronized void setCatchUncaughtExceptions(boolean enable) {
        catchExceptions = enable;
        if (enable && !handlerInstalled) {
            handlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (catchExceptions) {
                        Log.e(TAG, "uncaught exception in " + t.getName(), e);
                    }
                    if (previous != null) {
                        previous.uncaughtException(t, e);
                    }
                }
            });
        }
    }

    /** Nothing is fetched: there is no online configuration without a network service. */
    public static void updateOnlineConfig(Context context) {
        if (debug) {
            Log.d(TAG, "updateOnlineConfig: no online configuration, encrypt=" + AnalyticsConfig.encrypt);
        }
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "reportError", error);
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "reportError: " + error);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent: " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.i(TAG, "onEvent: " + eventId + " " + params);
    }

    public static void onResume(Context context) {
        if (debug) {
            Log.d(TAG, "onResume: " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        if (debug) {
            Log.d(TAG, "onPause: " + context.getClass().getSimpleName());
        }
    }
}
