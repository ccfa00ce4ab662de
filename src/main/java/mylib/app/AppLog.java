/*
 * Static logging helpers that write to Logcat under one tag, each gated by the subclass's debug
 * level, and pass errors to the app's showError or reportError hooks. Every method reads
 * AndroidApp.instance, so onCreate must have run first.
 */
package mylib.app;

import android.util.Log;

/**
 * Logger to centralize android-app recording/reporting error 
 * and progress, so that dirty codes can be avoided.
 */
public final class AppLog 
{
	public static final String TAG = "mylib";
	
	public static void logError(String msg) 
	{
		// Errors reach Logcat only at level 4 or above, but showError runs at any level. At level
		// 3, for example, warnings and debug lines are logged, while errors are shown but not
		// logged.
		if (AndroidApp.instance.getDebugLevel() >= 4) {
			Log.e(AppLog.TAG, msg);
		}
		AndroidApp.instance.showError(msg);
	}
	
	public static void logError(Throwable e) 
	{
		if (AndroidApp.instance.getDebugLevel() >= 4) {
			Log.e(AppLog.TAG, "", e);
		}
		AndroidApp.instance.reportError(e);
	}
	
	public static void logDebug(String msg) {
		if (AndroidApp.instance.getDebugLevel() > 0) {
			Log.d(AppLog.TAG, msg);
		}
	}
	public static void logWarn(String msg) {
		if (AndroidApp.instance.getDebugLevel() >= 3) {
			Log.w(AppLog.TAG, msg);
		}
	}
	
	public static void logWarn(Throwable e) {
		if (AndroidApp.instance.getDebugLevel() >= 3) {
			Log.w(AppLog.TAG, e);
		}
	}
	
}
