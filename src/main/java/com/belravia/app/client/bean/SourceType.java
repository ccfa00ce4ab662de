/*
 * Enumerates source channels as bare constants, with no display labels or other data.
 */
package com.belravia.app.client.bean;

public enum SourceType {
	webpc
	,webmob
	,tel400
	,recomm
	,android
	,ios
	,promot
	,other
	,channel
	,callCenter
}
