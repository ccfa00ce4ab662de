/*
 * Reads the default display's size and density once, in a static initializer that runs on first
 * use of the class, so AndroidApp.instance must be set by then. The final fields never change
 * afterwards, so they don't follow rotation.
 */
package mylib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import mylib.app.AndroidApp;

/**
 * 一些关于屏幕的静态信息
 * 
 * */
public final class ScreenInfo {
    public static final int screenWidth;
    public static final int screenHeight;
    public static final float density;
    public static final float densityDpi;

    public static int startedActivityCount = 0;
    
    
    /**
     * 初始化屏幕信息
     * */
    static {
    	WindowManager manager = (WindowManager) AndroidApp.instance.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // density is the dp-to-pixel scale factor that UiUtils.dpToPx multiplies by.
        density = metrics.density;
        densityDpi = metrics.densityDpi;
    }


}
