/*
 * Watches guide scrolling and, on the second consecutive onPageScrolled callback at position 3,
 * performs the same exit as the start button. That exit clears the "showGuide" flag, shows the
 * header bar and sets MainTabsPage as the root page.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belravia.app.client.util.ApiBase;

/**
 * This listener leaves the guide after repeated scroll callbacks at the last position, 3.
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidePage page;

	GuidePageChangeListener(GuidePage page) {
		this.page = page;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Example: callbacks at positions 3 and 3 raise the count to 1, then 2, and 2 > 1 triggers
		// the exit; a callback at 2 in between resets it to 0.
		if (position == 3) {
			page.overscrollCount++;

			if (page.overscrollCount > 1) {
				if (!page.activity.isFinishing()) {
					ApiBase.getInstance().clearFlag("showGuide");
					page.activity.headerBar.setVisibility(View.VISIBLE);
					page.container.setRootPage(new MainTabsPage(page.container));
				}
				// Reset whether or not the exit ran, so the next trigger again needs two callbacks
				// at position 3.
				page.overscrollCount = 0;
			}
		}
		else {
			page.overscrollCount = 0;
		}
	}

	@Override
	public void onPageSelected(int position) {}
}
