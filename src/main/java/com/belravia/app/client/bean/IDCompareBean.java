/*
 * Base bean whose integer id orders instances in ascending order.
 */
package com.belravia.app.client.bean;

public class IDCompareBean extends BaseBean implements Comparable {
	/** 实体类自增ID，不允许随意改变 */
	public int id;

	public int compareTo(IDCompareBean another) {
		int res;
		if (id == another.id) {
			res = 0;
		} else if (id > another.id) {
			res = 1;
		} else {
			res = -1;
		}
		return res;
	}

	@Override
	public int compareTo(Object o) {
		// The cast throws ClassCastException when the other object is a different type.
		return compareTo((IDCompareBean) o);
	}

}
