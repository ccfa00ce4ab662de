/*
 * Keeps the tab header in step with the ViewPager. Each page that becomes selected, by a swipe or
 * by a tab tap, is passed to selectTab, and scroll events are ignored.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class OrderPageChangeListener implements OnPageChangeListener {

	final OrderListPage page;

	OrderPageChangeListener(OrderListPage page) {
		this.page = page;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		page.selectTab(position);
	}
}
