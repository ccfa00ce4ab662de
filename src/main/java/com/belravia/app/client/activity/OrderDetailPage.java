/*
 * Shows one order's details and offers cancel, delete and pay actions for it. showOrder copies the
 * order's fields into the views looked up in the constructor and picks the visible buttons from
 * the order status. onClick reads the order back from the button tag and either opens a confirm
 * dialog or starts payment. Network work runs through TheApp.runTask after showWaiting:
 * CouponFetchTask on every show, OrderOperationTask for cancel or delete, and OrderReloadTask
 * after payment. Each task hides progress, then on success redraws through showOrder or pops the
 * page.
 */
package com.belravia.app.client.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.Order;
import com.belravia.app.client.bean.OrderDetail;
import com.belravia.app.client.bean.OrderPaymentStatus;
import com.belravia.app.client.bean.OrderStatus;
import com.belravia.app.client.bean.PaymentType;
import com.belravia.app.client.util.PayHelper;

import java.util.List;

import mylib.ui.PageViewContainer;

/**
 * 显示订单的详细信息
 *
 */
final class OrderDetailPage extends PageViewBase {
    
    // 订单信息
    Order    order; 

    // 删除或取消订单
    void runOrderOperation(Order order, boolean delete) {
        // Shows the waiting indicator first, and OrderOperationTask hides it in runFront whatever
        // the outcome.
        this.activity.showWaiting();
        TheApp.runTask(new OrderOperationTask(this, delete, order));
    }

    // 重新获取订单信息
    void reloadOrder(String orderId) {
        // Called from OrderActionCallback after either payment outcome. OrderReloadTask fetches
        // the order by id and passes it back to showOrder.
        this.activity.showWaiting();
        TheApp.runTask(new OrderReloadTask(this, orderId));
    }

    /**
     * 显示订单信息
     * @param order Order
     */
    public final void showOrder(Order order) {
        // The order is stored even when null, and a null order leaves every view as it was.
        this.order = order;
        if(this.order != null) {
            // Rows without data are hidden with GONE so they take no space.
            if(this.order.planTime == null) {
                this.planTimeRow.setVisibility(View.GONE);
            } else {
                this.planTimeRow.setVisibility(View.VISIBLE);
                this.planTimeView.setText(this.order.planTime);
            }
            this.createTimeView.setText(this.order.createTime);
            
            // 地址信息, 电话信息
            this.addressView.setText(this.order.addressDetail);
            this.phoneView.setText(this.order.phoneNumber);
            
            // 显示车辆型号
            this.carView.setText(this.order.car.getDisplayName());
            
            if(this.order.coupon == null) {
                this.couponRow.setVisibility(View.GONE);
            } else {
                this.couponRow.setVisibility(View.VISIBLE);
                this.couponView.setText(this.order.coupon.name);
            }
            
            // paymentStatus is kept on the page. The status view ends up showing the status name,
            // or an empty string when the order has no status.
            this.paymentStatus = this.order.paymentStatus;
            this.statusView.setText(String.valueOf(this.paymentStatus));
            this.statusView.setText(this.order.status == null ? "" : this.order.status.getName());
            
            // 显示价格信息
            this.paymentRow.setVisibility(View.VISIBLE);
            // Both prices use the same cart_price format string. Only the total is parsed as HTML,
            // so markup in that resource takes effect there, while the original price keeps the
            // strike-through paint set in the constructor.
            this.originalPriceView.setText(String.format(this.activity.getString(R.string.cart_price), this.order.originalPrice));
            String html = String.format(this.activity.getString(R.string.cart_price), this.order.price);
            this.totalPriceView.setText(Html.fromHtml(html));
            
            // 显示物品列表
            List<OrderDetail> list = this.order.details;
            // A null detail list leaves earlier rows in place. Otherwise the container is cleared
            // first, so a redraw does not append duplicate rows.
            if(list != null) {
                this.detailsContainer.removeAllViews();
                for(OrderDetail g : list) {
                    // Adds one row per item, inflated without a parent, showing the goods name and
                    // its price in the cart_price format.
                    View row = this.inflater.inflate(R.layout.row_order_goods, null);
                    TextView nameLabel = (TextView) row.findViewById(R.id.goods_name);
                    TextView priceLabel = (TextView) row.findViewById(R.id.goods_price);
                    priceLabel.setText(String.format(this.activity.getString(R.string.cart_price), g.goods.price));
                    nameLabel.setText(g.goods.name);
                    this.detailsContainer.addView(row);
                }
            }
            
            // 设置按钮信息
            this.cancelButton.setTag(this.order);
            // Both buttons carry the order as their tag, and onClick reads it back from there.
            this.payButton.setTag(this.order);
            
            // Paid orders hide both buttons. Cancelled or finished orders turn the pay button into
            // delete. Any other status shows cancel plus pay, except a submitted cash order, which
            // shows only cancel.
            if(OrderStatus.paid == this.order.status) {
                // INVISIBLE rather than GONE keeps the buttons' space in the layout.
                this.cancelButton.setVisibility(View.INVISIBLE);
                this.payButton.setVisibility(View.INVISIBLE);
            } else if(OrderStatus.cancelled == this.order.status
                    || OrderStatus.finished == this.order.status
                    ) {
                // onClick treats cancelled and finished orders as deletions, so this button opens
                // the delete dialog even though its id is pay_button.
                this.payButton.setText("删除订单");
                this.cancelButton.setVisibility(View.INVISIBLE);
                this.payButton.setVisibility(View.VISIBLE);
            } else {
                this.cancelButton.setText("取消订单");
                this.cancelButton.setVisibility(View.VISIBLE);
                // 如果是货到付款, 并且已经提交订单, 不能附加任何操作
                if(OrderStatus.submitted == this.order.status
                        && this.order.paymentType == PaymentType.cash) {
                    // GONE here drops the pay button's space, unlike the INVISIBLE used for paid
                    // orders.
                    this.payButton.setVisibility(View.GONE);
                } else {
                    this.payButton.setVisibility(View.VISIBLE);
                    this.payButton.setText("立即支付");
                }
               
            }
        }
    }

    private LayoutInflater inflater;

    private OrderListener listener;
    private String title;

    /**
     * listener may be null. A null or empty title falls back to the title_app_name string.
     */
    OrderDetailPage(PageViewContainer container, OrderListener listener, String title) {
        super(container);
        
        this.listener = listener;
        
        Context ctx = this.container.getContext();
        this.title = TextUtils.isEmpty(title) ? this.activity.getString(R.string.title_app_name) : title;

        this.inflater = LayoutInflater.from(ctx);
        // Inflated without a parent. The lookups below rely on this layout holding every id they
        // use.
        this.view = this.inflater.inflate(R.layout.page_order_detail, null);

        // 设置事件响应程序
        int[] ids = {
            R.id.cancel_order_button,
            R.id.pay_button,
        };
        // The page itself handles clicks for both action buttons, and onClick tells them apart by
        // view id.
        for(int id : ids) {
            this.view.findViewById(id).setOnClickListener(this);
        }
        
        // 订单右上角, 订单操作按钮
        // 取消订单
        this.cancelButton = (TextView) view.findViewById(R.id.cancel_order_button);
        this.payButton = (TextView) view.findViewById(R.id.pay_button);
        
        // 假定在totalPriceRow里
        this.totalPriceView = (TextView) view.findViewById(R.id.total_price);
        // 假定在paymentRow.priceRow里
        this.originalPriceView = (TextView) view.findViewById(R.id.original_price);
        // 添加中线
        this.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaces all the paint's flags with the strike-through flag alone, so
        // anti-aliasing is switched back on right after.
        this.originalPriceView.getPaint().setAntiAlias(true);//抗锯齿 
        
        this.couponView = (TextView) view.findViewById(R.id.coupon);
        this.carView = (TextView) view.findViewById(R.id.car_model);
        this.phoneView = (TextView) view.findViewById(R.id.phone);
        this.addressView = (TextView) view.findViewById(R.id.address);
        this.detailsContainer = (ViewGroup) view.findViewById(R.id.goods_list);
        this.planTimeView = (TextView) view.findViewById(R.id.plan_time);
        this.statusView = (TextView) view.findViewById(R.id.status);
        // 计划时间
        this.planTimeRow = (ViewGroup) view.findViewById(R.id.plan_time_row);
        // 创建时间
        this.createTimeView = (TextView) view.findViewById(R.id.create_time);
        
        this.extraRow = (ViewGroup) view.findViewById(R.id.action_row);
        // 支付明细
        this.paymentRow = (ViewGroup) view.findViewById(R.id.payment_row);
        // 优惠券明细
        this.couponRow = (ViewGroup) view.findViewById(R.id.coupon_row);
    }

    TextView couponView;
    TextView originalPriceView;
    TextView totalPriceView;
    private ViewGroup detailsContainer;

    // 电话号码
    TextView     phoneView;
    // 地址信息
    TextView     addressView;
    TextView     carView;
    private OrderPaymentStatus paymentStatus;
    // 预定时段
    TextView planTimeView;
    // 订单状态
    TextView statusView;
    // 预计服务时间
    private ViewGroup planTimeRow;
    // 创建时间
    TextView     createTimeView;
    
    private View  extraRow;
    private ViewGroup  paymentRow;
    private ViewGroup  couponRow;

    // 取消 / 删除
    TextView cancelButton;
    // 立即支付
    TextView payButton;
    
    @Override
    public final void onShow() {
        super.onShow();
        
        // 设置服务标题
        this.activity.titleText.setText(this.title);
        
        // 禁用俩个按钮
        setTabBarVisible(false);
        
        // 加载优惠券信息
        this.activity.showWaiting();
        // Every show fetches the coupon and then redraws through showOrder.
        TheApp.runTask(new CouponFetchTask(this));
    }

    @Override public void onHide() {
        super.onHide();
        // Restores the tab bar hidden in onShow, so the page shown next gets it back.
        setTabBarVisible(true);
        if(this.listener != null) {
            OrderListener listener = this.listener;
            Order order = this.order;
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        
        // Both buttons share one path. The action depends first on the order status and then on
        // the button id.
        if (R.id.cancel_order_button == id
                || R.id.pay_button == id
                ) {
            Order order = (Order) view.getTag();
            
            // 已经完成或者已经取消，删除
            if(OrderStatus.paid == order.status
                    || OrderStatus.finished == order.status
                    || OrderStatus.cancelled == order.status) {
                // Paid, finished and cancelled orders all go to the delete confirmation. Since
                // paid orders show no buttons, this path is reached through the delete-labelled
                // pay button.
                AlertDialog.Builder dlg = new AlertDialog.Builder(this.activity);
                OrderDeleteListener dialogListener = new OrderDeleteListener(this, order);
                String message = this.activity.getString(R.string.msg_delete_order);
                message = String.format(message, this.activity.getString(R.string.app_name));
                // OK and cancel share one listener, which dismisses the dialog and acts only on
                // the positive button.
                dlg.setTitle(R.string.title_app_name)
                   .setMessage(message)
                   .setPositiveButton(android.R.string.ok, dialogListener)
                   .setNegativeButton(android.R.string.cancel, dialogListener)
                   .show();
                
            } else if(R.id.cancel_order_button == id) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(this.activity);
                OrderCancelListener dialogListener = new OrderCancelListener(this, order);
                String message = this.activity.getString(R.string.msg_cancel_order);
                message = String.format(message, this.activity.getString(R.string.app_name));
                dlg.setTitle(R.string.title_app_name)
                   .setMessage(message)
                   .setPositiveButton(android.R.string.ok, dialogListener)
                   .setNegativeButton(android.R.string.cancel, dialogListener)
                   .show();
            } else {
                // Pay button on an active order: PayHelper runs the payment, and
                // OrderActionCallback reloads the order afterwards.
                PayHelper.pay(this.activity, this.order, new OrderActionCallback(this));
            }
           
        } 
    }

}
