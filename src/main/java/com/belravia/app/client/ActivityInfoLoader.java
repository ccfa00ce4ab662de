package com.belravia.app.client;

import com.belravia.app.client.bean.ActivityInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;

import java.util.List;

import mylib.app.Task;

/**
 * runBack fetches and parses into response and pendingInfos. runFront then acts on what runBack
 * left there.
 */
final class ActivityInfoLoader implements Task {
	final ActivityRefreshTask parent;
	ApiResponse response;
	List pendingInfos;
	
	ActivityInfoLoader(ActivityRefreshTask parent) {
		this.parent = parent;
		response = new ApiResponse();
	}
	
	@Override
	public final void runFront() {
		// do/while(false) lets break exit early. Only the first parsed entry is used, and the
		// cache is saved before the notification is shown.
		do {
			if (response.isSuccess()) {
				if (pendingInfos == null || pendingInfos.isEmpty()) {
					break;
				}
				
				ActivityInfo thisInfo = (ActivityInfo)pendingInfos.get(0);
				ActivityInfo local = ActivityInfo.get();
				if (thisInfo.invalid || thisInfo.version.equals(local.version)) {
					break;
				}
				
				local.invalid = false;
				local.version = thisInfo.version;
				local.lastRequestTime = System.currentTimeMillis();
				local.save();
				
				parent.app.showActivityNotification(thisInfo);
			}
		} while (false);
	}
	
	@Override
	public final void runBack() {
		try {
			// Without a cached version, the request is sent with no query string.
			String version = "";
			ActivityInfo ai = ActivityInfo.get();
			if (ai.version != null) {
				version = "?version=" + ai.version;
			}
			
			String json = ApiClient.sendRequest(AppConfig.activityUrl + version, null);
			response.parseResponse(json);
			if (response.isSuccess()) {
				pendingInfos = ActivityInfo.parseArr(response.json.optJSONArray("data"));
			}
		} catch (Exception e) {
			// Failures are recorded on response rather than thrown. If one occurs before parsing
			// finishes, pendingInfos stays null.
			response.recordError(e);
		}
	}
}
