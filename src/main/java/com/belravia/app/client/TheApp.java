/*
 * Sets up the application. registerReceivers logs the package version, loads the user, configures
 * analytics and feedback, starts a keep-alive service and location, makes the first activity
 * refresh run, and configures the image loader. showActivityNotification is called from
 * ActivityInfoLoader's front step to post one notification that opens MainActivity. dispatchEvent
 * adds a Wi-Fi update check, throttled to once per four hours, before handing every event to the
 * superclass.
 */
package com.belravia.app.client;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.belravia.app.client.activity.MainActivity;
import com.belravia.app.client.bean.ActivityInfo;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiBase;

import java.io.File;

import mylib.app.AndroidApp;
import mylib.app.AppEvent;
import mylib.app.KeepAliveService;
import mylib.app.LocationManager;
import mylib.util.HttpHelper;
import mylib.util.NetworkType;
import mylib.util.StorageDir;
import mylib.util.StorageHelper;
import mylib.util.VersionInfo;

public class TheApp extends AndroidApp {
	public static TheApp app;
	private Runnable refreshTask;
	private NotificationManager notificationManager;

	public TheApp() {
		// Created with the application object. registerReceivers makes its first run, and that run
		// then reposts itself.
		refreshTask = new ActivityRefreshTask(this);
	}

	@Override
	public final String getAppName() {
		return app.getString(R.string.app_name);
	}
	
	@Override
	protected final void registerReceivers() {
		super.registerReceivers();

		// Only used for logging, so any failure reading package info is ignored and startup
		// continues.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			Log.d("ybs", "Version: " + packageInfo.versionCode + "  Debug: " + AppConfig.debug + "  Channel: " + getString(R.string.channel));
		} catch (Exception e) {

		}

		UserBean.get();
		MobclickAgent.setDebugMode(AppConfig.debug);
		AnalyticsConfig.enableEncrypt(!AppConfig.debug);
		MobclickAgent.setCatchUncaughtExceptions(true);
		MobclickAgent.updateOnlineConfig(this);
		FeedbackAgent feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
		feedbackAgent.closeAudioFeedback();

		Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, KeepAliveService.class);
		startService(serviceIntent);	
		
		LocationManager.getInstance().startLocation();
		
		// The first refresh runs synchronously here. Later refreshes come from the delayed post
		// inside the task.
		refreshTask.run();

		// 图片缓存配置
		StorageHelper.initStorage();
		// Uses FIFO task order, a weak-reference memory cache, and an unbounded disk cache in the
		// tmp storage directory with MD5-hashed file names. initStorage runs just before that
		// directory path is requested.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCache(new WeakMemoryCache())
						// 自定义文件夹
				.diskCache(new UnlimitedDiskCache(
						new File(StorageHelper.getDirPath(StorageDir.tmp))))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		// 初始化
		ImageLoader.getInstance().init(config);
	}

	@Override
	protected final boolean isBackgroundServiceEnabled() {
		// Finds this process's name by matching its pid among the running processes. A name
		// containing remote after its first character disables the background service; for
		// example, a name ending in :remote returns false.
		int pid = android.os.Process.myPid();
		String processName = null;
		ActivityManager am = (ActivityManager) AndroidApp.instance
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo pi : am
				.getRunningAppProcesses()) {
			if (pi.pid == pid) {
				processName = pi.processName;
				break;
			}
		}

		if (processName != null && processName.toLowerCase().indexOf("remote") > 0) {
			return false;
		}

		return true;
	}

	@Override
	public final int getDebugLevel() {
		return AppConfig.debug ? 100 : 0;
	}

	@Override
	public void onCreate() {
		// Assigned before super.onCreate, so anything that step invokes, such as getAppName, which
		// reads app, sees this instance.
		app = this;
		super.onCreate();
	}

	protected final void showActivityNotification(ActivityInfo activityInfo) {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Ticker and content fall back to a fixed default text when the description is null. The
		// title is used as given.
		String ticker = activityInfo.description != null ? activityInfo.description : "云帮手又有新活动了";
		String title = activityInfo.title;
		String content = activityInfo.description != null ? activityInfo.description : "云帮手又有新活动了";

		Intent intent = new Intent(app, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sKeyIsHuoDong", true);
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated notifications share one
		// PendingIntent, whose extras are replaced.
		PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification(R.drawable.ic_app, ticker, System.currentTimeMillis());
		notification.setLatestEventInfo(app, title, content, pendingIntent);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_SOUND;

		// Uses the fixed id 1, so only one activity notification exists at a time. Any earlier one
		// is cancelled first.
		notificationManager.cancel(1);
		notificationManager.notify(1, notification);
	}

	@Override
	public final Class getMainClass() {
		return MyEventHandler.class;
	}
	
	@Override
	public final void reportError(Throwable error) {
		// A null error is skipped. Anything else goes to analytics error reporting.
		if (error != null) {
			MobclickAgent.reportError(app, error);
		}
	}
	
	@Override
	public final void showError(String err) {
		// The text is only sent to analytics error reporting. Null or empty text is skipped.
		if (!TextUtils.isEmpty(err)) {
			MobclickAgent.reportError(app, err);
		}
	}
	
	@Override
	protected final boolean dispatchEvent(Enum event, Object... extras) {
		// On a connectivity change while on Wi-Fi, checks for an update at most once every
		// 14,400,000 ms (four hours). The check time is stored before the check starts. The event
		// always reaches the superclass afterwards.
		if (event == AppEvent.onConnChanged && HttpHelper.getNetworkType() == NetworkType.WIFI) {
			long lastUpdateTime = ApiBase.getInstance().getLong("sKeyLastUpdateTime");
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastUpdateTime > 1000 * 60 * 60 * 4) {
				//4个小时之前更新过了
				ApiBase.getInstance().putLong("sKeyLastUpdateTime", currentTime);
				//wifi环境下检查更新
				VersionInfo.checkUpdate(AppConfig.updateUrl);
			}
		}
		
		return super.dispatchEvent(event, extras);
	}
}
