/*
 * Turns the system broadcasts that AndroidApp registers into app events. Connectivity changes
 * raise onConnChanged, and screen changes raise onToggleScreen with true for on and false for off.
 * Any other action re-initializes storage.
 */
package mylib.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import mylib.util.StorageHelper;

final class DeviceStateReceiver extends BroadcastReceiver
{
	final AndroidApp app;
	
	DeviceStateReceiver(AndroidApp app) {
		this.app = app;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			EventCenter.notifyEvent(AppEvent.onConnChanged);
		}
		else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
			EventCenter.notifyEvent(AppEvent.onToggleScreen, Intent.ACTION_SCREEN_ON.equals(action));
		}
		else { // media mounted/unmounted/removed/eject
			StorageHelper.initStorage();
		}
	}
	
}
