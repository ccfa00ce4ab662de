/*
 * Base Application that publishes itself and a main-thread Handler as static fields, so AppLog,
 * the download classes and the update screens can reach them without a Context. onCreate sets both
 * before calling registerReceivers, which needs mainHandler to post VersionLogger. runTask hands
 * work to a new TaskRunner. dispatchEvent reacts to a download result by queueing a TaskRemover
 * that drops the matching entry from pendingTasks. Subclasses supply error display and reporting,
 * the debug level and the main class.
 */
package mylib.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.util.HashSet;
import java.util.Set;

import mylib.app.model.StatusHolder;

/**
 * Base application: registers system event receivers, runs background tasks and reports errors.
 */
public abstract class AndroidApp extends Application
{
	public static AndroidApp instance = null;
	public static Handler mainHandler = null;
	
	/**
	 * Raw set shared with TaskRemover, which removes entries on a background thread while holding
	 * this set's monitor.
	 */
	Set pendingTasks = new HashSet();
	
	protected boolean dispatchEvent(Enum eventId, Object... params)
	{
		if (eventId == AppEvent.onDownloadFailed || eventId == AppEvent.onDownloadOK) {
			// Download events must carry a StatusHolder as their first parameter, and a null
			// holder is ignored. The method returns false in every case.
			StatusHolder statusHolder = (StatusHolder) params[0];
			if (statusHolder != null) {
				runTask(new TaskRemover(this, statusHolder));
			}
		}
		return false;
	}
	
	protected boolean isBackgroundServiceEnabled() {
		return true;
	}
	
	/**
	 * Registers the receiver of system events such as connectivity changes and media mounting,
	 * and posts the version log.
	 */
	protected void registerReceivers()
	{
		// System events listening
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		this.registerReceiver(new DeviceStateReceiver(this), filter);
		
		// Version log for debug
		mainHandler.post(new VersionLogger(this));
	}
	
	@Override
	public void onCreate() {
		instance = this;
		// Created before registerReceivers runs, because that method posts to this handler.
		AndroidApp.mainHandler = new Handler(this.getMainLooper());
		
		if (this.isBackgroundServiceEnabled()) {
			this.registerReceivers();
		}
		
	}
	
	@Override
	public void onTerminate() {
		instance = null;
	}
	
	public static void runTask(Task task) 
	{
		// A fresh TaskRunner is made for each call, since one AsyncTask instance can be executed
		// only once.
		new TaskRunner().execute(task);
	}
	
	public abstract void showError(String msg);
	public abstract void reportError(Throwable e);
	
	public abstract int getDebugLevel();
	public abstract Class<?> getMainClass();
	public String getAppName() { return ""; }
}
