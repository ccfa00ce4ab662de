/*
 * Feeds the coupon list view from CouponListPage.coupons, one row per element. Rows are inflated
 * once and then reused, and each row keeps a CouponViewHolder in its tag. getView rebinds that
 * holder's coupon and texts on every call. Valid coupons also get new use and detail listeners
 * built on their own coupon, so a reused row acts on the coupon it now shows.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.CouponAmountMode;

final class CouponAdapter extends BaseAdapter {

	final CouponListPage page;

	CouponAdapter(CouponListPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be attached before the first load finishes.
		return page.coupons == null ? 0 : page.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return page.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret;
		if (convertView != null) {
			ret = convertView;
		} else {
			// The holder is created only when a row is first inflated and is stored in its tag, so
			// later calls find the child views without searching again.
			ret = LayoutInflater.from(page.activity).inflate(R.layout.list_item_coupon, null);
			ret.setTag(new CouponViewHolder(page, (ViewGroup) ret));
		}
		CouponViewHolder holder = (CouponViewHolder) ret.getTag();
		Coupon coupon = (Coupon) page.coupons.get(position);
		if (coupon != null) {
			holder.coupon = coupon;
			holder.nameText.setText(coupon.name);
			// An end time that is null, the literal text "null" or empty is shown as long-term
			// validity instead of a date.
			if (coupon.endTime != null && !"null".equals(coupon.endTime) && !"".equals(coupon.endTime))
				holder.validityText.setText("有效期至：" + coupon.endTime);
			else
				holder.validityText.setText("有效期至：" + "长期有效");
			// Invalid coupons get the shaded background and the stamp, and both action areas are
			// hidden. Valid ones set all three visibilities again, which a reused row needs after
			// it showed an invalid coupon.
			if (coupon.invalid) {
				holder.background.setImageResource(R.drawable.icon_coupon_shade);
				holder.icon.setImageResource(R.drawable.icon_coupon_unuseable);
				holder.useArea.setVisibility(View.GONE);
				holder.invalidStamp.setVisibility(View.VISIBLE);
				holder.detailArea.setVisibility(View.GONE);
			} else {
				holder.detailArea.setVisibility(View.VISIBLE);
				holder.useArea.setVisibility(View.VISIBLE);
				holder.invalidStamp.setVisibility(View.GONE);
				// Maintenance and deposit amount modes share the maintain background and the
				// usable icon. Any other mode gets the plain background and the unusable icon, yet
				// its row still gets both click listeners.
				int couponType = CouponAmountMode.getCouponResId(coupon.amountMode);
				if (R.string.coupon_maintain == couponType) {
					holder.background.setImageResource(R.drawable.icon_coupon_background_maintain);
					holder.icon.setImageResource(R.drawable.icon_coupon_usable);
				} else if (R.string.coupon_deposit == couponType) {
					holder.background.setImageResource(R.drawable.icon_coupon_background_maintain);
					holder.icon.setImageResource(R.drawable.icon_coupon_usable);
				} else {
					holder.background.setImageResource(R.drawable.icon_coupon_background);
					holder.icon.setImageResource(R.drawable.icon_coupon_unuseable);
				}
				holder.useArea.setOnClickListener(new UseCouponClickListener(holder, coupon));
				holder.detailArea.setOnClickListener(new CouponDetailClickListener(holder, coupon));
			}
		}
		return ret;
	}
}
