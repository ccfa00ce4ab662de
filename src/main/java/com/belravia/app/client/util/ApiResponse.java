/*
 * Holds the outcome of one server call: success simply means errorMessage is null, so a fresh
 * instance counts as successful until parseResponse or recordError sets a message.
 */
package com.belravia.app.client.util;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;

import java.io.IOException;

import org.json.JSONObject;

public final class ApiResponse {

	public String errorMessage;

	public Exception exception;

	public String data;
	public JSONObject json;

	public final void recordError(final Exception e) {
		this.exception = e;
		// IOException gets the network message; every other exception gets the busy message.
		if (e instanceof IOException) {
			this.errorMessage = TheApp.app.getString(R.string.network_error);
		} else {
			this.errorMessage = TheApp.app.getString(R.string.error_system_busy);
		}
	}

	public final boolean isNetworkError() {
		return this.exception != null && this.exception instanceof IOException;
	}

	public final boolean isSuccess() {
		return this.errorMessage == null;
	}

	public final void parseResponse(final String str) {

		if (str == null) {
			this.errorMessage = TheApp.app.getString(R.string.error_service_unavailable);
			return;
		}
		this.errorMessage = null;
		try {
			this.json = new JSONObject(str);
			final String type = this.json.getString("type");
			// Any type other than info is a failure, using the reply's message or the busy text;
			// data is still read either way.
			if (!"info".equals(type)) {
				this.errorMessage = this.json.optString("message", TheApp.app.getString(R.string.error_system_busy));
			}
			this.data = this.json.optString("data", null);
		} catch (final Exception e) {
			this.errorMessage = TheApp.app.getString(R.string.error_system_busy);
			return;
		}
	}
}
