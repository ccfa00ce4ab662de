/*
 * Holds three prices parsed from JSON and uses -1 to mark any price that is absent.
 */
package com.belravia.app.client.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PriceBean implements Serializable {

	/**
	 * Each price starts at -1, so a bean that has not been parsed reads as having no known prices.
	 */
	public double originalPrice = -1;
	public double settlePrice = -1;
	public double ediscountPrice = -1;

	public static PriceBean parse(JSONObject obj) {
		PriceBean b = new PriceBean();
		// A null object still yields a bean, with all three prices left at -1.
		if (obj != null) {
			b.originalPrice = obj.optDouble("originalPrice", -1);
			b.settlePrice = obj.optDouble("settlePrice", -1);
			b.ediscountPrice = obj.optDouble("ediscountPrice", -1);
		}
		return b;
	}
}
