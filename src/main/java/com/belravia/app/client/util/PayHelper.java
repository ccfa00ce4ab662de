/*
 * Starts payments and signs payment text. pay dispatches on the order's payment type. payByOrderId
 * shows a waiting view, then runs AlipayPayTask, whose runFront calls hideProgress. rsaSign
 * produces the signature that task embeds.
 */
package com.belravia.app.client.util;

import com.belravia.app.client.TheApp;
import com.belravia.app.client.activity.MainActivity;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.PaymentType;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class PayHelper {


	/**
	 * Decodes a Base64 PKCS#8 RSA key, signs the UTF-8 bytes with SHA1withRSA and Base64-encodes
	 * the result; any failure, including a malformed key that decodes to null, prints a stack
	 * trace and yields null.
	 */
	public static String rsaSign(final String content, final String private_key) {

		String result = null;

		try {
			final KeyFactory keyFactory=KeyFactory.getInstance("RSA");
			final PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(Base64.decode(private_key));
			final PrivateKey privateKey=keyFactory.generatePrivate(keySpec);
			final Signature signature=Signature.getInstance("SHA1WithRSA");
			signature.initSign(privateKey);
			signature.update(content.getBytes("UTF-8"));
			final byte[] signed =signature.sign();
			result=Base64.encode(signed);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	public static void payByOrderId(final MainActivity mainActivity, final String orderId, final PayCallback callback) {
		mainActivity.showWaiting();
		TheApp.runTask(new AlipayPayTask(mainActivity, callback, orderId));
	}

	public static void pay(final MainActivity mainActivity,
		final Order order, final PayCallback callback) {

		
		if(PaymentType.alipay.name().equals(order.paymentType.name())){
			payByOrderId(mainActivity, String.valueOf(order.id), callback);
		}else if(PaymentType.weixin.name().equals(order.paymentType)){
			
			
		}
		


	}

}
