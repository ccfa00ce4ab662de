/*
 * Parses car series from JSON, either one object or an array, into beans holding an id, a name and
 * a parent id. Parsing does not set the mParent and mCarTypesList links.
 */
package com.belravia.app.client.bean.car;

import com.belravia.app.client.bean.IDCompareBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarSerialBean extends IDCompareBean {
	
	public List mCarTypesList = null;
	
	public CarBrandBean mParent;
	
	public String name;
	public int parentId;
	
	public static CarSerialBean parse(JSONObject obj) throws JSONException {
		CarSerialBean b = new CarSerialBean();
		// Each required key throws JSONException when missing.
		b.id = obj.getInt("id");
		b.name = obj.getString("name");
		b.parentId = obj.getInt("parentId");
		return b;
	}
	
	public static List parse(JSONArray array) throws JSONException {
		List carSerialList = new LinkedList();
		// One bad element aborts the whole array parse, and an empty array yields an empty list.
		for (int i=0;i<array.length();i++) {
			carSerialList.add(parse(array.getJSONObject(i)));
		}
		return carSerialList;
	}

}
