/*
 * Activity that offers a new version. It reads a VersionInfo extra keyed by the class's simple
 * name, finishing at once if the extra is absent. It then shows a dialog with the version's
 * message, whose OK and cancel buttons both go to UpdateClickListener. The static notification and
 * downloadThread are shared with DownloadNotifier, DownloadThread and UpdateClickListener, so the
 * download and its notification outlive the activity.
 */
package mylib.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.os.Bundle;

import mylib.util.VersionInfo;

/**
 * Pop update dialog
 */
public class UpdateActivity extends Activity 
{
	VersionInfo updateInfo;
	
	static Notification notification = null;
	static Thread downloadThread = null;
	private AlertDialog.Builder dialogBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		updateInfo = (VersionInfo) getIntent().getSerializableExtra(VersionInfo.class.getSimpleName());
		if (updateInfo == null) {
			this.finish();
			return;
		}
		
		this.setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(AndroidApp.instance.getAppName() + "有新版本了");
		
		UpdateClickListener clickHandler = new UpdateClickListener(this);
		dialogBuilder.setPositiveButton(android.R.string.ok, clickHandler)
					 .setNegativeButton(android.R.string.cancel, clickHandler)
					 .setMessage(updateInfo.message);
		dialogBuilder.setOnDismissListener(new UpdateDismissListener(this));
		
		// show the dialog finally
		dialogBuilder.show();
	}

}
