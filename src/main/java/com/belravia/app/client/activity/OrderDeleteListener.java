/*
 * Handles clicks in the delete-order confirmation dialog. Any button closes the dialog, but only
 * the positive one runs runOrderOperation with delete set to true, which pops the detail page on
 * success.
 */
package com.belravia.app.client.activity;

import android.content.DialogInterface;

import com.belravia.app.client.bean.Order;

final class OrderDeleteListener implements android.content.DialogInterface.OnClickListener {

    final OrderDetailPage page;
    final Order order;

    OrderDeleteListener(OrderDetailPage page, Order order) {
        super();
        this.page = page;
        this.order = order;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 关闭此对话框
        dialog.dismiss();
        
        if(DialogInterface.BUTTON_POSITIVE == which) {
            // 删除此订单
            this.page.runOrderOperation(this.order, true);
        }
    }
    

}
