/*
 * Runs on the main thread, posted by DownloadThread, to keep one progress notification in step
 * with the download. The Notification lives in the static UpdateActivity.notification and is built
 * lazily, so every update edits the same object and its timestamp stays at the first update. A
 * negative progress cancels the notifications and clears that field. A progress of 100 launches
 * the package installer view for the file.
 */
package mylib.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Shows the download progress notification and starts the install when finished.
 */
final class DownloadNotifier implements Runnable
{
	final int progress;
	final File file;
	
	DownloadNotifier(int progress, File file) {
		this.progress = progress;
		this.file = file;
	}

	@Override
	public final void run() 
	{
		AndroidApp app = AndroidApp.instance;
		NotificationManager noteManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		if (progress < 0) {
			// Clearing the shared notification lets the next download build a fresh one.
			noteManager.cancel(111222333);
			noteManager.cancel(123456);
			UpdateActivity.notification = null;
			return;
		}
		
		if (UpdateActivity.notification == null) 
		{
			UpdateActivity.notification = new Notification();
			UpdateActivity.notification.icon = android.R.drawable.ic_dialog_info;
			UpdateActivity.notification.defaults = 0;
			UpdateActivity.notification.flags = Notification.FLAG_AUTO_CANCEL;
			UpdateActivity.notification.when = System.currentTimeMillis();
		}
		
		if (progress == 100) 
		{
			// on completed
			Intent intent = new Intent();
			// Needed because the activity is started from the Application context, which has no
			// task of its own.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			AndroidApp.instance.startActivity(intent);
			
			noteManager.cancel(123456);
			// The same install intent becomes the tap action, and the FLAG_AUTO_CANCEL set above
			// removes the notification when it is tapped.
			UpdateActivity.notification.setLatestEventInfo(
					app,
					app.getAppName() + "下载新版本",
					progress + "%",
					PendingIntent.getActivity(app, 111222333, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
		else { // still downloading
			UpdateActivity.notification.setLatestEventInfo(
					app,
					app.getAppName() + "下载新版本",
					progress + "%",
					null);
		}
		noteManager.notify(111222333, UpdateActivity.notification);
	}

}
