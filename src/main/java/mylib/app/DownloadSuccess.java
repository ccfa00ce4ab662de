package mylib.app;

import java.io.File;

/**
 * Success step of DownloadThread, on the main thread once the APK file is closed: ends as
 * DownloadNotifier does at 100 % (installer and notification), unless that step has already run.
 */
final class DownloadSuccess implements Runnable
{
	final DownloadThread thread;
	final File apkFile;
	
	DownloadSuccess(DownloadThread thread, File apkFile) {
		this.thread = thread;
		this.apkFile = apkFile;
	}

	@Override
	public final void run() {
		// only the 100 % notification carries the install intent
		if (UpdateActivity.notification == null || UpdateActivity.notification.contentIntent == null) {
			new DownloadNotifier(100, apkFile).run();
		}
	}

}
