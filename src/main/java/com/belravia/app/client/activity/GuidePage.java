/*
 * Builds a four-screen swipeable guide in which each screen inflates the same item layout with a
 * different background, and only the last one shows the start button. The ViewPager gets its views
 * from guideViews through GuidePagerAdapter. The circle indicator follows the pager and forwards
 * page changes to GuidePageChangeListener, which uses overscrollCount to leave the guide when the
 * user keeps swiping past the last screen.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.belravia.app.client.R;
import com.belravia.app.client.ui.CirclePageIndicator;

import java.util.ArrayList;

import mylib.ui.PageViewContainer;

/**
 * 应用起始页
 * */
final class GuidePage extends PageViewBase {
	private CirclePageIndicator indicator;
	/**
	 * Holds the four screen views in display order; GuidePagerAdapter reads it by position, so
	 * index 3 is the screen with the start button.
	 */
	ArrayList guideViews;
	private ViewPager viewPager;

	/**
	 * Number of scroll callbacks seen in a row at position 3; GuidePageChangeListener increments
	 * and resets it.
	 */
	int overscrollCount = 0;
	String placeholder = new String();

	GuidePage(PageViewContainer container) {
		super(container);

		View mainView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_guide, null);
		view = mainView;
		indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		indicator.setIndicatorPadding(10);

		guideViews = new ArrayList();
		LayoutInflater inflater = activity.getLayoutInflater();
		View guide_1 = inflater.inflate(R.layout.guide_view_item, null);
		guide_1.setBackgroundResource(R.drawable.guide_start);
		guideViews.add(guide_1);

		View guide_2 = inflater.inflate(R.layout.guide_view_item, null);
		guide_2.setBackgroundResource(R.drawable.guide_1);
		guideViews.add(guide_2);

		View guide_3 = inflater.inflate(R.layout.guide_view_item, null);
		guide_3.setBackgroundResource(R.drawable.guide_2);
		guideViews.add(guide_3);

		View guide_4 = inflater.inflate(R.layout.guide_view_item, null);
		guide_4.setBackgroundResource(R.drawable.guide_3);
		guideViews.add(guide_4);
		Button startButton = (Button) guide_4.findViewById(R.id.guide_start_btn);
		startButton.setVisibility(View.VISIBLE);
		startButton.setOnClickListener(new GuideButtonClickListener(this));

		viewPager = (ViewPager) mainView.findViewById(R.id.view_pager);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void onShow() {
		super.onShow();
		activity.titleText.setText(R.string.founction_guide);
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
