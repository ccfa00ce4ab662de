/*
 * Page container for MainActivity that keeps the header in step with the stack. Each push clears
 * the status text first, and each push or pop refreshes the back button afterwards, so the button
 * sees the new page count.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.util.AttributeSet;

import mylib.ui.Page;
import mylib.ui.PageViewContainer;

public class MainPageViewContainer extends PageViewContainer {

	/**
	 * Null when the container is inflated from XML; only the two-argument constructor sets it.
	 */
	final MainTabsPage rootPage;

	private final MainActivity activity;

	public MainPageViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (MainActivity) context;
		rootPage = null;
	}

	public MainPageViewContainer(MainActivity context, MainTabsPage rootPage) {
		super(context);
		activity = context;
		this.rootPage = rootPage;
	}

	@Override
	public final void pushPage(Page pv) {
		activity.statusText.setText(null);
		super.pushPage(pv);
		activity.updateBackButton();
	}

	@Override
	public final Page popPage() {
		Page p = super.popPage();
		activity.updateBackButton();
		return p;
	}

}
