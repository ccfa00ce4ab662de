/*
 * Shows one coupon's name, description and memo on a page and lets the user pick that coupon. The
 * constructor inflates the layout, looks up its views and posts a CouponHeightAdjuster. onShow
 * fills the views from the coupon each time the page appears, and onHide shows the tab bar that
 * onShow hid. Pressing the select button either hands the coupon to the listener given at
 * construction or, with no listener, replaces the current page with a service order page that
 * carries the coupon.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.Coupon;
import com.belravia.app.client.bean.OrderDtoWithSourceBean;
import com.belravia.app.client.bean.OrderDtoWithSourceBean.FromSource;

import mylib.ui.PageViewContainer;

public final class CouponPage extends PageViewBase {

    /**
     * May be null; onShow then sets only the title and leaves the text views as the layout defines
     * them.
     */
    Coupon coupon;
    /**
     * Optional; when null, selecting the coupon opens an order page instead of calling back.
     */
    OnCouponSelectListener listener;

    @Override
    public final void onShow() {
        super.onShow();
        setTabBarVisible(false);
        activity.titleText.setText(R.string.coupon_desc);

        if (coupon == null) {
            return;
        }
        nameText.setText(coupon.name);

        // Each part between <br/> tags has "&nbsp" removed, is trimmed and ends with a newline, so
        // "a<br/> b&nbsp" becomes "a" and "b" on separate lines. A null or empty text hides the
        // whole section.
        if (coupon.description != null && !"".equals(coupon.description)) {
            descriptionLayout.setVisibility(View.VISIBLE);
            StringBuilder strBuilder = new StringBuilder();
            String str[] = coupon.description.split("<br/>");
            for (int i = 0; i < str.length; i++) {
                str[i] = str[i].replace("&nbsp", "");
                str[i] = str[i].trim();
                strBuilder.append(str[i] + "\n");
                if (i == str.length - 1) {
                    break;
                }
            }

            String description = strBuilder.toString();
            descriptionText.setText(description);
        } else {
            descriptionLayout.setVisibility(View.GONE);
        }

        // The memo gets the same splitting and cleaning as the description, with its own section
        // hidden when the memo is null or empty.
        if (coupon.memoto != null && !"".equals(coupon.memoto)) {
            memoLayout.setVisibility(View.VISIBLE);
            StringBuilder strBuilder = new StringBuilder();
            String str[] = coupon.memoto.split("<br/>");
            for (int i = 0; i < str.length; i++) {
                str[i] = str[i].replace("&nbsp", "");
                str[i] = str[i].trim();
                strBuilder.append(str[i] + "\n");
                if (i == str.length - 1) {
                    break;
                }
            }

            String memo = strBuilder.toString();
            memoText.setText(memo);
        } else {
            memoLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    private TextView nameText;
    private TextView descriptionText;
    private TextView memoText;
    private ViewGroup descriptionLayout;
    private ViewGroup memoLayout;
    /**
     * Null until the posted CouponHeightAdjuster runs and looks up the image view.
     */
    View couponImage;

    CouponPage(PageViewContainer container, Coupon coupon,
            OnCouponSelectListener listener) {
        super(container);
        this.coupon = coupon;
        this.listener = listener;

        view = LayoutInflater.from(container.getContext()).inflate(
                R.layout.page_coupon, null);
        int[] ids = new int[] { R.id.btn_coupon_select };
        for (int id : ids) {
            View v = view.findViewById(id);
            v.setOnClickListener(this);
        }

        nameText = (TextView) view.findViewById(R.id.coupon_name);
        descriptionText = (TextView) view.findViewById(R.id.description);
        memoText = (TextView) view.findViewById(R.id.coupon_memo);
        descriptionLayout = (ViewGroup) view.findViewById(R.id.bg_des);
        memoLayout = (ViewGroup) view.findViewById(R.id.bg_memo);
        // Posted rather than run now, so the resize happens on a later turn of the UI thread's
        // message queue.
        view.post(new CouponHeightAdjuster(this));
    }

    @Override
    public final void onClick(View v) {
        // A listener takes the coupon. Without one, the current page is replaced, not stacked, by
        // an order page built from the coupon and a fixed category label.
        if (R.id.btn_coupon_select == v.getId()) {
            if (listener != null) {
                listener.onSelect(coupon);
            } else {
                FromSource couponFs = new FromSource();
                couponFs.coupon = coupon;
                OrderDtoWithSourceBean service = new OrderDtoWithSourceBean(
                        couponFs, "优惠券");
                ServiceOrderPage order_two = new ServiceOrderPage(container,
                        service);
                container.replacePage(order_two);
            }
        }
    }

}
