/*
 * Carries one user's operation on one order, plus a mutable raw map for extra parameters.
 */
package com.belravia.app.client.bean;

import java.util.HashMap;
import java.util.Map;

public class OrderUserAction extends BaseBean {

	public int orderId;
	public OrderOperation operation;
	public int userId;
	/**
	 * The map is created empty for every instance, so callers can put entries without a null
	 * check.
	 */
	public Map extra = new HashMap();
}
