/*
 * Parses car brands from JSON, either one object or a whole array, into beans holding an id, a
 * name and a parent id. Parsing never sets the mParent and mCarSerialList links; they stay null
 * until a caller assigns them.
 */
package com.belravia.app.client.bean.car;

import com.belravia.app.client.bean.IDCompareBean;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarBrandBean extends IDCompareBean {

	public static CarBrandBean parse(JSONObject obj) throws JSONException {
		CarBrandBean b = new CarBrandBean();
		// id, name and parentId are all required, and a missing key throws JSONException.
		b.id = obj.getInt("id");
		b.name = obj.getString("name");
		b.parentId = obj.getInt("parentId");
		return b;
	}
	
	public CarBrandBean mParent;
	public List mCarSerialList = null;
	
	public int parentId;
	public String name;
	
	public static List parse(JSONArray array) throws JSONException {
		List brandList = new LinkedList();
		// Every element must be an object, and one bad element aborts the whole parse. Order is
		// kept, and an empty array gives an empty list.
		for (int i=0;i<array.length();i++) {
			brandList.add(parse(array.getJSONObject(i)));
		}
		return brandList;
	}
}
