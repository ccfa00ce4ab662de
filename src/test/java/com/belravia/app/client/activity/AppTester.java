package com.belravia.app.client.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belravia.app.client.util.ApiBase;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Drives the app as a user would: launch, wait for tasks, find views by text. */
public final class AppTester {
    private AppTester() {}

    /** Launches MainActivity from the manifest and waits for the main tabs (guide already seen). */
    public static MainActivity launch() {
        ApiBase.getInstance().clearFlag("showGuide");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.pageContainer.getCurrentPage() instanceof MainTabsPage);
        return activity;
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
}
