/*
 * Page for picking services from an expandable goods list whose selection is kept by
 * GoodsExpandAdapter. Callers set couponId, modelId, sourceId and the preselected services before
 * showing it. The first show loads the goods through GoodsLoadTask, and later shows apply the
 * preselection again. Tapping a goods row toggles it. Done requires at least one selection and
 * passes it to the callback with the fixedGoods and fixGoodsClass flags, and Cancel pops the page.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.ui.GoodsExpandAdapter;
import com.belravia.app.client.ui.GoodsViewHolder;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.ui.list.PinnedExpandListView;

final class ServiceSelectView extends PageViewBase implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    final GoodsSelectCallback listener;
    PinnedExpandListView serviceList;
    GoodsExpandAdapter serviceAdapter;
    
    int couponId;
    int modelId;
    /**
     * Preselected services; setServices copies into this list instead of replacing it.
     */
    List services;
    List goodsClasses;

    Map goodsById;
    /**
     * Both flags start false and are passed unchanged to onGoodsChosen.
     */
    boolean fixedGoods;
    boolean fixGoodsClass;
    /**
     * Set to true on each show, and cleared by Done and Cancel before the page is popped.
     */
    private boolean autoSubmit;
    int sourceId;

    ServiceSelectView(PageViewContainer container,
            GoodsSelectCallback listener) {
        super(container);
        this.listener = listener;

        // -1 marks couponId, modelId and sourceId as unset.
        this.couponId = -1;
        this.modelId = -1;
        this.services = new ArrayList();
        this.goodsClasses = null;

        this.goodsById = new HashMap();
        this.fixedGoods = false;
        this.fixGoodsClass = false;
        autoSubmit = true;
        sourceId = -1;
        
        LayoutInflater inflater = LayoutInflater
                .from(container.getContext());
        view = inflater.inflate(R.layout.service_select, null);

        serviceList = (PinnedExpandListView) view
                .findViewById(R.id.serviceList);
        for (int id : new int[] { R.id.btnDone, R.id.btnCancel }) {
            view.findViewById(id).setOnClickListener(this);
        }
        
        serviceAdapter = new GoodsExpandAdapter(serviceList, activity);
        serviceList.setAdapter(serviceAdapter);
        serviceList.setOnChildClickListener(this);
        serviceList.setOnGroupClickListener(this);
        
        // 默认全展开
        for (int i = 0; i < serviceAdapter.getGroupCount(); i++) {
            serviceList.expandGroup(i);
        }
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }
    
    public void setServices(List services) {
        // The caller's elements are copied, so later changes to the caller's list do not affect
        // this page; null leaves the preselection empty.
        this.services.clear();
        if (services != null) {
            this.services.addAll(services);
        }
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void onShow() {
        super.onShow();
        autoSubmit = true;
        setTabBarVisible(false);
        activity.titleText.setText(R.string.seser_select_service);
        
        // goodsClasses is null when the goods were never loaded; otherwise the adapter is simply
        // given the preselection again.
        if (goodsClasses == null) {
            activity.showWaiting();
            TheApp.runTask(new GoodsLoadTask(this));
        } else {
            serviceAdapter.setSelectedGoods(services);
        }
    }

    @Override
    public void onHide() {
        setTabBarVisible(true);
        super.onHide();
        if (autoSubmit && listener != null) {
            GoodsSelectCallback callback = listener;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnDone:
            // An empty selection keeps the page open with a red toast.
            if(serviceAdapter.isSelectionEmpty()) {
                ToastUtil.showToast("请至少选择一个服务", Color.red);
            } else {
                // Cleared before the page is popped, marking this exit as an explicit submit.
                autoSubmit = false;
                container.popPage();
                if(serviceAdapter.getSelectedGoods() != null){
                    listener.onGoodsChosen(fixedGoods, fixGoodsClass,
                            serviceAdapter.getSelectedGoods());
                }
            }
            
            break;
        case R.id.btnCancel:
            autoSubmit = false;
            container.popPage();
            if(serviceAdapter.getSelectedGoods() != null){
                GoodsSelectCallback callback = listener;
            }
            break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        
        Object obj = v.getTag();
        
        // Goods rows carry a GoodsViewHolder tag; rows without one, or whose holder has no goods,
        // are ignored.
        if(obj != null && obj instanceof GoodsViewHolder) {
            GoodsViewHolder holder = (GoodsViewHolder)obj;
            if(holder.goods != null) {
                serviceAdapter.toggleGoods(holder.goods);
            }
        }
        
        return true;
    }
    
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        // Consuming every group click keeps groups from being collapsed by tapping.
        return true;
        
    }


}
