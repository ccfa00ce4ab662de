package com.belravia.app.client.bean;

/**
 * 支付宝支付结果: the answer "resultStatus={…};memo={…};result={…}" split into its parts.
 */
public class AliPayResult {
	private String resultStatus;
	private String result;

	public AliPayResult(String raw) {
		resultStatus = valueOf(raw, "resultStatus=", raw.indexOf('}', raw.indexOf("resultStatus=")));
		// result comes last and may itself hold braces, so it runs to the final brace
		result = valueOf(raw, ";result=", raw.lastIndexOf('}'));
	}

	private static String valueOf(String raw, String key, int end) {
		int start = raw.indexOf(key);
		if (start < 0 || end < start) {
			return null;
		}
		start += key.length();
		return raw.charAt(start) == '{' ? raw.substring(start + 1, end) : null;
	}

	/** "9000" paid, "8000" being confirmed, "6001" cancelled, anything else failed. */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
