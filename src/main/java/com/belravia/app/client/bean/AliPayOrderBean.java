package com.belravia.app.client.bean;

import com.google.gson.Gson;

/**
 * 为使用支付宝接口生成的信息
 * 
 */
public class AliPayOrderBean extends BaseBean {
	public String partner;
	public String sellerId;
	public String outTradeNo;
	public String subject;
	public String body;
	public String totalFee;
	public String notifyUrl;
	public String service;
	public String paymentType;
	public String inputCharset;
	public String showUrl;
	public String privateKey;
	public String publicKey;
	public String signType;
	public String aliPublicKey;

	/**
	 * Returns null for null input; any other string goes to Gson.fromJson with this class to build
	 * the instance.
	 */
	public static AliPayOrderBean fromJO(String json) {
		AliPayOrderBean abean = null;
		if (json != null) {
			Gson gson = new Gson();
			abean = gson.fromJson(json, AliPayOrderBean.class);
		}
		return abean;
	}
}
