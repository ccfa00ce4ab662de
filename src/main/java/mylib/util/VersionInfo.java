/*
 * Version data from the server, Serializable so it can ride in an Intent to UpdateActivity.
 * checkUpdate hands an UpdateTask to AndroidApp.runTask, and the task calls fetchFromServer, which
 * performs a GET and parses the reply as a JSON object.
 */
package mylib.util;

import android.content.pm.PackageInfo;

import java.io.Serializable;

import mylib.app.AndroidApp;

import org.json.JSONObject;

public class VersionInfo implements Serializable {

	public boolean needUpdate;
	public int currentVersion;
	public String apkUrl;
	public String message;
	
	public static void checkUpdate( final String serverUrl ) {
		AndroidApp.runTask(new UpdateTask(serverUrl));
	}
	
	/**
	 * Returns null on any network, parsing or package-lookup failure, including a missing apkURL
	 * or message; minVer and curVer default to 0. needUpdate is set when the installed versionCode
	 * is below minVer: installed 4 with minVer 5 gives true.
	 */
	static VersionInfo fetchFromServer( String requestUrl ) {
		VersionInfo info = null;
		try {
			String responseString = HttpHelper.requestString(requestUrl, null, null);
			String pkgName = AndroidApp.instance.getPackageName();
			PackageInfo packageInfo = AndroidApp.instance.getPackageManager().getPackageInfo(pkgName, 0);
			int currentVersion = packageInfo.versionCode;
			
			JSONObject json = new JSONObject(responseString);
			int minVer = json.optInt("minVer", 0);
			
			info = new VersionInfo();
			info.currentVersion = json.optInt("curVer", 0);
			info.needUpdate = currentVersion < minVer;
			info.apkUrl = json.getString("apkURL");
			info.message = json.getString("message");
		}
		catch (Exception e) {
			info = null;
		}
		
		return info;
	}
	
}
