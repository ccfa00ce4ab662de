/*
 * Handles taps on the time grid by storing the tapped position in the picker's timeIndex and
 * refreshing the time adapter only when the position changes, so the confirm button can read it.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.widget.AdapterView;

final class TimeItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceTimePicker picker;

	TimeItemClickListener(final ServiceTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		if (this.picker.timeIndex == null) {
			this.picker.timeIndex = position;
			this.picker.timeAdapter.notifyDataSetChanged();
		} else if (this.picker.timeIndex != position) {
			this.picker.timeIndex = position;
			this.picker.timeAdapter.notifyDataSetChanged();
		}

	}

}
