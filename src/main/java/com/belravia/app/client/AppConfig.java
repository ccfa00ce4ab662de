/*
 * Holds the app's build flags and its server endpoints. The debug flag is read once, when the
 * class is first loaded, from an optional boolean resource named "debug". Each endpoint is a fixed
 * path appended to a single base address, so pointing the app at another server only requires
 * changing that one property.
 */
package com.belravia.app.client;

import android.content.Context;

import mylib.app.AndroidApp;

/**
 * Build flags and server addresses. Every URL is built on BASE_URL, which is a setting (system
 * property "belravia.baseUrl", default this machine's loopback). No URL carries a '?': callers
 * append the query.
 */
public final class AppConfig {

	/** The app's bool/debug resource when the application is up, else false. */
	public static final boolean debug = readDebug();
	/**
	 * Alias of debug, so both flags always hold the same value.
	 */
	public static final boolean debugMode = debug;
	public static final boolean registerSuccessEnabled = true;

	/**
	 * Read once at class initialization. Setting the property after AppConfig is first touched
	 * changes no URL.
	 */
	public static final String BASE_URL = System.getProperty("belravia.baseUrl", "http://127.0.0.1:18080");
	/**
	 * The server address and the base address are the same string.
	 */
	public static final String SERVER_URL = BASE_URL;
	public static final String HUODONG_URL = BASE_URL + "/nav/app/activities";

	public static final String URL_LOGIN = BASE_URL + "/api/login/password";
	public static final String URL_LOGIN_SMS = BASE_URL + "/api/login/sms";
	public static final String URL_LOGOUT = BASE_URL + "/api/logout";
	public static final String SEND_CODE_URL = BASE_URL + "/api/sms/send";
	/**
	 * Phone checks and code sending share one endpoint.
	 */
	public static final String phoneCheckUrl = SEND_CODE_URL;
	public static final String registerUrl = BASE_URL + "/api/register";

	public static final String CAR_TYPE_LIST_URL = BASE_URL + "/api/car/brands";
	public static final String CAR_MODEL_URL = BASE_URL + "/api/car/children";
	public static final String URL_CARS = BASE_URL + "/api/user/cars";

	public static final String URL_GOODS_BY_MODEL = BASE_URL + "/api/goods/by-model";
	public static final String URL_SOURCE_INFO = BASE_URL + "/api/goods/source";
	public static final String GOODS_LIST_URL = BASE_URL + "/api/goods/list";
	public static final String URL_GOODS_PRICE_BY_MODEL = BASE_URL + "/api/price/by-model";
	public static final String URL_GOODS_PRICE = BASE_URL + "/api/price/goods";

	public static final String URL_COUPONS = BASE_URL + "/api/coupon/list";
	public static final String couponDetailUrl = BASE_URL + "/api/coupon/detail";
	public static final String COUPON_EXCHANGE_URL = BASE_URL + "/api/coupon/exchange";

	public static final String URL_LINK_INFOS = BASE_URL + "/api/address/list";
	public static final String SAVE_ADDRESS_URL = BASE_URL + "/api/address/save";
	public static final String setDefaultLinkUrl = BASE_URL + "/api/address/default";
	public static final String deleteLinkUrl = BASE_URL + "/api/address/delete";

	public static final String timeSlotsUrl = BASE_URL + "/api/order/time-slots";
	public static final String orderSubmitUrl = BASE_URL + "/api/order/submit";
	public static final String ORDER_LIST_URL = BASE_URL + "/api/order/list";
	public static final String orderDetailUrl = BASE_URL + "/api/order/detail";
	public static final String operateOrderUrl = BASE_URL + "/api/order/operate";
	/**
	 * Cancelling is an operation on the generic operate endpoint. This line must stay below
	 * operateOrderUrl, since a static initializer cannot use a field declared after it.
	 */
	public static final String ORDER_CANCEL_URL = operateOrderUrl;
	public static final String deleteOrderUrl = BASE_URL + "/api/order/delete";

	public static final String ALIPAY_ORDER_URL = BASE_URL + "/api/pay/alipay";
	public static final String STAR_CITY_URL = BASE_URL + "/api/city/star";
	public static final String activityUrl = BASE_URL + "/api/activity/latest";
	public static final String SLIDE_URL = BASE_URL + "/api/slides";
	public static final String updateUrl = BASE_URL + "/api/app/version";

	/**
	 * Runs during static initialization. If AndroidApp.instance is still null at that moment,
	 * debug stays false for the life of the process.
	 */
	private static boolean readDebug() {
		Context c = AndroidApp.instance;
		// getIdentifier returns 0 when the package has no bool named "debug", and a null context
		// also yields 0.
		int id = c == null ? 0 : c.getResources().getIdentifier("debug", "bool", c.getPackageName());
		// The id check comes first so that getBoolean is never called with 0, which the Resources
		// API rejects.
		return id != 0 && c.getResources().getBoolean(id);
	}
}
