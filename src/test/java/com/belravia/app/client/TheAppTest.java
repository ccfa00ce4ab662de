/*
 * Robolectric tests of the application class: its startup work, and the periodic check that
 * notifies a new activity version. They run against the replacement server that AppTestRunner
 * starts. runSixHourlyCheck moves the clock and runs the main-looper work that has come due, and
 * finishTasks then waits out the background tasks through the app's own task queue.
 */
package com.belravia.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.bean.ActivityInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.File;
import java.time.Duration;
import mylib.app.AndroidApp;
import mylib.app.KeepAliveService;
import mylib.app.Task;
import mylib.util.StorageDir;
import mylib.util.StorageHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;
import server.AppTestRunner;

@RunWith(AppTestRunner.class)
public class TheAppTest {
    /**
     * This is the application instance the runner built from the manifest, so the singletons
     * checked below must be this same object.
     */
    private final TheApp app = (TheApp) RuntimeEnvironment.getApplication();

    @Test
    public void startUpRegistersTheReceiverStartsTheServiceAndSetsUpImagesFeedbackAndPush() {
        assertSame(app, TheApp.app);
        assertSame(app, AndroidApp.instance);
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver.getClass().getSimpleName().equals("DeviceStateReceiver")));
        assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(ImageLoader.getInstance().isInited());
        // Startup writes the feedback flag as false, so reading the default true would show that
        // it was not written.
        assertFalse(app.getSharedPreferences("umeng_fb", 0).getBoolean("audio_feedback", true));

        // on a device with its storage mounted the image cache lies in the app's tmp folder, not "/"
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The loader is destroyed first so that onCreate can initialise it again, now with the
        // mounted-storage cache directory.
        ImageLoader.getInstance().destroy();
        app.onCreate();
        assertEquals(new File(StorageHelper.getDirPath(StorageDir.tmp)), ImageLoader.getInstance().getDiskCache().getDirectory());
        assertNotEquals("/", StorageHelper.getDirPath(StorageDir.tmp));

        AppTester.launch();
        // J19: the push agent hands its token to the activity's callback, which opens feedback push
        assertTrue(app.getSharedPreferences("umeng_fb", 0).getBoolean("feedback_push", false));
    }

    @Test
    public void aNewActivityVersionIsNotifiedOnceAndTheSameVersionNever() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notes = shadowOf(manager);
        // Tasks still running from startup finish before the stored info is reset below.
        finishTasks();
        ActivityInfo local = ActivityInfo.get();
        // Version 0 and a request time of 0 make the next check due and make the server's version
        // count as new.
        local.version = 0L;
        local.lastRequestTime = 0;
        local.save();
        manager.cancelAll();

        runSixHourlyCheck();
        assertEquals(1, notes.size());
        Notification n = notes.getNotification(1);
        assertEquals("春季保养套餐限时优惠，到店即送洗车一次。", n.tickerText);
        assertTrue(shadowOf(n.contentIntent).getSavedIntent().getBooleanExtra("sKeyIsHuoDong", false));
        assertEquals(Long.valueOf(1), ActivityInfo.get().version);

        manager.cancelAll();
        ActivityInfo stored = ActivityInfo.get();
        // Moving the stored time back 6 hours lets the next 6-hour advance reach another check,
        // which this time finds the same version 1.
        stored.lastRequestTime -= 6 * 3600 * 1000L; // the last request was 6 hours ago
        stored.save();
        ActivityInfo.sInst = null; // and the app restarted: the cache is read back from storage
        runSixHourlyCheck();
        assertEquals(0, notes.size());
    }

    private static void runSixHourlyCheck() {
        ShadowSystemClock.advanceBy(Duration.ofHours(6));
        // Idling the main looper runs the delayed work that the clock advance made due.
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
    }

    /** Waits until the background tasks started so far are done (they run one after another). */
    private static void finishTasks() {
        // A one-element array lets the anonymous task set the flag that the await lambda reads.
        boolean[] done = {false};
        AndroidApp.runTask(new Task() {
            @Override
            public void runBack() {
            }

            @Override
            public void runFront() {
                done[0] = true;
            }
        });
        AppTester.await(() -> done[0]);
    }
}
