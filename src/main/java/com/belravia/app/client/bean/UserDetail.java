/*
 * Holds a user's full profile parsed from JSON, with link-info, coupon and car lists built by
 * their own parsers. The constructor pre-fills id, phone, nickname and gender from the current
 * UserBean when that user is valid. parse then overwrites those fields from the JSON.
 */
package com.belravia.app.client.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetail extends BaseBean {

    public long id;
    public String phoneNumber;
    public String nickname;
    public String address;
    public boolean male;
    public List linkInfos;
    public List coupons;
    public List cars;

    public UserDetail() {
        // The constructor calls UserBean.get, which may load the cached user from storage.
        final UserBean u = UserBean.get();
        if (u.valid()) {
            this.id = u.id;
            this.phoneNumber = u.mobile;
            this.nickname = u.name;
            this.male = u.male;
        }
    }

    public static UserDetail parse(JSONObject obj) throws JSONException {
        // Null input returns null rather than an empty detail.
        if (null == obj) {
            return null;
        }

        UserDetail u = new UserDetail();
        // id is required and throws JSONException when missing. The other fields fall back to
        // defaults, with nickname defaulting to the phone number just parsed.
        u.id = obj.getLong("id");
        u.phoneNumber = obj.optString("phoneNumber", "");
        u.nickname = obj.optString("nickname", u.phoneNumber);
        u.address = obj.optString("address", "");
        u.male = "m".equals(obj.optString("gender", "m"));
        // Each list stays null when its key is missing or JSON null, so callers must null-check
        // linkInfos, coupons and cars.
        if(!obj.isNull("linkInfos")) {
            u.linkInfos = LinkInfo.parseArr(obj.optJSONArray("linkInfos"));
        }
        if(!obj.isNull("coupons")) {
            u.coupons = Coupon.parseArr(obj.optJSONArray("coupons"));
        }
        if(!obj.isNull("cars")) {
            u.cars = Car.parseArr(obj.optJSONArray("cars"));
        }

        return u;
    }
}
