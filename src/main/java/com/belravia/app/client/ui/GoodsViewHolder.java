/*
 * Caches the name, duration, price and checkbox views of one child row, looked up once when the
 * row is inflated. GoodsExpandAdapter fills them and records the bound item in goods.
 */
package com.belravia.app.client.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;

public final class GoodsViewHolder {
	public Goods goods;
	TextView nameView;
	TextView durationView;
	TextView priceView;
	public CheckBox checkBox;
	
	GoodsViewHolder(View convertView) {
		nameView = (TextView)convertView.findViewById(R.id.tv_name);
		// The duration text lives in the view whose id is tv_count.
		durationView = (TextView)convertView.findViewById(R.id.tv_count);
		priceView = (TextView)convertView.findViewById(R.id.tv_price);
		checkBox = (CheckBox)convertView.findViewById(R.id.ch_check);
	}
}
