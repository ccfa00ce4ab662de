/*
 * Parses application setting records (code, key, declared Java type and description) from JSON. A
 * null string gives null and a null array gives an empty list.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSetting extends BaseBean {

	public int id;
	public String appCode;
	public String keyStr;
	/** 数据类型：此处暂时定义为String, long, int, boolean, 之类的java类型 */
	public String javaType;
	public String description;

	public static AppSetting parse(String jsonStr) throws JSONException {
		AppSetting appSetting = null;
		if (jsonStr != null) {
			appSetting = new AppSetting();
			JSONObject jo = new JSONObject(jsonStr);
			appSetting.id = jo.optInt("id", 0);
			appSetting.appCode = jo.optString("appCode", "");
			appSetting.keyStr = jo.optString("keyStr", "");
			appSetting.javaType = jo.optString("javaType", "");
			// With no fallback given, optString returns an empty string when the key is missing.
			appSetting.description = jo.optString("description");
		}
		return appSetting;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = new ArrayList();
		if (ja != null) {
			for (int i = 0; i < ja.length(); i++) {
				// Each element is converted back to text and parsed again by parse.
				result.add(parse(ja.get(i).toString()));
			}
		}
		return result;
	}

}
