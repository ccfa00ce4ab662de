// Small stand-in for the push SDK's message store, written from its caller (AbsMessage.handleResponse):
// keeps the messages and error codes it is given on the device, in the app's private preferences, each
// list as a JSON array in arrival order.
package com.umeng.message.proguard;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public final class MessageStore {
    private static final String PREFS = "umeng_message_store";
    private static final String MESSAGES = "messages";
    private static final String ERRORS = "errors";
    /** trimStore keeps this many of the newest messages. */
    private static final int KEEP = 20;

    private MessageStore() {
    }

    public static synchronized void trimStore(Context context) {
        JSONArray messages = read(context, MESSAGES);
        JSONArray kept = new JSONArray();
        for (int index = Math.max(0, messages.length() - KEEP); index < messages.length(); index++) {
            kept.put(messages.opt(index));
        }
        write(context, MESSAGES, kept);
    }

    public static synchronized void saveMessage(Context context, String message) {
        write(context, MESSAGES, read(context, MESSAGES).put(message));
    }

    public static synchronized void saveError(Context context, String code) {
        write(context, ERRORS, read(context, ERRORS).put(code));
    }

    private static JSONArray read(Context context, String key) {
        try {
            return new JSONArray(prefs(context).getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void write(Context context, String key, JSONArray list) {
        prefs(context).edit().putString(key, list.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
