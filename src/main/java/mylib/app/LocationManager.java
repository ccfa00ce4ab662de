/*
 * Lazily created singleton that requests a location update, keeps the latest result with its
 * arrival time, and raises onLocationChanged when one is stored. startLocation builds and starts a
 * client once, guarded by started. The callback a stores the result, releases the client and
 * clears started, so each start yields a single update. getLastLocation returns null while nothing
 * fresh is held and starts a new request, so callers read again after onLocationChanged.
 */
package mylib.app;

import android.util.Log;

import com.baidu.location.a_2;
import com.baidu.location.c;
import com.baidu.location.e;
import com.baidu.location.k;

/**
 * Location singleton
 */
public class LocationManager implements c
{
	private static LocationManager instance = null;

	private String tag = LocationManager.class.getName();
	// The location client object
	private e locationClient = null;
	
	private boolean started = false;
	private a_2 lastLocation = null;
	private long lastLocationTime = 0;
	/** Obsolete after several(default=30) minutes */
	private int maxAgeMinutes = 30;
	
	public static LocationManager getInstance()
	{
		if (LocationManager.instance == null) {
			LocationManager.instance = new LocationManager();
		}

		return LocationManager.instance;
	}

	public final void startLocation()
	{
		if (!started)
		{
			AndroidApp app = AndroidApp.instance;
			
			try 
			{
				locationClient = new e(app);
				locationClient.b(this);
				
				k locationOption = new k();
				locationOption.a("bd09ll");
				locationOption.b("all");
				locationOption.a();
				locationOption.a(false);
				locationOption.a(20);
				locationOption.a(true);
				locationOption.a(15);
				locationOption.b();
				locationOption.c();
				locationClient.a(locationOption);
				
				if (!locationClient.c()) {
					locationClient.d();
				}
				locationClient.b();

				// clear to get ready for new updating
				lastLocation = null;
				
				AppLog.logDebug("start bai du location");

				started = true;
			}
			catch (Exception e) {
				// The message goes through showError, and started stays false so the next call
				// tries again.
				AppLog.logError("百度定位开启失败");
			}
		}
	}
	
	public final a_2 getLastLocation()
	{
		a_2 location = null;
		if (this.lastLocation == null) 
		{
			startLocation();
		}
		else {
			long curTime = System.currentTimeMillis();
			// Age is compared in milliseconds: 30 minutes is 1,800,000 ms. A result read 31
			// minutes later (1,860,000 ms) starts a new request and returns null.
			if (curTime - lastLocationTime > 60 * 1000 * maxAgeMinutes) {
				startLocation();
				lastLocation = null;
			}
			location = lastLocation;
		}
		
		return location;
	}
	
	/** ----------------- location service callback implementation ----------------- */
	@Override
	public final void a(a_2 location) 
	{
		double latitude = location.a();
		location.b();
		// A result whose a() value equals Double.MIN_VALUE is not stored and raises no event, but
		// the client is still released below.
		if (latitude != Double.MIN_VALUE) 
		{
			lastLocation = location;
			lastLocationTime = System.currentTimeMillis();
			AppLog.logDebug("Got Location " + lastLocation.e());
			
			EventCenter.notifyEvent(AppEvent.onLocationChanged);
		}
		
		// Stop the service
		if (locationClient != null) 
		{
			if (locationClient.c() == true) 
			{
				try {
					this.locationClient.e();
				} catch (Exception e) {
					Log.e(tag, "stop baidu locate failed!");
				}
			}
			this.locationClient = null;
		}
		
		// Cleared in every case so the next getLastLocation can start a new request.
		started = false;
	}

}
