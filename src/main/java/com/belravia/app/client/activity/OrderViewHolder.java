/*
 * Caches the views of one order row for OrderListAdapter and fills each goods line inside it. The
 * owner page is kept only to reach the activity's string resources.
 */
package com.belravia.app.client.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;

final class OrderViewHolder {

	final OrderListPage owner;

	TextView timeText;
	TextView statusText;
	ViewGroup goodsContainer;
	TextView cancelButton;
	TextView payButton;
	View paymentRow;
	TextView paymentTypeText;

	OrderViewHolder(OrderListPage owner) {
		this.owner = owner;
	}

	final void bindGoods(Goods goods, View line) {
		TextView nameView = (TextView) line.findViewById(R.id.txt_goods_name);
		nameView.setText(goods.name);
		TextView priceView = (TextView) line.findViewById(R.id.txt_goods_price);
		// The price is put through the format_goods_price resource and then parsed as HTML, so
		// markup in that resource is rendered.
		priceView.setText(Html.fromHtml(String.format(owner.activity.getString(R.string.format_goods_price), goods.price)));
	}

}
