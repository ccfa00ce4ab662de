/*
 * When the form's order has no contact yet, loads the user's saved contacts in the background. On
 * the foreground it picks a default contact for the order and refreshes the form's contact fields.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.LinkInfo;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.List;

import mylib.app.Task;

final class LinkInfoLoadTask implements Task {
    // 联系人列表, 如果当前order的联系人为null, 从下边的列表选取一个
    List linkInfos;
    
    final OrderFormPage owner;

    LinkInfoLoadTask(OrderFormPage owner) {
        super();
        this.owner = owner;
        result = new ApiResponse();
    }

    ApiResponse result;
    
    
    @Override
    public final void runFront() {
        this.owner.activity.hideProgress();
        if(!this.result.isSuccess()) {
            ToastUtil.showToast(result.errorMessage, Color.red);
        } else {
            // 从联系人列表中设置一个默认的联系人
            if(this.linkInfos != null && this.linkInfos.size() > 0) {
                // The first contact flagged isDefault wins, and if none is flagged the first in
                // the list is used. For example, flags [false, true, true] select the second
                // entry.
                for(LinkInfo li : (List<LinkInfo>) this.linkInfos) {
                    if(li.isDefault) {
                        this.owner.order.linkInfo = li;
                        break;
                    }
                }
                if(this.owner.order.linkInfo == null) {
                    this.owner.order.linkInfo = (LinkInfo) this.linkInfos.get(0);
                }
            }
            // Runs on every success, even when nothing was loaded, so the form is refilled from
            // whatever contact the order already holds.
            this.owner.fillContactInfo();
 
        }
        
    }

    @Override
    public final void runBack() {
        try {
            // 加载联系人列表
            if(this.owner.order.linkInfo == null) {
                linkInfos = ApiClient.getLinkInfos(this.result);
            }
        } catch (Exception ex) {
            this.result.recordError(ex);
        }
        
    }    
}
