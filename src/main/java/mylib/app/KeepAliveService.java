/*
 * Started service that refuses binding. START_STICKY asks the system to recreate it after it is
 * killed.
 */
package mylib.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KeepAliveService extends Service
{
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		
		return Service.START_STICKY;
	}
}
