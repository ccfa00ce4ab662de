/*
 * Callback through which LinkListPage returns the chosen address, or null when the user backs out.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.LinkInfo;

public interface LinkSelectListener {
	void onLinkSelected(LinkInfo link);
}
