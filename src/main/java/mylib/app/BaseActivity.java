/*
 * Base activity that shows a shared, non-cancelable progress dialog and prepares storage on
 * creation. It registers the event binding a subclass returns from createEventBinding in onCreate
 * and removes it in onDestroy. Back presses are always consumed and finish the activity unless
 * isBackBlocked says otherwise. Every start and stop adjusts a shared count of started activities.
 */
package mylib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import mylib.res.Strings;
import mylib.util.ScreenInfo;
import mylib.util.StorageHelper;

public class BaseActivity extends Activity
{
	protected ProgressDialog progress = null;
	
	public final void showWaiting()
	{
		showProgress(this.getString(Strings.loadingText));
	}
	
	public final void showProgress(String message)
	{
		// The dialog is built once and reused, so later calls only change the message and show it
		// again.
		if (progress == null) {
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
		}
		
		progress.setMessage(message);
		progress.show();
	}
	
	public final void hideProgress()
	{
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}
	
	/** common components */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// common bindings
		EventBinding binding = this.createEventBinding();
		if (binding != null) {
			Enum[] evts = binding.events;
			EventCenter handler = binding.handler;
			if (evts != null && handler != null) {
				EventCenter.addEventHandler(evts, handler);
			}
			else {
				AppLog.logWarn("evts or handler is null!");
			}
		}
		
		// prepare storage/contents
		StorageHelper.initStorage();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();

		// createEventBinding is called a second time here, so what it returns now, not the binding
		// from onCreate, is what gets removed.
		EventBinding binding = this.createEventBinding();
		if (binding != null) {
			Enum[] evts = binding.events;
			EventCenter handler = binding.handler;
			if (evts != null && handler != null) {
				EventCenter.removeEventHandler(evts, handler);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		
		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
				if (!isBackBlocked()) {
					this.finish();
				}
				handled = true;
				break;
			
			default:
				handled = super.onKeyDown(keyCode, event);
				break;
		}
		
		return handled;
	}
	
	protected boolean isBackBlocked() {
		return false;
	}
	
	protected EventBinding createEventBinding() {
		return null;
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		// Paired with the increment in onStart, so the count returns to its earlier value after
		// each start and stop cycle.
		ScreenInfo.startedActivityCount--;
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		ScreenInfo.startedActivityCount++;
	}

}
