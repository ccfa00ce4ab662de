/*
 * Holds the shared connection state (app key, token, device id, session id, context) for concrete
 * message clients and turns a raw response string into listener callbacks. Subclasses supply
 * start, isRunning and stop, and pass each response to handleResponse. When the parsed response's
 * a() is true, each entry of the body's "message_list" is handed to the listener as JSON text.
 * Otherwise the code from d() is stored, and two codes are reported as a device-token error.
 */
package com.umeng.message.proguard;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsMessage {
    /**
     * The volatile fields make a value set through a setter on one thread visible to other threads
     * that read it.
     */
    protected volatile String appKey;
    protected volatile String token;
    protected volatile Context context;
    private volatile MessageListener listener;
    private volatile String sessionId;
    protected String deviceId;

    protected AbsMessage(Context context, MessageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void start();
    public abstract  boolean isRunning();
    public abstract void stop();

    public void setToken(String token) {
        this.token = token;
    }

    protected final String getToken() {
        return this.token;
    }

    public void setAppKey(String key) {
        this.appKey = key;
    }

    protected final String getAppKey() {
        return this.appKey;
    }


    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The listener comes only from the constructor, so a null listener makes this throw
     * NullPointerException.
     */
    protected final void handleError(String errorCateGory) {
        this.listener.onHandleError(errorCateGory);
    }

    protected final void handleResponse(String rs) {
        try {
            org.android.agoo.b.a.j response = org.android.agoo.b.a.h.a(rs);

            if (response.a()) {
                String body = response.b();
                try {
                    JSONArray jsonArray = new JSONObject(body).getJSONArray("message_list");
                    int size = jsonArray.length();
                    // A list of five or more entries trims the store before delivery: size 5
                    // trims, size 4 does not.
                    if (size >= 5) {
                        MessageStore.trimStore(this.context);
                    }

                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            String msg = object.toString();
                            // Entries whose text is empty are not delivered.
                            if (!TextUtils.isEmpty(msg)) {
                                listener.onHandleMessage(msg);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // If the body is not an object holding a "message_list" array, the unparsed
                    // body is saved. Entries already delivered before a failing element stay
                    // delivered.
                    MessageStore.saveMessage(this.context, body);
                    UmengLog.error("AbsMessage", "handlerMessage1", e);
                }
            } else if (!response.a()) {
                // The code is saved before it is mapped, so every code, mapped or not, is
                // recorded.
                MessageStore.saveError(this.context, response.d());
                String ec = response.d();
                // Both token-related codes report the same category.
                if (TextUtils.equals(ec, "ER_PARAM_DEVICE_TOKEN")) {
                    handleError("ERROR_DEVICETOKEN_NULL");
                } else if (TextUtils.equals(ec, "ER_BIZ_NO_MULTIPLEX")) {
                    handleError("ERROR_DEVICETOKEN_NULL");
                } else if (TextUtils.equals(ec, "API_STOP_SERVICE") || TextUtils.equals(ec, "ERRCODE_AUTH_REJECT") || TextUtils.equals(ec, "ERRCODE_APP_ACCESS_API_FAIL") || TextUtils.equals(ec, "ERR_SID_INVALID")) {

                }else if(TextUtils.equals(ec, "ER_PARAM") || TextUtils.equals(ec, "FAIL") || ec.endsWith("FAIL_SYS_PARAM") || ec.endsWith("FAIL_SYS_SERVLET")) {

                } else if(ec.endsWith("FAIL_SYS_HSF")){

                }
            }
        } catch (Throwable e) {
            // Any other throwable, including one from a listener callback, saves the whole raw
            // response.
            MessageStore.saveMessage(this.context, rs);
            UmengLog.debug("AbsMessage", "handlerMessage", e);
        }
    }
}
