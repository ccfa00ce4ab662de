/*
 * Reports a payment's outcome for an order id to the caller.
 */
package com.belravia.app.client.util;

public interface PayCallback {

	public void onPaySuccess(String orderId);
	
	public void onPayFailure(String orderId);
}
