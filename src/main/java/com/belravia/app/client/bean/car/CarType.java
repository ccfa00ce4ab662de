/*
 * Models one node of a three-level car tree, linked upward through mParent and downward through
 * childList, and built from JSON by the parse overloads. toCar treats this node as the lowest
 * level and its parent and grandparent as the levels above to fill a Car. makeSimpleList prunes
 * the ancestors' child lists to this single path, and getDisplayName joins the names along that
 * path. parse never sets the links, so callers must wire mParent and addChild before relying on
 * these methods.
 */
package com.belravia.app.client.bean.car;

import com.belravia.app.client.bean.BaseBean;
import com.belravia.app.client.bean.Car;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarType extends BaseBean {
	public String name;
	public int parentId;
	
	public int level;
	public boolean valid;
	public boolean isFog;
	public int id;
	public CarType mParent;
	
	public List childList;

    public Car toCar() {
        // Needs both a parent and a grandparent, so a node nearer the root returns null. The
        // grandparent fills brand, the parent fills model and this node fills serial, each with
        // its id.
        if (null == mParent || null == mParent.mParent) {
            return null;
        }
        final CarType brand = mParent.mParent;
        final CarType model = mParent;
        final CarType serial = this;

        Car car = new Car();

        car.brand = brand;
        car.brandId = brand.id;

        car.model = model;
        car.modelId = model.id;

        car.serial = serial;
        car.serialId = serial.id;

        return car;
    }
	
	public void makeSimpleList() {
		// Does nothing unless both ancestors exist.
		if (mParent == null || mParent.mParent == null) {
			return;
		}
		
		CarType serial = mParent;
		CarType brand = serial.mParent;
		
		// Lists are cleared in place, so afterwards the grandparent holds only the parent and the
		// parent holds only this node. A null list is left null rather than created.
		if (brand.childList != null) {
			brand.childList.clear();
			brand.childList.add(serial);
		}
		
		if (serial.childList != null) {
			serial.childList.clear();
			serial.childList.add(this);
		}
	}

    /**
     * For a grandparent named A, a parent B and this node C, the result is "AB\nC". A null
     * ancestor name is appended by StringBuilder as the text "null".
     */
    public String getDisplayName() {
        StringBuilder sb = new StringBuilder();
        if (null != mParent) {
            if (null != mParent.mParent) {
                sb.append(mParent.mParent.name);
            }
            sb.append(mParent.name);
        }

        if (null != name) {
            sb.append('\n');
            sb.append(name);
        }

        return sb.toString();
    }

    public int childSize() {
        // A list that was never created counts as empty.
        return (null == childList? 0 : childList.size());
    }

    /**
     * Creates the list on first use. It does not set the child's mParent, so callers must link
     * both directions themselves.
     */
    public void addChild(final CarType child) {
        if (null == childList) {
            childList = new LinkedList();
        }
        childList.add(child);
    }
	
	public static CarType parse(final String jsonStr) throws JSONException {
		// A null string returns null, and malformed JSON throws JSONException.
		if (null == jsonStr) {
			return null;
		}
		
		JSONObject jsonObj = new JSONObject(jsonStr);
		return parse(jsonObj);
	}
	
	public static CarType parse(final JSONObject obj) {
		if (null == obj) {
			return null;
		}
		
		CarType rst = new CarType();
		// Missing numbers default to -1 and missing flags to false. name stays null when it is
		// absent or JSON null.
		rst.id = obj.optInt("id", -1);
		if (!obj.isNull("name")) {
			rst.name = obj.optString("name");
		}
		rst.parentId = obj.optInt("parentId", -1);
		rst.level = obj.optInt("level",-1);
		rst.valid = obj.optBoolean("valid", false);
		rst.isFog = obj.optBoolean("isFog",false);
		
		return rst;
	}
	
	public static List parse(final JSONArray arr) throws JSONException {
		List rst = new LinkedList();
		// A null array gives an empty list, and any element that is not an object throws
		// JSONException.
		if (null != arr) {
			for (int i=0; i<arr.length(); ++i) {
				rst.add(parse(arr.getJSONObject(i)));
			}
		}
		return rst;
	}
	
}
