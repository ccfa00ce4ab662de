/*
 * Wraps each server call as a static method that builds a query string or body and hands the raw
 * reply to the caller's ApiResponse for parsing. Every method here reaches the network only
 * through sendRequest. sendRequest appends appId and, for a valid user on non-login URLs, the
 * user's token. It also picks the content type and strips line breaks, and on a 401 it clears the
 * stored token and raises onUserUnAuth. The login methods save the parsed UserBean on success, and
 * logout drops its token, so the user state these calls share changes what later requests carry.
 */
package com.belravia.app.client.util;

import android.util.Pair;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.EventType;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.bean.Car;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.bean.OrderDtoWithSourceBean.FromSource;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.bean.car.CarType;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;
import mylib.app.AppLog;
import mylib.util.HttpHelper;
import mylib.util.HttpStatusException;
import mylib.util.NetworkType;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient extends HttpHelper {

	/**
	 * The parameters travel as the request body, not the URL; goodsClassId is added only when
	 * typeGroupId is positive, e.g. (7, 0) sends "modelId=7".
	 */
	public static void getGoodsByModel(int modelId, int typeGroupId,
			ApiResponse res) {

		String param = "modelId=" + modelId;
		if (typeGroupId > 0) {
			param += "&goodsClassId=" + typeGroupId;
		}
		String text = sendRequest(AppConfig.URL_GOODS_BY_MODEL, param);
		res.parseResponse(text);
	}

	/**
	 * The leading "?a=" lets every later parameter start with "&". source must be non-null; its
	 * coupon, when present, wins, and typeGroupId is sent only when source.coupon is null.
	 */
	public static void fetchSourceInfo(CarType carTypeBean, FromSource source,
			ApiResponse res) {

		String param = "?a=";

		if (carTypeBean != null) {
			param = param + "&modelId=" + carTypeBean.id;
		}
		if (source.coupon == null) {
			param += "&typeGroupId=" + source.id;
		} else {
			param += "&couponId=" + source.coupon.id;
		}

		String text = sendRequest(AppConfig.URL_SOURCE_INFO + param, null);
		res.parseResponse(text);
	}

	public static void loginBySms(String tel, String smsCode, ApiResponse res)
			throws JSONException {

		String url = AppConfig.URL_LOGIN_SMS + "?phoneNumber=" + encodeParam(tel) + "&smsCode="
				+ encodeParam(smsCode);

		// An empty, non-null body still makes sendRequest build an entity, which a null body would
		// not.
		String jsonText = sendRequest(url, "");
		// Resets any message left from an earlier call before parsing this reply.
		res.errorMessage = null;
		res.parseResponse(jsonText);
		// res.data is read as a user object only after a successful reply, so a failed login
		// leaves the stored user untouched.
		if (res.isSuccess()) {
			JSONObject userJson = new JSONObject(res.data);
			UserBean user = UserBean.parse(userJson);
			user.save();
		}
	}

	/**
	 * Goods ids go as a JSON array body, e.g. ids 3 and 5 give [3,5]; a null or empty list sends
	 * no body at all.
	 */
	public static void queryGoodsPriceByModel(CarType carTypeBean,
			List<Goods> goodsList, Coupon coupon, ApiResponse res) {

		String param = "?a=";

		if (carTypeBean != null) {
			param = param + "&modelId=" + carTypeBean.id;
		}
		if (coupon != null) {
			param = param + "&couponId=" + coupon.id;
		}

		String jsonText = null;
		if (goodsList != null && !goodsList.isEmpty()) {
			JSONArray jsonArray = new JSONArray();
			for (Goods g : goodsList) {
				jsonArray.put(g.id);
			}
			jsonText = jsonArray.toString();
		}

		String uri = AppConfig.URL_GOODS_PRICE_BY_MODEL + param;
		String text = sendRequest(uri, jsonText);
		res.parseResponse(text);
	}

	public static void queryGoodsPrice(List<Goods> goodsList, Coupon coupon,
			ApiResponse res) {

		String url = AppConfig.URL_GOODS_PRICE + "?dummy=";
		if (coupon != null) {
			url = url + "&couponId=" + coupon.id;
		}

		// Unlike queryGoodsPriceByModel, a null list sends an empty body here and an empty list
		// sends "[]".
		String jsonText = "";
		if (goodsList != null) {
			JSONArray jsonArray = new JSONArray();
			for (Goods g : goodsList) {
				jsonArray.put(g.id);
			}
			jsonText = jsonArray.toString();
		}

		String text = sendRequest(url, jsonText);
		res.errorMessage = null;
		res.parseResponse(text);
	}

	public static void loginByPassword(String tel, String pwd, ApiResponse res)
			throws JSONException {

		String url = AppConfig.URL_LOGIN + "?phoneNumber=" + encodeParam(tel) + "&password=" + encodeParam(pwd);

		String jsonText = sendRequest(url, "");
		res.errorMessage = null;
		res.parseResponse(jsonText);
		if (res.isSuccess()) {
			JSONObject userJson = new JSONObject(res.data);
			UserBean user = UserBean.parse(userJson);
			// Unlike the SMS login, the password itself is kept on the saved user.
			user.pass = pwd;
			user.save();
		}
	}

	public static void logout(ApiResponse res) {

		String text = sendRequest(AppConfig.URL_LOGOUT, "");
		res.errorMessage = null;
		res.parseResponse(text);
		// Only the token is cleared on success; the rest of the stored user stays and is saved
		// again.
		if (res.isSuccess()) {
			UserBean.get().token = null;
			UserBean.get().save();
		}
	}

	/**
	 * Returns null when the call fails. Otherwise it returns the parsed list with invalid coupons
	 * after valid ones, each group keeping its order, e.g. [A, B(invalid), C] becomes [A, C, B].
	 */
	public static List<Coupon> getCoupons(ApiResponse res) throws JSONException {

		String text = sendRequest(AppConfig.URL_COUPONS, null);
		res.parseResponse(text);
		if (res.isSuccess()) {
			List<Coupon> couponList = Coupon.parseArr(res.json.optJSONArray("data"));
			if (couponList != null) {
				// invalid coupons are moved to the end of the list
				List<Coupon> invalidCoupons = new LinkedList<Coupon>();
				// Removing through the iterator keeps the scan from throwing
				// ConcurrentModificationException.
				for (Iterator<Coupon> i = couponList.iterator(); i.hasNext();) {
					Coupon coupon = i.next();
					if (coupon.invalid) {
						invalidCoupons.add(coupon);
						i.remove();
					}
				}
				couponList.addAll(invalidCoupons);
			}
			return couponList;
		} else {
			return null;
		}
	}

	public static List<Car> getCars(ApiResponse res) throws JSONException {

		String text = sendRequest(AppConfig.URL_CARS, null);
		res.parseResponse(text);
		if (res.isSuccess()) {
			// getJSONArray throws JSONException when "data" is missing or not an array.
			JSONArray carArr = res.json.getJSONArray("data");
			return Car.parseArr(carArr);
		} else {
			return null;
		}
	}

	public static List<LinkInfo> getLinkInfos(ApiResponse res) throws JSONException {

		String text = sendRequest(AppConfig.URL_LINK_INFOS, "");
		res.parseResponse(text);
		if (res.isSuccess()) {
			JSONArray data = res.json.getJSONArray("data");
			return LinkInfo.parseArr(data);
		} else {
			return null;
		}
	}

	@SneakyThrows
	public static String sendRequest(String url, String jsonText) {

		// With network type UNKNOWN nothing is sent and null is returned, so callers pass null to
		// parseResponse.
		NetworkType networkType = getNetworkType();
		if (networkType == NetworkType.UNKNOWN) {
			return null;
		}
		String text = null;

		// appId=4 is always added, joined with "?" or "&" depending on whether the URL already has
		// a query.
		boolean hasQueryString = url.indexOf('?') >= 0;
		String appIdText = "appId=4";
		if (!hasQueryString) {
			url += "?" + appIdText;
		} else {
			url += "&" + appIdText;
		}
		UserBean user = UserBean.get();
		// The token is added only for a valid user and only when the URL does not contain
		// URL_LOGIN.
		if (user.valid() && url.indexOf(AppConfig.URL_LOGIN) < 0) {
			if (url.indexOf('?') > 0) {
				url = url + "&token=" + user.token;
			} else {
				url = url + "?token=" + user.token;
			}
		}
		// the query string carries credentials and is kept out of the log
		String logUrl = url.substring(0, url.indexOf('?'));

		try {
			// A body counts as JSON only if it parses as an object or an array. Form text such as
			// "modelId=7" and the empty string get the form-urlencoded type.
			boolean isJson = jsonText != null && isJsonString(jsonText);
			List<Pair<String, String>> headers = new LinkedList<Pair<String, String>>();
			if (isJson) {
				headers.add(new Pair<String, String>("content-Type", "application/json;charset=utf-8"));
			} else {
				headers.add(new Pair<String, String>("content-Type", "application/x-www-form-urlencoded;charset=utf-8"));
			}
			headers.add(new Pair<String, String>("Accept-Charset", "utf-8"));
			// The body is encoded as UTF-8; a null body leaves the entity null.
			StringEntity entity = jsonText == null
					? null
					: new StringEntity(jsonText, HTTP.UTF_8);

			text = HttpHelper.requestString(url, jsonText == null ? null
					: entity, headers);

			try {
				// Removes every line feed and carriage return from the reply. If requestString
				// returned null, the resulting NullPointerException is swallowed and null is
				// returned.
				text = text.replaceAll("\\x0a|\\x0d", "");
			} catch (Exception e) {
			}

			AppLog.logDebug(logUrl + " -> " + text);
			return text;

		} catch (HttpStatusException status) {
			// Every bad status is logged and rethrown. Only 401 also clears and saves the stored
			// token and raises onUserUnAuth.
			int code = status.statusCode;
			AppLog.logWarn(logUrl + " -> BAD CODE: " + code);
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
				AppLog.logError(logUrl + " -> HTTP_UNAUTHORIZED!");
				UserBean.get().token = null;
				UserBean.get().save();
				MyEventHandler.notifyEvent(EventType.onUserUnAuth);
			}
			throw status;
		}
	}

	/**
	 * A null value becomes the text "null" instead of being encoded. UTF-8 is always supported, so
	 * the catch only wraps the checked exception.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return String.valueOf(value);
		}
		try {
			return URLEncoder.encode(value, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Tries an object parse first, then an array parse; failure of both means not JSON.
	 */
	private static boolean isJsonString(String text) {
		try {
			new JSONObject(text);
			return true;
		} catch (Exception e) {
			try {
				new JSONArray(text);
				return true;
			} catch (Exception e1) {
				return false;
			}
		}
	}
}
