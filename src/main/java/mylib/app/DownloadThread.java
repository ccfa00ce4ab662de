/*
 * Background thread that streams the APK at updateInfo.apkUrl into newapk.apk in the download
 * directory, replacing any earlier file. Progress goes to the main handler as DownloadNotifier
 * runs. On success it posts DownloadSuccess; on any exception it posts a cancel notification and
 * an UpdateFailedToast. In both cases it clears UpdateActivity.downloadThread last, which lets
 * UpdateClickListener start another download.
 */
package mylib.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mylib.util.StorageDir;
import mylib.util.StorageHelper;
import mylib.util.VersionInfo;

/**
 * Downloads the new APK and posts the progress notifications.
 */
final class DownloadThread extends Thread
{
	final VersionInfo updateInfo;
	
	DownloadThread(VersionInfo updateInfo) {
		this.updateInfo = updateInfo;
	}

	@Override
	public final void run()
	{
		String downloadDir = StorageHelper.getDirPath(StorageDir.download);
		File apkFile = new File(downloadDir + "/newapk.apk");
		try 
		{
			if (apkFile.exists()) {
				apkFile.delete();
			}
			apkFile.createNewFile();
			FileOutputStream ostream = new FileOutputStream(apkFile);
		
			URL url = new URL(updateInfo.apkUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			int length = con.getContentLength();
			if (length <= 0) 
				length = Integer.MAX_VALUE; // unknown length: no progress, DownloadSuccess ends at 100 %
		
			// 8 << 10 gives an 8192-byte read buffer.
			byte[] buffer = new byte[8 << 10];
			InputStream istream = con.getInputStream();
			int len = 0;
			int percent = 0, lastPercent = -1, totalLen = 0;
			while ((len = istream.read(buffer)) > 0)
			{
				ostream.write(buffer, 0, len);
				totalLen += len;
				// The long multiply avoids int overflow. With length 2,000,000 and 500,000 bytes
				// read, 50,000,000 / 2,000,000 gives 25. With the unknown-length fallback, percent
				// stays 0 until about 21.5 million bytes have arrived.
				percent = (int) (totalLen * 100L / length);
				if (percent > 100) {
					percent = 100;
				}
				
				// Posts only when the whole percent changes, so at most 101 notifier runs reach
				// the main thread.
				if (lastPercent != percent) {
					AndroidApp.mainHandler.post(new DownloadNotifier(percent, apkFile));
				}
				lastPercent = percent;
			}
			con.disconnect();
		
			ostream.close();
		
			// Important: Download URL-Task is finished successfully here.
			AndroidApp.mainHandler.post(new DownloadSuccess(this, apkFile)); 
		} 
		catch (Exception e) 
		{
			// clear
			apkFile.delete();
			// Progress -1 makes DownloadNotifier cancel the notifications and drop the shared one.
			AndroidApp.mainHandler.post(new DownloadNotifier(-1, null));
			
			// error
			AppLog.logWarn(e);
			AndroidApp.mainHandler.post(new UpdateFailedToast(this));
		}
		
		UpdateActivity.downloadThread = null;
	}

}
