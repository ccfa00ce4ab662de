/*
 * Small UI helpers built on the application context: a device identifier string, a single reusable
 * toast, dp-to-pixel conversion and hiding the soft keyboard.
 */
package mylib.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import mylib.app.AndroidApp;

public class UiUtils {

	private static Toast toast;
	
	/**
	 * Joins build product, brand, device and the telephony device ID with hyphens. Each build
	 * field falls back to "Unknown", but the device ID is inserted as returned.
	 */
	public static String getDeviceInfo() {
		String PRODUCT = android.os.Build.PRODUCT;
		if (PRODUCT == null)
			PRODUCT = "Unknown";

		String BRAND = android.os.Build.BRAND;
		if (BRAND == null)
			BRAND = "Unknown";

		String DEVICE = android.os.Build.DEVICE;
		if (DEVICE == null)
			DEVICE = "Unknown";

		TelephonyManager tm = (TelephonyManager) AndroidApp.instance
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		return String.format("%s-%s-%s-%s", PRODUCT, BRAND, DEVICE, deviceId);
	}
	
	/**
	 * One Toast is reused, so a new call replaces the text of the toast on screen instead of
	 * queueing another.
	 */
	public static void showToast( final String text ) {
		if ( toast == null )
            toast = Toast.makeText(AndroidApp.instance, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }
	
	public static int dpToPx( final float value ) {
		// Example: density 2.0 and 16 dp give 32 px; Math.round rounds halves up.
		return Math.round(ScreenInfo.density * value);
	}
	
	// 隐藏键盘
	public static void hideKeyboard( final Activity ctx ) {
		View currentFocusView = ctx.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view, a null window token is passed.
		imm.hideSoftInputFromWindow(currentFocusView == null ? null : currentFocusView.getWindowToken(), 0);
	}
    
}
