/*
 * Describes a user's car and the brand, serial and model types it belongs to, parsed from a JSON
 * object. parse links the three CarType levels into a parent chain from model to serial to brand.
 * getDisplayName joins their names into a two-line label.
 */
package com.belravia.app.client.bean;

import com.belravia.app.client.bean.car.CarType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Car extends BaseBean {

	/** 实体类自增ID */
	public int id;
	/** 用户表中的顺序ID */
	public int userId;
	public String name;
	/** 品牌关联ID */
	public int brandId;
	/** 车型关联ID */
	public int serialId;
	/** 型号关联ID */
	public int modelId;
	/** 品牌 */
	public CarType brand;
	/** 车型 */
	public CarType serial;
	/** 型号 */
	public CarType model;
	/** 有效性 */
	public boolean invalid;
	public boolean isDefault;
	public String province;
	/** 车牌号 */
	public String plateNumber;
	/** 车架号 */
	public String frameNumber;

	/**
	 * Puts brand and serial on the first line and the model on a second; the brand loses its first
	 * character, so brand "#Alpha", serial "S1", model "M2" gives "AlphaS1\nM2". An empty brand
	 * name makes substring throw.
	 */
	public String getDisplayName() {
		/** 品牌、车型、型号等 */
		StringBuilder sb = new StringBuilder();
		if (brand != null && brand.name != null) {
			sb.append(brand.name.substring(1));
		}
		if (serial != null && serial.name != null) {
			sb.append(serial.name);
		}
		if (model != null && model.name != null) {
			sb.append('\n').append(model.name);
		}
		return sb.toString();
	}

	public static Car parse(JSONObject jo) throws JSONException {
		Car car = null;
		if (jo != null) {
			car = new Car();
			car.id = jo.optInt("id", 0);
			car.name = jo.optString("name", "");
			// Missing ids become -1, unlike id, which defaults to 0.
			car.userId = jo.optInt("userId", -1);
			car.brandId = jo.optInt("brandId", -1);
			car.serialId = jo.optInt("serialId", -1);
			car.modelId = jo.optInt("modelId", -1);
			car.invalid = jo.optBoolean("invalid", false);
			car.isDefault = jo.optBoolean("isDefault", false);
			if (!jo.isNull("brand")) {
				// Brand must be parsed before serial, and serial before model, because each parent
				// link reads the field set just before it; a missing brand leaves serial's parent
				// null.
				car.brand = CarType.parse(jo.getJSONObject("brand"));
				car.brand.mParent = null;
			}
			if (!jo.isNull("serial")) {
				car.serial = CarType.parse(jo.getJSONObject("serial"));
				car.serial.mParent = car.brand;
			}
			if (!jo.isNull("model")) {
				car.model = CarType.parse(jo.getJSONObject("model"));
				car.model.mParent = car.serial;
			}
			car.province = jo.optString("province", "");
			car.plateNumber = jo.optString("plateNumber", "");
			car.frameNumber = jo.optString("frameNumber", "");
		}
		return car;
	}

	public static List parseArr(JSONArray ja) throws JSONException {
		List result = null;
		if (ja != null) {
			result = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// getJSONObject throws if an element is not an object; a null array gives null,
				// not an empty list.
				result.add(parse(ja.getJSONObject(i)));
			}
		}
		return result;
	}

}
