/*
 * One line of an order: goods id, quantity, price, duration and text, plus the full Goods when the
 * JSON provides it as an object. Numeric fields default to 0 when missing.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetail extends BaseBean {
	public int idGoods;
	public int idOrder;
	public int duration;
	public int quantity;
	public String description;
	public String name;
	public double price;

	public Goods goods;

	public static OrderDetail parse(String jsonStr) throws JSONException {
		OrderDetail detail = null;
		if (jsonStr != null) {
			detail = new OrderDetail();
			JSONObject jo = new JSONObject(jsonStr);
			detail.idOrder = jo.optInt("idOrder", 0);
			detail.idGoods = jo.optInt("idGoods", 0);
			detail.description = jo.optString("description");
			detail.name = jo.optString("name");
			detail.price = jo.optDouble("price", 0);
			detail.quantity = jo.optInt("quantity", 0);
			detail.duration = jo.optInt("duration", 0);
			// optJSONObject returns null both for a missing key and for a value that is not an
			// object, so goods stays null in either case.
			JSONObject jsonobj = jo.optJSONObject("goods");
			if (jsonobj != null) {
				detail.goods = Goods.parse(jsonobj.toString());
			} else {
				detail.goods = null;
			}
		}
		return detail;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = null;
		if (ja != null) {
			result = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// Each element is parsed from its JSON text; a null array yields null.
				result.add(parse(ja.get(i).toString()));
			}
		}
		return result;
	}
}
