/*
 * Handles taps on the picker's date strip: it stores the tapped position in the picker's
 * dateIndex, refreshes the date adapter only when that index changes, then reloads time slots for
 * the WeekDate found on the row's tag.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belravia.app.client.bean.WeekDate;

final class DateItemClickListener implements AdapterView.OnItemClickListener {

	final ServiceTimePicker picker;

	DateItemClickListener(final ServiceTimePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		if (this.picker.dateIndex == null) {
			this.picker.dateIndex = position;
			this.picker.dateAdapter.notifyDataSetChanged();
		} else if (this.picker.dateIndex != position) {
			this.picker.dateIndex = position;
			this.picker.dateAdapter.notifyDataSetChanged();
		}

		if (null == view || null == view.getTag()) {
			return;
		}
		// The row's tag is a TextView whose own tag carries the WeekDate; rows without it keep the
		// new index but skip the reload.
		Object tag = ((TextView) view.getTag()).getTag() ;
		if (null == tag || !(tag instanceof WeekDate)) {
			return;
		}
		WeekDate wd = (WeekDate) tag;
		this.picker.loadTimeSlots(wd.fullDate);
	}

}
