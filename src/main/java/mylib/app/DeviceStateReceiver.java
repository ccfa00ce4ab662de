package mylib.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DeviceStateReceiver extends BroadcastReceiver
{
	final AndroidApp app;
	
	DeviceStateReceiver(AndroidApp app) {
		this.app = app;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
	}
	
}
