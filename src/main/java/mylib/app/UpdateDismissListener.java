/*
 * Finishes the update activity on every dismissal of its dialog, including the dismiss() that
 * UpdateClickListener calls.
 */
package mylib.app;

import android.content.DialogInterface;

final class UpdateDismissListener implements android.content.DialogInterface.OnDismissListener
{
	final UpdateActivity activity;
	
	UpdateDismissListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) { //<---- finally call this when clicking [BACK] key
		activity.finish();
	}

}
