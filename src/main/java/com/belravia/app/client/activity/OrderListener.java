/*
 * Marker interface with no methods. OrderDetailPage accepts an instance of it or null.
 */
package com.belravia.app.client.activity;

public interface OrderListener {
}
