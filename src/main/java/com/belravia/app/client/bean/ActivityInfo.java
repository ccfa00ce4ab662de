/*
 * Holds one activity record parsed from JSON and keeps a single shared copy in sInst. save
 * replaces that shared copy and also persists it through StorageHelper under the class's simple
 * name. get checks memory first, then storage, then falls back to a new default instance, so it
 * never returns null.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import mylib.util.StorageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo extends BaseBean {
	private static final String tag = ActivityInfo.class.getSimpleName();
	/**
	 * Shared copy that get reads and save overwrites.
	 */
	public static ActivityInfo sInst;
	public int id;
	public String title;
	public String description;
	/** 有效性 */
	public boolean invalid = true;
	public Long version;
	/** 上次请求活动的时间 */
	public long lastRequestTime;
	/**
	 * 最后更新时间
	 */
	public String ts;

	public void save() {
		sInst = this;
		StorageHelper.saveObject(tag, this);
	}

	public static ActivityInfo get() {
		if (sInst == null) {
			// Storage is read only while nothing is held in memory; a failed load leaves null for
			// the check below.
			sInst = (ActivityInfo) StorageHelper.loadObject(tag, ActivityInfo.class);
		}
		if (sInst == null) {
			sInst = new ActivityInfo();
		}
		return sInst;
	}

	public static ActivityInfo parse(String jsonStr) throws JSONException {
		ActivityInfo activity = null;
		if (jsonStr != null) {
			activity = new ActivityInfo();
			JSONObject jo;
			jo = new JSONObject(jsonStr);
			activity.id = jo.optInt("id", 0);
			activity.title = jo.optString("title", "");
			// optLong returns a primitive that is boxed into the Long field, so version is never
			// null after parse.
			activity.version = jo.optLong("version", 0);
			activity.invalid = jo.optBoolean("invalid", true);
			if (!jo.isNull("description")) {
				activity.description = jo.optString("description");
			}
		}
		return activity;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = new ArrayList();
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				// Each element is turned back into JSON text for parse; a null array gives an
				// empty list, not null.
				result.add(parse(ja.get(i).toString()));
			}
		}
		return result;
	}
}
