/*
 * Feeds the guide screens from GuidePage.guideViews into the ViewPager using the View-based
 * PagerAdapter callbacks. instantiateItem adds the stored view for a position and returns that
 * view itself as the page key. destroyItem removes that same view, so screens are reused rather
 * than re-inflated.
 */
package com.belravia.app.client.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class GuidePagerAdapter extends PagerAdapter {
	final GuidePage page;

	GuidePagerAdapter(GuidePage page) {
		this.page = page;
	}

	@Override
	public void destroyItem(View v, int position, Object obj) {
		((ViewPager) v).removeView((View) page.guideViews.get(position));
	}

	@Override
	public void finishUpdate(View v) {
		// do nothing
	}

	@Override
	public int getCount() {
		return page.guideViews != null ? page.guideViews.size() : 0;
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView((View) page.guideViews.get(position));
		return page.guideViews.get(position);
	}

	/**
	 * The key returned by instantiateItem is the view, so an identity comparison matches a page to
	 * its view.
	 */
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View v) {
		// do nothing
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
