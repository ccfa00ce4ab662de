/*
 * Builds the main tab: a banner gallery of slides, a set of service buttons, and a hint that is
 * added when the last location falls outside what AppUtil.isInBeijing accepts. The gallery starts
 * with one placeholder slide, and onShow starts a SlideLoader while that placeholder is still
 * there; the loader later swaps real slides into the shared adapter. A LocationEventHandler is
 * registered only between onShow and onHide, so location changes refresh the hint only while the
 * page is visible. Button clicks push order or promo pages and log a 'main' analytics event, and
 * slide clicks push an ActivityPage.
 */
package com.belravia.app.client.activity;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.AppUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mylib.app.AppEvent;
import mylib.app.LocationManager;
import mylib.app.Task;
import mylib.ui.DotIndiactor;
import mylib.ui.PageViewContainer;
import mylib.ui.PicGallery;
import mylib.ui.list.BaseListAdapter;
import mylib.util.ScreenInfo;

class HomePage extends PageViewBase implements
		AdapterView.OnItemClickListener {
	PicGallery gallery;
	DotIndiactor dotIndicator;
	private final MainTabsPage slideHost;
	private ViewPager viewPager;
	private View bannerView;
	private ViewGroup hintContainer;
	/**
	 * Shared with SlideLoader, which replaces its items, and with SlideAdapter, which reads
	 * imageLoader, imageOptions and dotIndicator from this page.
	 */
	BaseListAdapter adapter = new SlideAdapter(this);
	private MyEventHandler eventHandler = new LocationEventHandler(this);
	Task slideLoader;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	HomePage(PageViewContainer container, ViewPager viewPager,
			final MainTabsPage host) {
		super(container);
		this.viewPager = viewPager;
		this.slideHost = host;
		view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.page_main, null);

		// Each id must be present in page_main, because the lookup result is used directly; every
		// click lands in onClick below.
		int[] clickButtons = { R.id.xqwh, R.id.ktwh, R.id.zhuanqu, R.id.scwh,
				R.id.dbyxb, R.id.dby, R.id.xby, R.id.call_number, R.id.qcjy };
		for (final int id : clickButtons) {
			view.findViewById(id).setOnClickListener(this);
		}

		hintContainer = (ViewGroup) view.findViewById(R.id.tip_container);
		bannerView = view.findViewById(R.id.banner);
		gallery = (PicGallery) bannerView.findViewById(R.id.gallery);
		dotIndicator = (DotIndiactor) bannerView.findViewById(R.id.indicator);
		gallery.setIndicator(dotIndicator);
		gallery.setSoundEffectsEnabled(false);
		gallery.setParentTouchView(this.viewPager);
		gallery.setAdapter(adapter);
		// One placeholder slide. Its empty picture string is what onShow reads as not loaded yet,
		// and its null link is ignored by onItemClick; the dot count of 1 matches it.
		dotIndicator.setCount(1);
		final List list = new LinkedList();
		Pair p = new Pair("", null);
		list.add(p);
		adapter.setItems(list);
		gallery.setOnItemClickListener(this);
		// 1073741823 is half of Integer.MAX_VALUE (the adapter's count, rounded down), so the
		// gallery can scroll far in both directions. SlideAdapter maps each position back onto the
		// list by remainder.
		gallery.setSelection(1073741823);
	}

	private static Enum[] getLocationEvents() {
		return new Enum[] { AppEvent.onLocationChanged };
	}

	@Override
	public void onShow() {
		super.onShow();
		gallery.setAutoScroll(true);
		activity.statusText.setVisibility(View.INVISIBLE);
		MyEventHandler.addEventHandler(getLocationEvents(), eventHandler);
		activity.subtitleText.setVisibility(View.VISIBLE);
		activity.subtitleText.setText("北京");

		// A non-null slideLoader means a slide load is in flight. SlideLoader clears it in
		// runFront, and this check stops a second load from starting.
		if (slideLoader == null) {
			// A load starts only when the adapter holds nothing or still holds the placeholder. If
			// a load fails, runFront leaves the placeholder in place, so the next onShow tries
			// again.
			final List cur = adapter.getItems();
			if (cur == null || cur.size() == 0
					|| "".equals(((Pair) cur.get(0)).first)) {
				slideLoader = new SlideLoader(this);
				TheApp.runTask(slideLoader);
			}
		}
		// This also runs on every show, so a location that arrived while the page was hidden still
		// produces the hint.
		refreshLocationHint();
	}

	/**
	 * Adds at most one hint. It does nothing once hintContainer has a child, when there is no last
	 * location, or when AppUtil.isInBeijing accepts that location. The hint's change-city button
	 * routes to onClick, which pushes a CityPage.
	 */
	final void refreshLocationHint() {
		if (hintContainer.getChildCount() <= 0) {
			final com.baidu.location.a_2 loc = LocationManager.getInstance()
					.getLastLocation();
			if (loc != null && !AppUtil.isInBeijing(loc.a(), loc.b())) {
				final View locHint = LayoutInflater.from(activity).inflate(
						R.layout.adapter_location_change_hint, null);
				locHint.findViewById(R.id.btn_change_city).setOnClickListener(
						this);
				final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				hintContainer.addView(locHint, params);
			}
		}
	}

	@Override
	public final void onHide() {
		super.onHide();
		// Undoes onShow: it stops auto-scroll, unregisters the same event set, and hides and
		// clears the subtitle, dropping any click listener on it.
		gallery.setAutoScroll(false);
		MyEventHandler.removeEventHandler(getLocationEvents(), eventHandler);
		activity.subtitleText.setVisibility(View.GONE);
		activity.subtitleText.setText(null);
		activity.subtitleText.setOnClickListener(null);
	}

	@Override
	public final void showTitle() {
		activity.titleText.setText(R.string.title_mainpage);
	}

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		Map<String, String> eventMap = new HashMap<String, String>();
		// A screenWidth over 1200 adds '&s=1' to the three promo URLs; a width of 1080 adds
		// nothing.
		final String screenParam = ScreenInfo.screenWidth>1200 ? "&s=1":"";

		// Each branch matches one clicked id. The service buttons push a ServiceOrderPage whose
		// source id is fixed per button, with the clicked view's tag string passed as the order
		// bean's second argument.
		if (R.id.btn_change_city == id) {
			final PageViewBase p = new CityPage(container);
			container.pushPage(p);
		} else if (R.id.tv_left == id) {
			final PageViewBase p = new CityPage(container);
			container.pushPage(p);
		} else if (R.id.xqwh == id) {

			// This branch and the four below follow the same pattern; only the source id and the
			// analytics value differ, and the xby branch uses -1 as its id.
			final OrderDtoWithSourceBean.FromSource source = new OrderDtoWithSourceBean.FromSource();
			source.id = 275822;
			final OrderDtoWithSourceBean orderBean = new OrderDtoWithSourceBean(
					source,
					(String) v.getTag());
			final ServiceOrderPage p = new ServiceOrderPage(container,
					orderBean);
			container.pushPage(p);
			eventMap.put("main", "main_nsqx");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.ktwh == id) {
			final OrderDtoWithSourceBean.FromSource source = new OrderDtoWithSourceBean.FromSource();
			source.id = 275813;
			final OrderDtoWithSourceBean orderBean = new OrderDtoWithSourceBean(
					source,
					(String) v.getTag());
			final ServiceOrderPage p = new ServiceOrderPage(container,
					orderBean);
			container.pushPage(p);
			eventMap = new HashMap<String, String>();
			eventMap.put("main", "main_ktlx");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.scwh == id) {

			final OrderDtoWithSourceBean.FromSource source = new OrderDtoWithSourceBean.FromSource();
			source.id = 275821;
			final OrderDtoWithSourceBean orderBean = new OrderDtoWithSourceBean(
					source,
					(String) v.getTag());
			final ServiceOrderPage p = new ServiceOrderPage(container,
					orderBean);
			container.pushPage(p);
			eventMap = new HashMap<String, String>();
			eventMap.put("main", "main_scwh");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.dby == id) {

			final OrderDtoWithSourceBean.FromSource source = new OrderDtoWithSourceBean.FromSource();
			source.id = 275812;
			final OrderDtoWithSourceBean orderBean = new OrderDtoWithSourceBean(
					source,
					(String) v.getTag());
			final ServiceOrderPage p = new ServiceOrderPage(container,
					orderBean);
			container.pushPage(p);
			eventMap = new HashMap<String, String>();
			eventMap.put("main", "main_xiaobaoyang");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.xby == id) {

			final OrderDtoWithSourceBean.FromSource source = new OrderDtoWithSourceBean.FromSource();
			source.id = -1;
			final OrderDtoWithSourceBean orderBean = new OrderDtoWithSourceBean(
					source,
					(String) v.getTag());
			final ServiceOrderPage p = new ServiceOrderPage(container,
					orderBean);
			container.pushPage(p);
			eventMap = new HashMap<String, String>();
			eventMap.put("main", "main_zixuan");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.dbyxb == id) {
			// The three promo buttons share one URL and differ only in f (1, 3 or 2). The view's
			// tag becomes the PromoPage title.
			final PageViewBase p = new PromoPage(container,
					AppConfig.BASE_URL
							+ "/nav/app/home?f=1"+screenParam, (String) v.getTag());
			container.pushPage(p);
			eventMap = new HashMap<String, String>();
			eventMap.put("main", "main_dabaoyang");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.qcjy == id) {
			final PageViewBase p = new PromoPage(container,
					AppConfig.BASE_URL
							+ "/nav/app/home?f=3"+screenParam, (String) v.getTag());
			container.pushPage(p);
			eventMap.put("main", "main_qcjy");
			AnalyticsUtil.onEvent("main", eventMap);

		} else if (R.id.zhuanqu == id) {
			final PageViewBase p = new PromoPage(container,
					AppConfig.BASE_URL
							+ "/nav/app/home?f=2"+screenParam, (String) v.getTag());
			container.pushPage(p);
			
			eventMap.put("main", "main_hdp");
			AnalyticsUtil.onEvent("main", eventMap);
		} else if (R.id.call_number == id) {
			AppUtil.dial("4000000000");
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos,
			long id) {
		// pos is a gallery position, which getItem reduces by remainder. Slides whose link is
		// null, such as the placeholder, open nothing; otherwise the link goes through
		// WebPage.buildUrl before an ActivityPage shows it.
		final Pair p = (Pair) adapter.getItem(pos);
		if (p.second != null) {
			final PageViewBase pa = new ActivityPage(this, container,
					WebPage.buildUrl((String) p.second));
			container.pushPage(pa);
		}
	}

}
