/*
 * Posted to the main handler when a download fails; shows a toast prefixed with the app name.
 */
package mylib.app;

import mylib.util.UiUtils;

/**
 * toast if update-failed
 */
final class UpdateFailedToast implements Runnable
{
	final DownloadThread thread;
	
	UpdateFailedToast(DownloadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		UiUtils.showToast(AndroidApp.instance.getAppName() + "更新失败，请稍后再试");
	}

}
