/*
 * Wraps the app's SharedPreferences file, named after the package, behind one lazily created
 * shared instance. Every write commits synchronously. Missing keys read as true for booleans and
 * -1 for ints and longs. Flags therefore start set until clearFlag stores false, and removeKey
 * sets a flag back to true.
 */
package mylib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import mylib.app.AndroidApp;

public class PrefsStore {
	
	private SharedPreferences prefs = null;
	private static PrefsStore instance = null;
	
	protected PrefsStore() {
		String pkgName = AndroidApp.instance.getPackageName();
		prefs = AndroidApp.instance.getSharedPreferences(pkgName, Context.MODE_PRIVATE);
	}
	
	public static PrefsStore getInstance() {
		// The first call creates the instance, so AndroidApp.instance must already be set.
		if(instance == null)
			instance = new PrefsStore();
		
		return instance;
	}
	

	// 删除一个键
	public final void removeKey( final String key ) {
		Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
	
	public final void clearFlag( final String key ) {
		Editor editor = prefs.edit();
		editor.putBoolean(key, false);
		editor.commit();
	}
	
	public final boolean getBoolean( final String key ) {
		return prefs.getBoolean(key, true);
	}
	
	public final void putInt( final String key, int value ) {
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public final int getInt(final String key) {
		// A stored -1 can't be told apart from a missing key.
		return prefs.getInt(key, -1);
	}
	
	public final void putLong(final String key, long value) {
		Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public final long getLong(final String key) {
		return prefs.getLong(key, -1);
	}
	
    
    
}
