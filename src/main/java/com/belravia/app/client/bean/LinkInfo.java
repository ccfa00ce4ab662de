/*
 * Holds a contact's nickname, phone number and address, parsed from JSON text. It provides a
 * display label and an equality rule based on address and phone number. parse replaces a missing
 * phone or address with an empty string, so parsed instances give equals non-null values.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人地址
 * 
 */
public class LinkInfo extends BaseBean {
	public int id;
	/** 联系人手机 */
	public String phoneNumber;
	/** 联系人称呼 */
	public String nickname;
	/** 实体地址 */
	public String address;
	/** 是否默认 */
	public boolean isDefault;
	public boolean invalid;

	/**
	 * Produces "nickname phone" with the address on a new line, e.g. "nick 123\naddr"; any null
	 * part is left out.
	 */
	public String getDisplayName() {
		StringBuilder sb = new StringBuilder();
		if (nickname != null) {
			sb.append(nickname);
		}
		if (phoneNumber != null) {
			sb.append(" " + phoneNumber);
		}
		if (address != null) {
			sb.append('\n').append(address);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		boolean eq = false;
		if (!(o instanceof LinkInfo)) {
			eq = false;
		} else {
			LinkInfo info = (LinkInfo) o;
			// Two contacts are equal when address and phone number both match; otherwise only the
			// same instance counts, through Object.equals.
			if (address.equals(info.address) && phoneNumber.equals(info.phoneNumber)) {
				eq = true;
			} else {
				eq = super.equals(o);
			}
		}
		return eq;
	}

	public static LinkInfo parse(String jsonStr) throws JSONException {
		LinkInfo linkInfo = null;
		if (jsonStr != null) {
			linkInfo = new LinkInfo();
			JSONObject jo = new JSONObject(jsonStr);
			linkInfo.id = jo.optInt("id", 0);
			if (!jo.isNull("phoneNumber")) {
				linkInfo.phoneNumber = jo.optString("phoneNumber");
			} else {
				linkInfo.phoneNumber = "";
			}
			// When nickname is absent, the phone number stands in for it; the phone is already ""
			// if it was missing.
			linkInfo.nickname = jo.optString("nickname", linkInfo.phoneNumber);
			linkInfo.isDefault = jo.optBoolean("isDefault", false);
			if (!jo.isNull("address")) {
				linkInfo.address = jo.optString("address");
			} else {
				linkInfo.address = "";
			}
			linkInfo.invalid = jo.optBoolean("invalid", false);
		}
		return linkInfo;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = null;
		if (ja != null) {
			result = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// Each element is parsed from its JSON text; a null array gives null.
				result.add(parse(ja.get(i).toString()));
			}
		}
		return result;
	}
}
