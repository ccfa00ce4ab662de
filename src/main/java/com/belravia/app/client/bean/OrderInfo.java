/*
 * Serializable bean carrying only a current date as a string.
 */
package com.belravia.app.client.bean;

public class OrderInfo extends BaseBean {
	/** 当前日期 */
	public String currentDate;

}
