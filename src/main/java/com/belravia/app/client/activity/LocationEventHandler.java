/*
 * Forwards location-change events to HomePage.refreshLocationHint; HomePage registers it only
 * while it is shown.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.MyEventHandler;

final class LocationEventHandler extends MyEventHandler {
	final HomePage host;

	LocationEventHandler(final HomePage thehost) {
		this.host = thehost;
	}

	@Override
	public final void onLocationChanged() {
		host.refreshLocationHint();
	}
}
