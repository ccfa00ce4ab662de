/*
 * Represents a service order with its contact, car, goods details, coupon, user and payment state,
 * built by parse from JSON text. parse hands nested objects to the parse methods of UserDetail,
 * LinkInfo, Coupon, OrderDetail and Car. It turns the status, source, payment type and payment
 * status names into enums with valueOf. Most missing numbers default to -1; couponId defaults to
 * 0.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order extends BaseBean {
	public int id;
	/** 订单编号 */
	public String orderNo;

	/**
	 * 联系人
	 */
	public LinkInfo linkInfo;
	/**
	 * 详细地址
	 */
	public String addressDetail;
	/**
	 * 汽车
	 */
	public Car car;

	/** 备注 */
	public String memoto;
	/**
	 * 订单详情（其中商品从这里取）
	 */
	public List<OrderDetail> details;
	/**
	 * 是否需要维修
	 */
	public boolean maintain;
	/** 报价 */
	public String report;
	/**
	 * 预计服务时间
	 */
	public String planTime;
	/**
	 * 订单状态
	 * 
	 * @see OrderStatus
	 */
	public OrderStatus status = OrderStatus.unsubmitted;
	/**
	 * 结束后的支付状态
	 * 
	 * @see OrderPaymentStatus
	 */
	public OrderPaymentStatus paymentStatus;

	/** 订单价格，一般为==discount或更大 */
	public double price;
	/** 服务前价格 */
	public double originalPrice;
	/** 正式订单价格 */
	public double discountPrice;
	/** 用户选定使用的代金券编号 */
	public int couponId;
	/** 使用的代金券 */
	public Coupon coupon;

	/**
	 * 用户类型 {@link SourceType}
	 */
	public SourceType sourceType;

	/**
	 * 结算方式
	 * 
	 * @see PaymentType
	 */
	public PaymentType paymentType;

	public int userId;

	/** 创建者 */
	public String creator;
	/**
	 * 订单创建时间
	 */
	public String createTime;

	/**
	 * 全名
	 */
	public String nickname;
	/** 用户手机 */
	public String phoneNumber;
	/** 维修商 */
	public String mechanic;
	/**
	 * 订单对应的用户
	 */
	public UserDetail user;
	/**
	 * 订单参加的活动ID，不参加为-1.
	 */
	public int activityId;
	/** 是否为手动输入的订单 */
	public boolean isManual;

	public static Order parse(String jsonStr) throws JSONException {
		Order order = null;
		if (jsonStr != null) {
			order = new Order();
			JSONObject jo = new JSONObject(jsonStr);
			order.id = jo.optInt("id", -1);
			order.orderNo = jo.optString("orderNo");
			if (!jo.isNull("user")) {
				order.user = UserDetail.parse(jo.optJSONObject("user"));
			}
			if (!jo.isNull("linkInfo")) {
				// The nested object is turned back into text because LinkInfo.parse takes a
				// string.
				order.linkInfo = LinkInfo.parse(jo.optJSONObject("linkInfo").toString());
			}
			if (!jo.isNull("coupon")) {
				order.coupon = Coupon.parse(jo.optJSONObject("coupon"));
			}
			// Missing prices become -1 rather than 0.
			order.price = jo.optDouble("price", -1);
			order.discountPrice = jo.optDouble("discountPrice", -1);
			order.originalPrice = jo.optDouble("originalPrice", -1);
			order.planTime = jo.optString("planTime", "");
			order.addressDetail = jo.optString("addressDetail");
			order.maintain = jo.optBoolean("maintain", false);
			order.isManual = jo.optBoolean("isManual", false);
			// A missing status defaults to unsubmitted, but a name OrderStatus does not define
			// makes valueOf throw IllegalArgumentException.
			order.status = OrderStatus.valueOf(jo.optString("status", "unsubmitted"));
			order.couponId = jo.optInt("couponId");
			if (!jo.isNull("sourceType")) {
				// This runs only when sourceType is present, so the "" fallback is not used for a
				// missing key; an unknown name throws IllegalArgumentException.
				order.sourceType = SourceType.valueOf(jo.optString("sourceType", ""));
			}
			if (!jo.isNull("details")) {
				// The raw list from OrderDetail.parseArr is assigned to the typed details field
				// without a check.
				order.details = OrderDetail.parseArr(jo.optJSONArray("details"));
			}
			if (!jo.isNull("car")) {
				order.car = Car.parse(jo.optJSONObject("car"));
			}
			if (!jo.isNull("paymentType")) {
				// paymentType and paymentStatus stay null when absent; a name that is present but
				// unknown throws.
				order.paymentType = PaymentType.valueOf(jo.optString("paymentType"));
			}
			if (!jo.isNull("paymentStatus")) {
				order.paymentStatus = OrderPaymentStatus.valueOf(jo.optString("paymentStatus"));
			}
			if (!jo.isNull("creator")) {
				order.creator = jo.optString("creator", "");
			}
			order.memoto = jo.optString("memoto", "");
			order.createTime = jo.optString("createTime", "");
			if (!jo.isNull("nickname")) {
				order.nickname = jo.optString("nickname", "");
			}
			if (!jo.isNull("phoneNumber")) {
				order.phoneNumber = jo.optString("phoneNumber", "");
			}
			if (!jo.isNull("mechanic")) {
				order.mechanic = jo.optString("mechanic", "");
			}
			if (!jo.isNull("report")) {
				order.report = jo.optString("report", "");
			}
			// userId and activityId default to -1 when missing; for activityId, -1 means the order
			// is in no activity.
			order.userId = jo.optInt("userId", -1);
			order.activityId = jo.optInt("activityId", -1);
		}
		return order;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List orders = null;
		if (ja != null) {
			orders = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// getJSONObject throws for elements that are not objects; a null array gives null.
				orders.add(parse(ja.getJSONObject(i).toString()));
			}
		}
		return orders;
	}
}
