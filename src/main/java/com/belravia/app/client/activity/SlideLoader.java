/*
 * Fetches banner slides from AppConfig.SLIDE_URL. runBack parses slide_pics and the optional
 * slide_urls into (picture, link) pairs; runFront clears HomePage.slideLoader and installs the
 * result in the adapter only when it is non-empty.
 */
package com.belravia.app.client.activity;

import android.util.Pair;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.util.ApiClient;

import java.util.LinkedList;
import java.util.List;

import mylib.app.Task;

import org.json.JSONArray;
import org.json.JSONObject;

final class SlideLoader implements Task {

	final HomePage host;
	List slides;

	SlideLoader(final HomePage host) {
		this.host = host;
		this.slides = null;
	}

	@Override
	public final void runFront() {
		host.slideLoader = null;
		if (slides == null || slides.isEmpty()) {
			return;
		}
		host.adapter.setItems(slides);
	}

	@Override
	public final void runBack() {
		try {
			final String response = ApiClient.sendRequest(
					AppConfig.SLIDE_URL, null);
			JSONObject json = new JSONObject(response);
			final JSONArray imgs = json.getJSONArray("slide_pics");
			// Links are paired with pictures by index. With three pictures and two links, the
			// third pair gets a null link, which HomePage ignores on click.
			final JSONArray urls = json.optJSONArray("slide_urls");
			slides = new LinkedList();
			for (int i = 0; i < imgs.length(); ++i) {
				final String pic = imgs.getString(i);
				final String url = (urls != null && i < urls.length()) ? urls
						.getString(i) : null;
				Pair p = new Pair(pic, url);
				slides.add(p);
			}
		} catch (final Exception ignored) {
		}
	}
}
