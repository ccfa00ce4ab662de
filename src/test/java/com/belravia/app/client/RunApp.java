package com.belravia.app.client;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.util.ApiBase;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import server.AppTestRunner;

/**
 * The README's run command: `mvn -B -q test -Dtest=RunApp`. The runner starts the replacement
 * server; the app starts from its manifest (TheApp, then the launcher activity), the splash runs on
 * to the main tabs, the window is saved as target/screenshot.png and the texts on screen printed.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        ApiBase.getInstance().clearFlag("showGuide"); // the first-run guide counts as seen
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        ActivityController<?> app = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class), launch).setup();
        View window = app.get().getWindow().getDecorView();
        // the splash is over and the banner shows the server's first picture
        AppTester.await(() -> shown(window, "预约") && banner(window));

        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        endFinishedAnimations(window);
        window.draw(new Canvas(shot));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Set<String> texts = new LinkedHashSet<String>();
        collect(window, texts);
        System.out.println("Screenshot: " + file.getAbsolutePath() + "\nOn screen: " + texts);
        assertTrue(texts.contains("预约"));
        app.pause().stop().destroy();
    }

    private static boolean shown(View root, String text) {
        Set<String> texts = new LinkedHashSet<String>();
        collect(root, texts);
        return texts.contains(text);
    }

    /** True when a shown gallery (the home banner) shows a picture. */
    private static boolean banner(View view) {
        if (view instanceof android.widget.Gallery && view.isShown()) {
            View slide = ((android.widget.Gallery) view).getSelectedView();
            return slide != null && ((android.widget.ImageView) slide).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (banner(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The host draws no frames, so views removed after an animation (the splash) still wait for
     * a frame to drop them; their animations are over, so they go now.
     */
    private static void endFinishedAnimations(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endFinishedAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts of the text views that show on screen. */
    private static void collect(View view, Set<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
