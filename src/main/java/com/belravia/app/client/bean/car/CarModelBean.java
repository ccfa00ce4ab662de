/*
 * Parses car models from JSON, each with an id, a name and a parent id plus per-model quantities,
 * type ids and prices under the jiyou, jilv and konglv keys. The optional numeric fields default
 * to -1 when absent. The mParent link is not set by parsing.
 */
package com.belravia.app.client.bean.car;

import com.belravia.app.client.bean.IDCompareBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarModelBean extends IDCompareBean {

	public int jiyouVol;
	public int jiyouTypeId;
	public float jiyouPrice;

	public int jilvTypeId;
	public float jilvPrice;

	public int konglvTypeId;
	public float konglvPrice;

	public CarSerialBean mParent;

	public String name;
	public int parentId;

	public static CarModelBean parse(JSONObject obj) throws JSONException {
		CarModelBean b = new CarModelBean();
		// id, name and parentId must be present, or parse throws JSONException.
		b.id = obj.getInt("id");
		b.name = obj.getString("name");
		b.parentId = obj.getInt("parentId");
		// -1 marks an absent value for each optional field.
		b.jiyouVol = obj.optInt("jiyouVol",-1);
		b.jiyouTypeId = obj.optInt("jiyouTypeId",-1);
		// Prices are read as double and narrowed to float, so the -1 default becomes -1.0f.
		b.jiyouPrice = (float) obj.optDouble("jiyouPrice",-1);
		b.jilvTypeId = obj.optInt("jilvTypeId",-1);
		b.jilvPrice = (float) obj.optDouble("jilvPrice",-1);
		b.konglvTypeId = obj.optInt("konglvTypeId",-1);
		b.konglvPrice = (float) obj.optDouble("konglvPrice",-1);
		return b;
	}

	public static List parse(JSONArray array) throws JSONException {
		List carModelList = new LinkedList();
		// Elements are parsed in order, and one element that is not an object or lacks a required
		// key aborts the whole list.
		for (int i = 0; i < array.length(); i++) {
			carModelList.add(parse(array.getJSONObject(i)));
		}
		return carModelList;
	}

}
