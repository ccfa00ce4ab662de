/*
 * Binds orders to rows of a ListView that the adapter builds itself, and keeps the marker and text
 * views of its tab header. Each row's cancel and pay buttons carry that row's Order as their tag
 * and report clicks to OrderListPage, which also gets item clicks. The order status decides which
 * buttons and payment row show. The goods lines inside a row are reused between bindings.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderDetail;
import com.belravia.app.client.bean.OrderStatus;
import com.belravia.app.client.bean.PaymentType;

import java.util.LinkedList;
import java.util.List;

import mylib.ui.list.BaseListAdapter;

final class OrderListAdapter extends BaseListAdapter {

	final OrderListPage owner;
	final View tabView;

	ListView listView;
	TextView tabText;
	ImageView tabMarker;

	OrderListAdapter(OrderListPage owner, Context context, View tabView) {
		super();
		this.owner = owner;
		this.tabView = tabView;
		listView = new ListView(context);
		listView.setOnItemClickListener(owner);
		listView.setScrollingCacheEnabled(false);
		listView.setAdapter(this);
		listView.setDividerHeight(0);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The tab header views come from the tab view, not from the list.
		tabMarker = (ImageView) tabView.findViewById(R.id.load_img);
		tabText = (TextView) tabView.findViewById(R.id.load_tv);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row caches its child views in an OrderViewHolder kept as the view's tag, so
		// recycled rows skip the lookups. Both buttons get the owner as their listener once, when
		// the row is created.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, null);
			OrderViewHolder holder = new OrderViewHolder(owner);
			holder.timeText = (TextView) convertView.findViewById(R.id.txt_order_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.txt_order_status);
			holder.goodsContainer = (ViewGroup) convertView.findViewById(R.id.layout_goods);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.btn_return);
			holder.payButton = (TextView) convertView.findViewById(R.id.btn_pay);
			holder.cancelButton.setOnClickListener(owner);
			holder.payButton.setOnClickListener(owner);
			holder.paymentRow = convertView.findViewById(R.id.payment_row);
			holder.paymentTypeText = (TextView) convertView.findViewById(R.id.txt_payment_type);
			convertView.setTag(holder);
		}
		OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
		Order order = (Order) getItem(position);
		Context context = parent.getContext();
		// The tags are set again on every bind because a recycled row may have shown another
		// order.
		holder.cancelButton.setTag(order);
		holder.payButton.setTag(order);
		boolean unPay = order.status == OrderStatus.submitted;
		holder.statusText.setText(order.status == null ? "" : order.status.getName());
		// Paid orders show no buttons. Cancelled and finished orders reuse payButton for deleting.
		// Any other status, null included, shows cancel, and also shows pay unless the order is
		// submitted with cash payment.
		if (order.status == OrderStatus.paid) {
			holder.cancelButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.GONE);
		} else if (order.status == OrderStatus.cancelled || order.status == OrderStatus.finished) {
			holder.payButton.setText("删除订单");
			holder.cancelButton.setVisibility(View.GONE);
			holder.payButton.setVisibility(View.VISIBLE);
		} else {
			holder.cancelButton.setText("取消订单");
			holder.cancelButton.setVisibility(View.VISIBLE);
			if (order.status == OrderStatus.submitted && order.paymentType == PaymentType.cash) {
				holder.payButton.setVisibility(View.GONE);
			} else {
				holder.payButton.setVisibility(View.VISIBLE);
				// The label is set again because a recycled row may still carry the delete text.
				holder.payButton.setText("立即支付");
			}
		}
		holder.timeText.setText(order.createTime);
		// The payment type row shows only for submitted orders.
		if (!unPay) {
			holder.paymentRow.setVisibility(View.GONE);
		} else {
			holder.paymentRow.setVisibility(View.VISIBLE);
			holder.paymentTypeText.setText(order.paymentType.getName());
		}
		List<Goods> prodList;
		// Goods are taken from each detail in order. A null details list removes every goods line
		// from the row.
		if (order.details != null) {
			prodList = new LinkedList<Goods>();
			for (OrderDetail d : order.details) {
				prodList.add(d.goods);
			}
		} else {
			prodList = null;
		}
		if (prodList != null) {
			// Existing child lines are rebound in place, new ones are inflated only when there are
			// more goods than lines, and any extra lines are then trimmed. For example, a row
			// holding 3 lines bound to an order with 2 goods reuses 2 lines and removes 1; with 4
			// goods it reuses 3 and inflates 1.
			int index = 0;
			for (Goods p : prodList) {
				View v;
				if (index >= holder.goodsContainer.getChildCount()) {
					v = LayoutInflater.from(context).inflate(R.layout.goods_line, null);
					v.setBackgroundResource(0);
					holder.goodsContainer.addView(v);
				} else {
					v = holder.goodsContainer.getChildAt(index);
				}
				holder.bindGoods(p, v);
				++index;
			}
			while (holder.goodsContainer.getChildCount() > prodList.size()) {
				holder.goodsContainer.removeViewAt(holder.goodsContainer.getChildCount() - 1);
			}
		} else {
			holder.goodsContainer.removeAllViews();
		}
		return convertView;
	}

}
