/*
 * Caches one address row's views so LinkListAdapter does not look them up on each bind.
 */
package com.belravia.app.client.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class LinkViewHolder {
	ImageView actionButton;
	ImageView icon;
	TextView title;
}
