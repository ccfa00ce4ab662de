/*
 * Leaves the guide when the start button on its last screen is tapped. Unless the activity is
 * finishing, it clears the "showGuide" flag, shows the header bar and makes MainTabsPage the root
 * page.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.util.ApiBase;

final class GuideButtonClickListener implements View.OnClickListener {
	final GuidePage page;

	GuideButtonClickListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		if (!page.activity.isFinishing()) {
			ApiBase.getInstance().clearFlag("showGuide");
			page.activity.headerBar.setVisibility(View.VISIBLE);
			page.container.setRootPage(new MainTabsPage(page.container));
		}
	}
}
