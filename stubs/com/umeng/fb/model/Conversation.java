/*
 * Stand-in for the Umeng feedback SDK's Conversation (outside code that cannot be had here).
 * The default conversation is kept on the device, as a JSON array in the "umeng_fb" shared
 * preferences. A new reply is the user's and waits as not sent; sync() marks the user's waiting
 * replies sent and hands the listener, on the main thread, the developer replies received (none
 * arrive without the service) and the user replies just sent.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Conversation {

    private static final String PREFS = "umeng_fb";
    private static final String KEY_REPLIES = "replies";
    private static final Object LOCK = new Object();

    private final SharedPreferences prefs;

    public Conversation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A fresh list, oldest first; changing it leaves the stored conversation as it is. */
    public List<Reply> getReplyList() {
        synchronized (LOCK) {
            return load();
        }
    }

    public void addUserReply(String content) {
        synchronized (LOCK) {
            List<Reply> replies = load();
            replies.add(new Reply(Reply.TYPE_USER_REPLY, content, System.currentTimeMillis(), Reply.STATUS_NOT_SENT));
            save(replies);
        }
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        synchronized (LOCK) {
            List<Reply> replies = load();
            for (Reply r : replies) {
                if (Reply.TYPE_USER_REPLY.equals(r.type) && Reply.STATUS_NOT_SENT.equals(r.status)) {
                    r.status = Reply.STATUS_SENT;
                    sent.add(r);
                }
            }
            save(replies);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                    listener.onSendUserReply(sent);
                }
            });
        }
    }

    private List<Reply> load() {
        List<Reply> replies = new ArrayList<Reply>();
        try {
            JSONArray arr = new JSONArray(prefs.getString(KEY_REPLIES, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                replies.add(new Reply(o.getString("type"), o.getString("content"),
                        o.getLong("created_at"), o.getString("status")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return replies;
    }

    private void save(List<Reply> replies) {
        try {
            JSONArray arr = new JSONArray();
            for (Reply r : replies) {
                arr.put(new JSONObject().put("type", r.type).put("content", r.content)
                        .put("created_at", r.created_at).put("status", r.status));
            }
            prefs.edit().putString(KEY_REPLIES, arr.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
