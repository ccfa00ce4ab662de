/*
 * Exercises mylib.app's event bus, background tasks, connectivity-driven update check, keep-alive
 * service and two screens under Robolectric. Events raised through ToastUtil.showToast reach
 * handlers registered with EventCenter later, on the main looper; Probe records each call together
 * with its color and thread. drain is the shared point of synchronization: it queues a task
 * through AndroidApp.runTask and blocks until that task's front step has run, and UpdateTest
 * reuses it. Tests that change the test server's version put it back in finally.
 */
package mylib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.belravia.app.client.EventType;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import mylib.res.Strings;
import mylib.res.ViewIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import server.AppTestRunner;

/** Event bus (J13), device-state events (J9, J12), background tasks (J8), services and screens of mylib.app. */
@RunWith(AppTestRunner.class)
public class EventAndTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the toasts it receives. */
    public static final class Probe extends MyEventHandler {
        final List<String> got = new ArrayList<>();

        @Override
        public void onToast(String msg, Color color) {
            // Each entry has the form message/color/flag, where the flag is true when the handler
            // ran on the main looper, e.g. "one/black/true".
            got.add(msg + "/" + color + "/" + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    /** Runs a task behind every queued one and waits for its front step. */
    static void drain() {
        // A one-element array gives the anonymous task a mutable flag, because captured locals
        // must be effectively final.
        boolean[] done = new boolean[1];
        AndroidApp.runTask(new SimpleTask() {
            public void runBack() {}

            @Override
            public void runFront() {
                done[0] = true;
            }
        });
        AppTester.await(() -> done[0]);
    }

    @Test
    public void aToastRaisedOffTheMainThreadReachesTheActivityUntilItIsDestroyed() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // CacheCleanTask on destroy
        ApiBase.getInstance().clearFlag("showGuide");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView toast = controller.get().findViewById(R.id.logo_text);
        Thread sender = new Thread(() -> ToastUtil.showToast("bus", Color.blue));
        sender.start();
        sender.join();
        // After join the text view has not yet changed, so the event raised on the other thread is
        // posted to the main thread rather than run on the caller.
        assertNotEquals("bus", toast.getText().toString());
        AppTester.await(() -> "bus".contentEquals(toast.getText()));

        // After destroy the activity no longer receives toasts. drain gives the "after" event time
        // to arrive, so the unchanged text shows it was not delivered.
        controller.destroy();
        ToastUtil.showToast("after", Color.red);
        drain();
        assertEquals("bus", toast.getText().toString());
    }

    @Test
    public void aHandlerAddedTwiceGetsAnEventOnceLaterOnTheMainThreadAndNoneAfterRemoval() {
        Probe probe = new Probe();
        Enum[] events = {EventType.onToast};
        EventCenter.addEventHandler(events, probe);
        // Registering the same handler again for the same event, through a different array, does
        // not double delivery: one toast yields one entry.
        EventCenter.addEventHandler(new Enum[] {EventType.onToast}, probe);
        ToastUtil.showToast("one", Color.black);
        // Nothing is recorded right after the call, so handlers are not invoked synchronously.
        assertTrue(probe.got.isEmpty());
        drain();
        assertEquals(List.of("one/black/true"), probe.got);

        // Removal matches on event values rather than array identity, since a new array is passed.
        EventCenter.removeEventHandler(new Enum[] {EventType.onToast}, probe);
        ToastUtil.showToast("two", Color.black);
        EventCenter.notifyEvent(AppEvent.onToggleScreen, true); // no handler method: dropped
        drain();
        assertEquals(1, probe.got.size());
    }

    @Test
    public void aTaskRunsItsBackStepOffTheMainThreadThenItsFrontStepOnIt() {
        List<String> steps = new ArrayList<>();
        AndroidApp.runTask(new Task() {
            public void runBack() {
                // back:false and front:true show that runBack ran off the main looper and runFront
                // on it. The list order shows that the back step finished first.
                steps.add("back:" + (Looper.myLooper() == Looper.getMainLooper()));
            }

            public void runFront() {
                steps.add("front:" + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        AppTester.await(() -> steps.size() == 2);
        assertEquals(List.of("back:false", "front:true"), steps);
    }

    @Test
    public void aWifiConnectionChecksForUpdatesAtMostOnceInFourHours() {
        // Removing the stored check time makes the first broadcast due for a check.
        ApiBase.getInstance().removeKey("sKeyLastUpdateTime");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric reports a connected wifi network, so the connectivity broadcast takes the
        // wifi path that checks for updates.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The setting 0, 2 makes the server report an update, which shows up as notification
        // 123456.
        AppTestRunner.server().setVersion(0, 2, "wifi");
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppTester.await(() -> shadowOf(nm).getNotification(123456) != null);
            long checked = ApiBase.getInstance().getLong("sKeyLastUpdateTime");
            assertTrue(checked > 0);

            nm.cancelAll();
            AppTester.settle(1000);
            // This second broadcast comes well within four hours of the stored time. So no check
            // runs: the notification stays absent and the timestamp is unchanged.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppTester.await(() -> true);
            drain();
            assertNull(shadowOf(nm).getNotification(123456));
            assertEquals(checked, ApiBase.getInstance().getLong("sKeyLastUpdateTime"));
        } finally {
            // The server is shared by the whole test run, so its default version and message are
            // restored even on failure.
            AppTestRunner.server().setVersion(0, 1, "新版本修复了已知问题，建议更新。");
        }
    }

    @Test
    public void theKeepAliveServiceStartedAtLaunchIsStickyAndCannotBeBound() {
        Intent started;
        // Other services are started at launch too, so the queue of started services is drained
        // until the KeepAliveService intent turns up.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!KeepAliveService.class.getName().equals(started.getComponent().getClassName()));
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        // START_STICKY asks the system to restart the service after it is killed. A null from
        // onBind means clients cannot bind to it.
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));
        assertNull(service.onBind(started));
    }

    @Test
    public void theMessageScreenShowsItsHtmlContentTakesANewOneAndClosesWithout() {
        Intent intent = new Intent(app, MsgActivity.class).putExtra("content", "<b>Hello</b> world");
        ActivityController<MsgActivity> controller = Robolectric.buildActivity(MsgActivity.class, intent).setup();
        // The HTML extra is rendered as styled text, so the tags vanish from getText.
        assertEquals("Hello world", controller.get().messageView.getText().toString());
        controller.newIntent(new Intent().putExtra("content", "next"));
        assertEquals("next", controller.get().messageView.getText().toString());
        // Launched without a content extra, the screen finishes straight away.
        assertTrue(Robolectric.buildActivity(MsgActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theLoadingDialogShowsTheLoadingTextUntilHidden() {
        MainActivity activity = AppTester.launch();
        activity.hideProgress(); // nothing shown: ignored
        activity.showWaiting();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(Strings.loadingText),
                ((TextView) dialog.findViewById(ViewIds.messageView)).getText().toString());
        activity.hideProgress();
        assertFalse(dialog.isShowing());
    }
}
