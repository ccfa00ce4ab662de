/*
 * Feeds HomePage's banner gallery from a list of (picture, link) pairs. It reports an endless
 * count and maps each position onto the list by remainder, so the slides repeat. Pictures are
 * loaded into reused ImageViews with HomePage's shared image loader and options.
 */
package com.belravia.app.client.activity;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

import mylib.ui.list.BaseListAdapter;

final class SlideAdapter extends BaseListAdapter {

	final HomePage host;

	SlideAdapter(final HomePage theOwner) {
		host = theOwner;
	}

	@Override
	public final Object getItem(final int pos) {
		return getSlide(pos);
	}

	@Override
	public final void setItems(final List data) {
		// The indicator is resized before the items change, so the dot count follows the new list
		// size.
		host.dotIndicator.setCount(data.size());
		super.setItems(data);
	}

	@Override
	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	private Pair getSlide(int pos) {
		// With three slides, position 1073741823 gives index 0 and 1073741824 gives index 1.
		return (data == null || data.size() == 0 ? null : (Pair) data.get(pos
				% data.size()));
	}

	@Override
	public final View getView(final int pos, final View convertView,
			final ViewGroup parent) {
		final String pic = (String) getSlide(pos).first;
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(host.view.getContext());
			final Gallery.LayoutParams params = new Gallery.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(params);
		}

		TextUtils.isEmpty(pic);

		host.imageLoader.displayImage(pic, imageView, host.imageOptions);

		return imageView;
	}
}
