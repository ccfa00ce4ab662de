/*
 * Groups goods under a named class. parse reads the class and its goods list, stores the list size
 * as count, and points each goods item's parentClass back to this class. parseList keeps only
 * classes that have goods.
 */
package com.belravia.app.client.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsClass extends BaseBean {
	/** 商品种类ID */
	public int id;
	/** 种类名 */
	public String name;
	/** 持有的商品数量，和商品列表的尺寸相同 */
	public int count;
	/** 商品列表 */
	public List goodsList;
	public int sequence;

	public static GoodsClass parse(String jsonStr) throws JSONException {
		GoodsClass gc = null;
		if (jsonStr != null) {
			gc = new GoodsClass();
			JSONObject jo = new JSONObject(jsonStr);
			gc.id = jo.optInt("id");
			gc.name = jo.optString("name");
			gc.sequence = jo.optInt("sequence", -1);
			gc.goodsList = Goods.parseArr(jo.optJSONArray("goodsList"));
			// goodsList is never null here because Goods.parseArr always returns a list, so count
			// equals its size.
			gc.count = gc.goodsList == null ? 0 : gc.goodsList.size();
			if (gc.count > 0) {
				for (Iterator iterator = gc.goodsList.iterator(); iterator.hasNext();) {
					Goods g = (Goods) iterator.next();
					g.parentClass = gc;
				}
			}
		}
		return gc;
	}

	public static List parseList(JSONArray ja) throws JSONException {
		List result = null;
		if (ja != null) {
			result = new ArrayList();
			for (int i = 0; i < ja.length(); i++) {
				// For example, classes holding 2, 0 and 5 goods yield a two-element list; a null
				// array yields null.
				GoodsClass gc = parse(ja.get(i).toString());
				// 没有商品的种类不加入列表
				if (gc.count != 0) {
					result.add(gc);
				}
			}
		}
		return result;
	}
}
