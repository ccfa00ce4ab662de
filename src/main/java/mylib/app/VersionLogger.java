/*
 * Writes the package's version code, version name and debug level to Logcat at debug priority,
 * bypassing AppLog's level check. Lookup failures are silently ignored.
 */
package mylib.app;

import android.content.pm.PackageInfo;
import android.util.Log;

final class VersionLogger implements Runnable
{
	final AndroidApp app;
	
	VersionLogger(AndroidApp app) {
		this.app = app;
	}

	@Override
	public final void run() 
	{
		try {
			PackageInfo packInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			String msgFormat = "Version: %d VerName: %s  DebugLevel: %s";
			Log.d(AppLog.TAG, String.format(msgFormat, packInfo.versionCode, packInfo.versionName, app.getDebugLevel()));
		} catch (Exception e) {
			// empty
		}
	}
	
}
