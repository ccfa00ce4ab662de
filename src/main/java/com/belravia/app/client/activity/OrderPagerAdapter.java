/*
 * Supplies the four tabs' list views as the ViewPager pages. Each page object is the ListView
 * itself, so isViewFromObject compares identity. Destroying a page only removes that view, and
 * instantiateItem adds the same view back later.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

final class OrderPagerAdapter extends PagerAdapter {

	final OrderListPage page;

	OrderPagerAdapter(OrderListPage page) {
		this.page = page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return null == page.tabs ? 0 : page.tabs.length;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(page.tabs[position].listView);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ListView list = page.tabs[position].listView;
		container.addView(list);
		return list;
	}
}
