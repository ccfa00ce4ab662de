// Small stand-in for the push SDK's log, written from its caller (AbsMessage.handleResponse): writes to
// the platform log.
package com.umeng.message.proguard;

import android.util.Log;

public final class UmengLog {
    private UmengLog() {
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public static void debug(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }
}
