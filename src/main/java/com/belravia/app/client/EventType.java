/*
 * Event names that MyEventHandler lists as one of its event types.
 */
package com.belravia.app.client;

public enum EventType {
	onToast,
	onUserChanged,
	onUserUnAuth,
	onUserRelogin
}
