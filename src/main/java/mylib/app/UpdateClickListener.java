/*
 * Handles both dialog buttons. OK starts a DownloadThread unless one is already alive, so
 * confirming again during a download does not start another. Either button then finishes the
 * activity.
 */
package mylib.app;

import android.content.DialogInterface;

final class UpdateClickListener implements DialogInterface.OnClickListener
{
	final UpdateActivity activity;
	
	UpdateClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		
		if (DialogInterface.BUTTON_POSITIVE == which) 
		{
			if (UpdateActivity.downloadThread == null || !UpdateActivity.downloadThread.isAlive()) 
			{
				UpdateActivity.downloadThread = new DownloadThread(activity.updateInfo);
				UpdateActivity.downloadThread.start();
			}
		}
		activity.finish();
	}

}
