/*
 * A subclass of EventCenter that declares EventType and AppEvent as its event types. It supplies
 * empty handler methods named like the EventType constants, for subclasses to override.
 */
package com.belravia.app.client;

import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.util.Color;

import java.util.LinkedList;
import java.util.List;

import mylib.app.AppEvent;
import mylib.app.EventCenter;

public class MyEventHandler extends EventCenter {
	
	@Override
	protected final List getEventTypes() {
		// The returned list holds enum classes, not individual constants.
		List eventTypes = new LinkedList();
		eventTypes.add(EventType.class);
		eventTypes.add(AppEvent.class);
		
		return eventTypes;
	}
	
	public void onUserChanged(UserBean user) {
		
	}
	
	public void onUserUnAuth() {
		
	}
	
	public void onUserRelogin() {
		
	}
	
	public void onToast(String msg, Color color) {
		
	}
}
