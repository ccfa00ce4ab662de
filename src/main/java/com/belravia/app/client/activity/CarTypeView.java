/*
 * Lets the user pick a car model in two steps: a letter-indexed list of car types, then a sliding
 * panel listing the chosen type's model groups and their models. Car types load through
 * LoadCarTypesTask. Choosing a type loads its children with LoadChildTypesTask, and opening a
 * model group loads that group's models with LoadCarModelsTask. The adapters read, and the three
 * tasks also write, the carTypes, selectedCarType and list fields held here. Scrolling the letter
 * list schedules collapseTask to hide the panel, and picking an already loaded type cancels it.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.car.CarType;
import com.belravia.app.client.ui.IndexedView;
import com.belravia.app.client.util.AnalyticsUtil;
import com.belravia.app.client.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mylib.ui.PageViewContainer;
import mylib.ui.list.PinnedExpandListView;

final class CarTypeView extends PageViewBase implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        IndexedView.IndexListener {

    private final CarTypeSelectListener listener;

    /**
     * Last group index scrolled to through the side index; -1 until the first onIndex.
     */
    private int selectedIndex = -1;
    /**
     * Model group this view last expanded, or -1; through it at most one group is kept open.
     */
    private int expandedGroup = -1;
    private View panel;
    IndexedView indexView;

    CarModelAdapter modelAdapter;
    PinnedExpandListView modelList;
    CarLetterAdapter letterAdapter;
    PinnedExpandListView letterList;

    CarType selectedCarType;
    List carTypes;

    /**
     * Posted to TheApp.mainHandler by ListTouchListener, and removed again when a loaded type is
     * chosen.
     */
    Runnable collapseTask = new CollapseRunnable(this);

    CarTypeView(PageViewContainer container, CarTypeSelectListener listener) {
        super(container);
        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.car_type, null);
        indexView = (IndexedView) view.findViewById(R.id.indexView);
        letterList = (PinnedExpandListView) view
                .findViewById(R.id.letterList);
        panel = view.findViewById(R.id.main_panel);

        modelList = (PinnedExpandListView) view
                .findViewById(R.id.modelList);

        View header = inflater.inflate(R.layout.item_car_letter, null);
        letterList.setPinnedHeaderView(header);
        header.setOnClickListener(null);

        letterList.setGroupIndicator(null);
        letterList.setDivider(null);
        letterList.setChildDivider(null);

        modelList.setGroupIndicator(null);
        modelList.setDivider(null);
        modelList.setChildDivider(null);

        modelAdapter = new CarModelAdapter(this, modelList);
        letterAdapter = new CarLetterAdapter(this, letterList);
        
        modelList.setAdapter(modelAdapter);
        modelList.setOnChildClickListener(this);
        modelList.setOnGroupClickListener(this);
        
        letterList.setAdapter(letterAdapter);
        letterList.setOnChildClickListener(this);
        letterList.setOnGroupClickListener(this);
        
        for (int i = 0; i < letterAdapter.getGroupCount(); i++) {
            letterList.expandGroup(i);
            modelList.expandGroup(i);
        }
        
        letterList.setOnTouchListener(new ListTouchListener(this));
    }
    
    @Override
    protected void showTitle() {
        activity.titleText.setText(R.string.seldt_select_car_type);
    }

    @Override
    public void onShow() {
        super.onShow();
        setTabBarVisible(false);
        // Car types are fetched on the first show, and again after a failed load, because a
        // failure leaves carTypes null.
        if (carTypes == null) {
            activity.showWaiting();
            TheApp.runTask(new LoadCarTypesTask(this));
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        setTabBarVisible(true);
    }

    @Override
    public void onClick(View v) {

    }
    
    void setPanelVisible(boolean visible) {
        // Acts only when the visibility actually changes, so repeated calls do not replay the
        // slide animation.
        if (visible && panel.getVisibility() != View.VISIBLE) {
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.slide_left_in));
        } else if (!visible && panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            panel.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.slide_right_out));
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {

        if (parent == letterList) {
            // A new letter-list selection closes and resets the tracked model group.
            if (expandedGroup >= 0) {
                modelList.collapseGroup(expandedGroup);
            }
            expandedGroup = -1;
            selectedCarType = (CarType) ((CarLetterGroup) carTypes
                    .get(groupPosition)).items.get(childPosition);
            // A type whose children were never loaded is fetched first; LoadChildTypesTask then
            // shows the panel, or clears selectedCarType on failure.
            if (selectedCarType.childList == null) {
                activity.showWaiting();
                TheApp.runTask(new LoadChildTypesTask(this));
            } else {
                // Cancels a collapse scheduled by earlier scrolling, so the panel opened here is
                // not hidden right afterwards.
                TheApp.mainHandler.removeCallbacks(collapseTask);
                setPanelVisible(true);
                letterAdapter.notifyDataSetChanged();
                modelAdapter.notifyDataSetChanged();
            }
        } else if (parent == modelList) {
            Object obj = v.getTag();
            // CarModelAdapter's hint row carries no tag, so a tagless TextView means the hint was
            // tapped. The tap dials a fixed number and logs an analytics event instead of
            // selecting a model.
            if (obj == null && v instanceof TextView) {
                AppUtil.dial("4000000000");
                
                Map<String, String> myMap = new HashMap<String, String>();    
                myMap.put("no_car_call", "no_car_model_call");
                AnalyticsUtil.onEvent("no_car_call", myMap);
            } else if (listener != null && obj instanceof CarType) {
                container.popPage();
                listener.onCarTypeSelected((CarType) obj);
            }
        }
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
            long id) {
        // True consumes the click so the list does not toggle the group: letter groups can never
        // be collapsed by tapping, and a model group click is consumed while its models are still
        // loading.
        boolean result = true;

        if (parent == modelList) {
            if (selectedCarType != null) {
                Object obj = v.getTag();
                if (obj != null && obj instanceof CarType) {
                    CarType parentType = (CarType) obj;

                    // Opening a different group closes the one tracked in expandedGroup; for
                    // example, with group 1 open, clicking group 3 collapses 1 and records 3.
                    if (expandedGroup >= 0 && expandedGroup != groupPosition) {
                        modelList.collapseGroup(expandedGroup);
                    }
                    expandedGroup = groupPosition;

                    if (parentType.childList == null) {
                        // the group is expanded once its models are loaded
                        activity.showWaiting();
                        TheApp.runTask(new LoadCarModelsTask(this,
                                parentType, groupPosition));
                    } else {
                        // Models are already loaded, so returning false lets the list expand or
                        // collapse the group itself.
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void onIndex(int position) {
        // Repeated index events for the same letter do not scroll the list again.
        if (position != selectedIndex) {
            letterList.setSelectedGroup(position);
            selectedIndex = position;
        }
    }

}
