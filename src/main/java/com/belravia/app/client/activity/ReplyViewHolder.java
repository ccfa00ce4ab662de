/*
 * Caches the two halves of a feedback row: slot 0 holds the user's reply and slot 1 the
 * developer's, each with its time and content text views. The holder stores itself as the row's
 * tag so ReplyListAdapter can get it back from reused rows.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.widget.TextView;

import com.belravia.app.client.R;

final class ReplyViewHolder {

	View[] itemViews;
	TextView[] timeViews;
	TextView[] contentViews;

	public ReplyViewHolder(View rowView) {
	    itemViews = new View[2];
		itemViews[1] = rowView.findViewById(R.id.item_dev);
		itemViews[0] = rowView.findViewById(R.id.item_user);

		timeViews = new TextView[2];
		contentViews = new TextView[2];

		timeViews[0] = (TextView) itemViews[0].findViewById(R.id.text_date);
		timeViews[1] = (TextView) itemViews[1].findViewById(R.id.text_date);

		contentViews[0] = (TextView) itemViews[0]
				.findViewById(R.id.text_content);
		contentViews[1] = (TextView) itemViews[1]
				.findViewById(R.id.text_content);

		rowView.setTag(this);
	}

}
