/*
 * Represents one purchasable item, parsed from JSON text and sortable by id through IDCompareBean.
 * parentClass is a back-link filled in by GoodsClass.parse; because it is transient, Java
 * serialization skips it.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods extends IDCompareBean {
	/** 商品对应的类ID */
	public int classId;
	/** 商品名 */
	public String name;
	/** 商品价格 */
	public double price;
	/** 商品说明 */
	public String description;
	public int carTypeId;
	/** 购买类型 1:立即购买 2：会员福利 3:绿色积分兑换 4:收费项目 5:免费项目 */
	public int typeId;
	/** 预计商品耗时,一般指服务时间，默认应为0 */
	public int duration;
	/**
	 * 是否停用
	 */
	public boolean disabled;

	/** 此商品所属种类 */
	public transient GoodsClass parentClass = null;

	public static Goods parse(String jsonStr) throws JSONException {
		Goods goods = null;
		if (jsonStr != null) {
			goods = new Goods();
			JSONObject jo = new JSONObject(jsonStr);
			goods.id = jo.optInt("id", 0);
			goods.name = jo.optString("name");
			goods.description = jo.optString("description");
			// optDouble with no fallback gives NaN for a missing price; the optInt fields below
			// default to 0.
			goods.price = jo.optDouble("price");
			goods.typeId = jo.optInt("typeId");
			goods.classId = jo.optInt("classId");
			goods.duration = jo.optInt("duration");
			goods.carTypeId = jo.optInt("carTypeId");
			goods.disabled = jo.optBoolean("disabled", false);
		}
		return goods;
	}

	public static List parseArr(JSONArray gArr) throws JSONException {
		// Always returns a list, empty for a null array; GoodsClass.parse relies on this when
		// computing count.
		List result = new ArrayList();
		if (gArr != null) {
			for (int i = 0; i < gArr.length(); i++) {
				result.add(parse(gArr.get(i).toString()));
			}
		}
		return result;
	}
}
