/*
 * Stand-in for the Umeng push SDK's PushAgent (outside code that cannot be had here).
 * Plain, no push service: register() hands the callback a device token made from the device's own
 * id (Settings.Secure.ANDROID_ID); aliases are kept on the device in the "umeng_push" shared
 * preferences, one per alias type.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Registers this device and hands the callback its token, on the calling thread. */
    public void register(IUmengRegisterCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString();
        callback.onRegistered(token);
    }

    public void addAlias(String type, String alias) {
        prefs.edit().putString(type, alias).commit();
    }

    /** Removes the alias of this type only when it is the one given. */
    public void removeAlias(String type, String alias) {
        if (alias.equals(prefs.getString(type, null))) {
            prefs.edit().remove(type).commit();
        }
    }
}
