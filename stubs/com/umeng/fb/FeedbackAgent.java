/*
 * Stand-in for the Umeng feedback SDK's FeedbackAgent (outside code that cannot be had here).
 * A small replacement that keeps everything on the device, in the "umeng_fb" shared preferences:
 * the default conversation (see model.Conversation), the user info and the audio and push settings.
 * updateUserInfo() marks the stored user info sent, with the time.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FeedbackAgent {

    private static final String PREFS = "umeng_fb";
    private static final String KEY_CONTACT = "user_contact";

    private final Context context;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    public void sync() {
        getDefaultConversation().sync(null);
    }

    public void closeAudioFeedback() {
        prefs.edit().putBoolean("audio_feedback", false).commit();
    }

    public void openFeedbackPush() {
        prefs.edit().putBoolean("feedback_push", true).commit();
    }

    /** The stored user info, or null when none was set. */
    public UserInfo getUserInfo() {
        String json = prefs.getString(KEY_CONTACT, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            Map<String, String> contact = new HashMap<String, String>();
            for (Iterator<String> keys = o.keys(); keys.hasNext();) {
                String key = keys.next();
                contact.put(key, o.isNull(key) ? null : o.getString(key));
            }
            UserInfo info = new UserInfo();
            info.setContact(contact);
            return info;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setUserInfo(UserInfo info) {
        Map<String, String> contact = info.getContact();
        String json = contact == null ? null : new JSONObject(contact).toString();
        prefs.edit().putString(KEY_CONTACT, json).remove("user_info_sent_at").commit();
    }

    public void updateUserInfo() {
        prefs.edit().putLong("user_info_sent_at", System.currentTimeMillis()).commit();
    }
}
