/*
 * Keeps the signed-in user as a process-wide singleton that is cached on disk, parsed from a JSON
 * reply and cleared on logout. get lazily loads sInst from storage or creates an empty user; save
 * writes the user back, and logout wipes the credentials and deletes the cached file. Both save
 * and logout fire onUserChanged and queue a background task. That task pushes contact details to
 * the feedback agent and adds or removes a push alias. A user counts as logged in only while its
 * token is non-empty.
 */
package com.belravia.app.client.bean;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.umeng.message.PushAgent;
import com.belravia.app.client.EventType;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.StringReverser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mylib.app.AndroidApp;
import mylib.app.AppLog;
import mylib.app.EventCenter;
import mylib.app.Task;
import mylib.util.StorageHelper;
import mylib.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBean extends BaseBean {
    private static final String cacheName = UserBean.class.getSimpleName();

    /**
     * This is the current user shared by get, save, logout and the background sync. It stays null
     * until get or save runs.
     */
    public static UserBean sInst = null;

    public long id;
    public String name;
    public String mobile;
    public String pass;
    public boolean male;
    public String token;
    public boolean autoLogin = true;

    private UserBean() {
    }

    /**
     * Makes this bean the current user, persists it, then syncs and notifies listeners, in that
     * order.
     */
    public void save() {
        sInst = this;
        String plainPass = pass;
        // The password is written through StringReverser and restored right after the write, so
        // the in-memory bean keeps the plain value. get applies StringReverser.reverse again when
        // loading.
        pass = StringReverser.reverse(pass);
        StorageHelper.saveObject(cacheName, this);
        pass = plainPass;

        syncUserInfo();
        EventCenter.notifyEvent(EventType.onUserChanged, this);
    }

    /**
     * The queued task reads sInst when it runs, not when it is queued, so it reflects whichever
     * user is current at execution time.
     */
    private static void syncUserInfo() {
    	TheApp.runTask(new Task() {

			@Override
			public void runFront() {
			}

			@Override
			public void runBack() {
        		try {
					FeedbackAgent agent = new FeedbackAgent(TheApp.app);
					UserBean u = sInst;
					// A valid user sends name, mobile and id, then calls updateUserInfo. Otherwise
					// the task sets a placeholder name, the device's line number (or a placeholder
					// when it is empty) and the device info, and never calls updateUserInfo.
					if (null != u && u.valid()) {
						UserInfo info = agent.getUserInfo();
						if (info == null) {
							info = new UserInfo();
						}
						Map<String, String> contact = info.getContact();
						if (contact == null) {
							contact = new HashMap<String, String>();
						}
						
						contact.put("name", u.name);
						contact.put("mobile", u.mobile);
						contact.put("id", String.valueOf(u.id));
						info.setContact(contact);
						agent.setUserInfo(info);
						agent.updateUserInfo();

						PushAgent.getInstance(TheApp.app).addAlias("ykxid", String.valueOf(sInst.id));
					} else {
						UserInfo info = agent.getUserInfo();
						if (info == null) {
							info = new UserInfo();
						}
						Map<String, String> contact = info.getContact();
						if (contact == null) {
							contact = new HashMap<String, String>();
						}
						TelephonyManager phoneMgr = (TelephonyManager)TheApp.app.getSystemService(Context.TELEPHONY_SERVICE); 
						
						contact.put("name", "未登录");
						String mobile = phoneMgr.getLine1Number();
						if (TextUtils.isEmpty(mobile)) {
							contact.put("mobile", "未知");
						} else {							
							contact.put("mobile", mobile);
						}
						contact.put("id", UiUtils.getDeviceInfo());
						info.setContact(contact);
						agent.setUserInfo(info);

						// logout clears pass, name and token but keeps id, so the alias removed
						// here carries the previous user's id.
						PushAgent.getInstance(TheApp.app).removeAlias("ykxid", String.valueOf(sInst.id));
					}
				} catch (Exception e) {
					// Failures, including from the telephony lookup, are only logged and do not
					// propagate out of the background task.
					AppLog.logWarn(e);
				}
			}
        	
        });
    }

    public static void logout() {
        // sInst is dereferenced directly, so it must be non-null; calling get first guarantees
        // that.
        sInst.pass = null;
        sInst.name = null;
        sInst.token = null;

        if (null != cacheName) {
            // Deletes the file named cacheName in the app-private "objects" directory. A missing
            // file is simply skipped.
            final String parentPath = AndroidApp.instance.getDir("objects", Context.MODE_PRIVATE).getAbsolutePath();
            String fullPath = parentPath + "/" + cacheName;
            File f = new File(fullPath);
            if (f.exists()) {
                f.delete();
            }
        }
        // Listeners receive the same bean, now with a null token, so valid() returns false for
        // them.
        EventCenter.notifyEvent(EventType.onUserChanged, sInst);

        syncUserInfo();
        
        // 清除默认支付方式内存数据
        ApiBase.getInstance().removeKey("sKeyDefPayType");
    }

    /**
     * Any non-empty token counts as logged in; logout nulls the token, which turns this false.
     */
    public boolean valid() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * phoneNumber and token are required and throw JSONException when missing. The parsed bean
     * does not become current until save is called on it.
     */
    public static UserBean parse(JSONObject obj) throws JSONException {
        UserBean b = new UserBean();
        b.mobile = obj.getString("phoneNumber");
        b.token = obj.getString("token");
        // A missing or JSON-null nickname falls back to the mobile number.
        if (!obj.isNull("nickname")) {
            b.name = obj.getString("nickname");
        }
        else {
            b.name = b.mobile;
        }

        // A missing gender defaults to male, and only the exact value "m" counts as male.
        b.male = "m".equals(obj.optString("gender", "m"));
        b.id = obj.optInt("id", 0);

        return b;
    }

    /**
     * On the first call it loads the cached bean and reverses its stored password back. If nothing
     * was cached it creates an empty, invalid user, so it never returns null.
     */
    public static UserBean get() {
        if (sInst == null) {
            sInst = (UserBean) StorageHelper.loadObject(cacheName, UserBean.class);
            if (null != sInst) {
                sInst.pass = StringReverser.reverse(sInst.pass);
            }

            if (null == sInst) {
                sInst = new UserBean();
            }

            return sInst;
        }
        return sInst;
    }
}
