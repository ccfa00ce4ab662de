package com.belravia.app.client.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.belravia.app.client.R;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.ApiBase;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import server.AppTestRunner;

/** Drives the app as a user would: launch, wait for tasks, find views by text. */
public final class AppTester {
    private AppTester() {}

    private static ActivityController<MainActivity> last;

    /** Launches MainActivity from the manifest and waits for the main tabs (guide already seen). */
    public static MainActivity launch() {
        ApiBase.getInstance().clearFlag("showGuide");
        last = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = last.get();
        await(() -> activity.pageContainer.getCurrentPage() instanceof MainTabsPage);
        return activity;
    }

    /** Closes the launched activity, so its event handlers leave with it; AppTestRunner calls it. */
    public static void close() {
        if (last != null && !last.get().isDestroyed()) {
            last.pause().stop().destroy();
        }
        last = null;
    }

    /**
     * Runs the main looper and lets the clock move on until the condition holds. Tasks are run one
     * by one, so views that repost themselves at once (a gallery's fling) cannot stall the run.
     */
    public static void await(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int round = 0; round < 1000; round++) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Lets the app settle for the given time. */
    public static void settle(long millis) {
        long until = android.os.SystemClock.uptimeMillis() + millis;
        await(() -> android.os.SystemClock.uptimeMillis() >= until);
    }

    /** The first shown view below root whose text equals text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a shown view with the text and clicks it. */
    public static void click(MainActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        await(() -> findText(root, text) != null);
        findText(root, text).performClick();
        await(() -> true);
    }

    /** Waits for a shown text and clicks the row (its parent) that holds it, e.g. a Me tab row. */
    public static void clickRow(MainActivity activity, String text) {
        View root = activity.getWindow().getDecorView();
        await(() -> findText(root, text) != null);
        ((View) findText(root, text).getParent()).performClick();
        await(() -> true);
    }

    /** Clicks the shown texts in turn: each one's clickable view, or its row in a list. */
    public static void taps(MainActivity activity, String... texts) {
        View root = activity.getWindow().getDecorView();
        for (String s : texts) {
            await(() -> findText(root, s) != null);
            View v = findText(root, s);
            while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
            } else {
                v.performClick();
            }
            await(() -> true);
        }
    }

    /** Row i of a list as its adapter binds it, laid out or not (e.g. a list refilled off screen). */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The page on top of the shown tab. */
    public static Object top(MainActivity activity) {
        return ((MainTabsPage) activity.pageContainer.getCurrentPage()).currentPage().getCurrentPage();
    }

    /**
     * Makes the user a guest, as after a fresh install. The user is replaced in one step, never left
     * null, so a task still running from the test before cannot reload the stored one meanwhile.
     */
    public static void guest() {
        try {
            java.lang.reflect.Constructor<UserBean> empty = UserBean.class.getDeclaredConstructor();
            empty.setAccessible(true);
            UserBean.sInst = empty.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a new phone number in with an SMS code from the Me tab; returns it on the Me tab. */
    public static String loginNewUser(MainActivity activity) {
        String phone = String.format("139%08d", System.nanoTime() / 1000 % 100000000L);
        guest(); // a user left by an earlier test of this sandbox
        click(activity, "我");
        click(activity, "登录");
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.phoneInput)).setText(phone);
        root.findViewById(R.id.sendCodeButton).performClick();
        await(() -> AppTestRunner.server().smsCode(phone) != null);
        ((EditText) root.findViewById(R.id.codeInput)).setText(AppTestRunner.server().smsCode(phone));
        root.findViewById(R.id.loginButton2).performClick();
        await(() -> findText(root, "我的订单") != null);
        return phone;
    }
}
