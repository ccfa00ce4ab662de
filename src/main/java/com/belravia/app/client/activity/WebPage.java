/*
 * Provides the base web page. The constructor sets up the WebView and loads the given URL, and
 * buildUrl adds cache-busting, channel and location parameters, plus a token for the app's own
 * host. Loading a URL that ends in /selectConsignee or /selectStore is intercepted to push a
 * native picker with this page as its listener. The pick comes back through onLinkSelected or
 * onCarTypeSelected, and callPage passes it to the page's JavaScript.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.bean.UserBean;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.util.JsonUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import mylib.app.AppLog;
import mylib.app.LocationManager;
import mylib.ui.PageViewContainer;

class WebPage extends PageViewBase implements LinkSelectListener, CarTypeSelectListener {
	public static String buildUrl(String url) {
		final UserBean user = UserBean.get();
		String result;
		String host = null;
		String ref = null;
		try {
			final URL parsed = new URL(url);
			final String protocol = parsed.getProtocol();
			host = parsed.getHost();
			ref = parsed.getRef();
			final int port = parsed.getPort();
			final String file = parsed.getFile();
			result = protocol + "://" + host + (port > 0 ? ":" + port : "") + file;
		} catch (final Exception ignored) {
			return url;
		}
		// Without a query of its own the URL gets "?a=" to open one, so every later parameter can
		// start with '&'. The timestamp makes each URL unique.
		String suffix = (result.lastIndexOf('?') < 0 ? "?a=" : "") + "&dummy="
				+ System.currentTimeMillis();
		// The token goes only to the host of AppConfig.BASE_URL, compared without regard to case;
		// other hosts never receive it.
		if (user.valid() && isAppHost(host)) {
			suffix += "&token=" + user.token;
		}
		suffix += "&channel="
				+ TheApp.instance.getString(R.string.channel);
		final com.baidu.location.a_2 loc = LocationManager.getInstance()
				.getLastLocation();
		if (loc != null) {
			suffix += "&lat=" + loc.a() + "&lng=" + loc.b();
		}
		result += suffix;
		if (ref != null) {
			result += "#" + ref;
		}
		// the built URL carries the user token, so only the source URL is logged
		AppLog.logDebug("makeURL:   " + url);
		return result;
	}

	private static boolean isAppHost(final String host) {
		// Any failure to parse BASE_URL counts as a different host.
		try {
			return host != null
					&& host.equalsIgnoreCase(new URL(AppConfig.BASE_URL).getHost());
		} catch (final Exception ignored) {
			return false;
		}
	}

	protected final String url;
	protected WebView webView;
	protected View errorView;
	protected ProgressBar progressBar;

	public final void loadUrl(String appUrl) {
		webView.loadUrl(appUrl);
		webView.clearHistory();
	}

	@Override
	public void onHide() {
		super.onHide();
		// pauseTimers and resumeTimers act on the timers of every WebView in the process, not only
		// this one, so hide and show must stay paired.
		webView.clearCache(true);
		webView.destroyDrawingCache();
		webView.pauseTimers();
	}

	@Override
	public void onShow() {
		super.onShow();
		webView.resumeTimers();
	}
	
	WebPage(PageViewContainer container, String url) {
		super(container);
		this.url = url;
		view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.page_webbase, null);

		errorView = view.findViewById(R.id.error_page);
		view.findViewById(R.id.load_error).setOnClickListener(this);
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		webView = (WebView) view.findViewById(R.id.webview);
		final WebSettings webSettings = webView.getSettings();
		// JavaScript must stay enabled for callPage, which runs javascript: URLs. LOAD_NO_CACHE
		// fetches every load from the network.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(false);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		final WebChromeClient wcc = new WebChromeHandler(this);
		final WebViewClient vc = new WebViewClient() {
			@Override
			public final void onReceivedError(final WebView view,
					final int errorCode, final String description,
					final String failingUrl) {
				new WebPageClient(WebPage.this).onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public final boolean shouldOverrideUrlLoading(final WebView view,
					final String url) {
				// Returning true keeps the WebView from loading the URL and shows the picker
				// instead; returning false lets the WebView load it as usual.
				if (url.endsWith("/selectConsignee")) {
					// This page is the listener, so the chosen link comes back through
					// onLinkSelected.
					final PageViewBase p = new LinkListPage(container,
							WebPage.this, 0);
					container.pushPage(p);
					return true;
				} else if (url.endsWith("/selectStore")) {
					final PageViewBase p = new CarTypeView(container,
							WebPage.this);
					container.pushPage(p);
					return true;
				} else {
					return false;
				}
			}

			@Override
			public final void onPageFinished(WebView view, final String url) {
			}
		};
		webView.setWebChromeClient(wcc);
		webView.setWebViewClient(vc);
		webView.requestFocus();
		webView.loadUrl(url);
		errorView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		AppLog.logDebug("load url :" + url);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (R.id.load_error == id) {
			// Retry reloads the constructor's url and swaps the error view back out.
			webView.loadUrl(url);
			errorView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null link comes from BACK out of the address list and leaves the page as it is.
	 */
	@Override
	public void onLinkSelected(LinkInfo link) {
		if (link != null) {
			callPage("onLinkSelected", link);
		}
	}

	/**
	 * The type links to its parents and children, so only its id and display name are handed on.
	 */
	@Override
	public void onCarTypeSelected(CarType carType) {
		final Map<String, Object> pick = new HashMap<String, Object>();
		pick.put("id", carType.id);
		pick.put("name", carType.getDisplayName());
		callPage("onCarTypeSelected", pick);
	}

	/**
	 * Hands a pick to the page's JavaScript function of the given name, as JSON.
	 */
	private void callPage(String function, Object pick) {
		// Relies on JavaScript being enabled, as the constructor does, and on the page defining a
		// global function with this name.
		webView.loadUrl("javascript:" + function + "(" + JsonUtil.toJson(pick) + ")");
	}
}
