/*
 * A Task that checks a server for a newer version and tells the user. runBack fetches VersionInfo
 * from serverUrl and stores it in info. runFront reads that field and compares it with the
 * installed versionCode. When an update is due, it either opens UpdateActivity directly or posts a
 * notification that opens it, depending on showToast. A null info, from a failed fetch, counts as
 * no result.
 */
package mylib.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import mylib.app.AndroidApp;
import mylib.app.Task;
import mylib.app.UpdateActivity;

final class UpdateTask implements Task {

	final boolean showToast = false; // 为 true 时直接打开更新页面，并用 toast 提示检查结果；否则发通知
	final String serverUrl;
	
	VersionInfo info;
	
	UpdateTask( final String url ) {
		this.serverUrl = url;
	}
	
	@Override
	public final void runFront() {
		if(info == null) {
			if(showToast)
				UiUtils.showToast("无法获取新版本，请稍后再试");
		} else {
			try {
				String pkgName = AndroidApp.instance.getPackageName();
				Context ctx = AndroidApp.instance;
				PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(pkgName, 0);
				int currentVersion = packageInfo.versionCode;
				
				// An update is offered when the installed versionCode is below curVer, or when
				// fetchFromServer found it below minVer; e.g. installed 7 with curVer 8 offers
				// one.
				if(currentVersion < info.currentVersion || info.needUpdate == true) {
					if(showToast) {
						Intent intent = new Intent();
		                intent.setClass(AndroidApp.instance, UpdateActivity.class);
		                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                // info travels as a Serializable extra keyed by the simple class name
		                // "VersionInfo".
		                intent.putExtra(VersionInfo.class.getSimpleName(), info);
		                AndroidApp.instance.startActivity(intent);
					} 
					else {
						NotificationManager notificationManager = (NotificationManager) 
								ctx.getSystemService(Context.NOTIFICATION_SERVICE);
						
						Intent intent = new Intent(AndroidApp.instance, UpdateActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra(VersionInfo.class.getSimpleName(), info);
						// 123456 serves as both the PendingIntent request code and the
						// notification id; FLAG_UPDATE_CURRENT replaces the extras of an earlier
						// pending intent with that code.
						PendingIntent contentIntent = PendingIntent.getActivity(ctx, 123456, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						
						// 更新通知
						Notification notification = new Notification(android.R.drawable.ic_dialog_alert, 
								AndroidApp.instance.getAppName() + "有新版本", System.currentTimeMillis());  
						notification.setLatestEventInfo(ctx, AndroidApp.instance.getAppName() + "有新版本", info.message, contentIntent); 
						notification.flags = Notification.FLAG_AUTO_CANCEL; // 点击后自动清除
			            notification.defaults = 0; // 不响铃
			            // Cancelling first removes an earlier update notice, so the new one is
			            // shown afresh under the same id.
			            notificationManager.cancel(123456);
			            notificationManager.notify(123456, notification);   
					}
				}
				else if(showToast) {
					UiUtils.showToast("您使用的是最新版本");
				}
			}
			catch (Exception e) {}
		}
	}

	@Override
	public final void runBack() {
		info = VersionInfo.fetchFromServer(serverUrl);
	}

}
