/*
 * Feeds CarTypeView's model list from the children of selectedCarType. Each child is a group
 * header with an arrow, and that child's own loaded children are the rows under it. Every group
 * gets one extra last row, a hint text with no tag, which CarTypeView treats as a request to call
 * rather than a selection. Group headers change background and arrow with their expanded state.
 */
package com.belravia.app.client.activity;

import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.car.CarType;

import mylib.ui.list.PinnedExpandAdapter;
import mylib.ui.list.PinnedExpandListView;
import mylib.util.UiUtils;

final class CarModelAdapter extends PinnedExpandAdapter {
    final CarTypeView owner;
    
    public CarModelAdapter(CarTypeView owner, PinnedExpandListView listView) {
        super(listView);
        
        this.owner = owner;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tvName = null;
        
        // the last child of each group is the "none of these models" hint
        if(childPosition == getChildrenCount(groupPosition) - 1) {
            // The hint row is built fresh on each call and given no tag; CarTypeView.onChildClick
            // recognises it by a null tag on a TextView.
            TextView text = new TextView(owner.activity);
            convertView = text;
            text.setGravity(Gravity.LEFT);
            text.setPadding(UiUtils.dpToPx(20.0F), UiUtils.dpToPx(20.0F), 0,
                    UiUtils.dpToPx(20.0F));
            text.setTextSize(14);
            
            text.setText(Html.fromHtml(owner.activity
                    .getString(R.string.seldt_none_of_car_model)));
            convertView.setBackgroundResource(R.drawable.list_item);
        } else {
            // Models are found through two levels: first selectedCarType's child at groupPosition,
            // then that child's own child at childPosition.
            CarType carType = (CarType) ((CarType) owner.selectedCarType.childList.get(groupPosition))
                    .childList.get(childPosition);
    
            // A recycled view that is a TextView, as the hint row is, is replaced with a freshly
            // inflated item_car1 row rather than reused.
            if (convertView instanceof TextView || convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(owner.activity);
                convertView = inflater.inflate(R.layout.item_car1,
                        null);
            }
    
            tvName = (TextView) convertView
                    .findViewById(R.id.name_text_view);
            tvName.setText(carType.name);
            convertView.setTag(carType);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        if(owner.selectedCarType != null && owner.selectedCarType.childList != null &&
                groupPosition >= 0 && groupPosition < owner.selectedCarType.childList.size()) {
            CarType cars = (CarType) owner.selectedCarType.childList.get(groupPosition);
            // One row is added for the hint, so when childSize() returns 3 the group reports 4
            // rows (0 to 2 models, 3 the hint), and a null entry still reports 1. An out-of-range
            // position or no selection gives 0.
            result = (cars == null ? 0 : cars.childSize()) + 1;
        }
        return result;
    }

    @Override
    public int getGroupCount() {
        return owner.selectedCarType == null ? 0 : owner.selectedCarType.childSize();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        TextView tvText = null;
        ImageView ivArrow = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.activity);
            convertView = inflater.inflate(R.layout.item_car_model, null);
        }
        tvText = (TextView) convertView.findViewById(R.id.name_text_view);
        ivArrow = (ImageView) convertView.findViewById(R.id.arrow);

        if(isExpanded == false) {
            convertView.setBackgroundResource(R.drawable.list_item);
        } else {
            convertView.setBackgroundColor(owner.activity.getResources().getColor(R.color.list_item_bk));
        }
        
        if(owner.selectedCarType != null) {
            CarType carType = (CarType) owner.selectedCarType.childList.get(groupPosition);
            ivArrow.setImageResource(isExpanded ? R.drawable.icon_arrow_down
                    : R.drawable.icon_arrow_right);
    
            tvText.setText(carType.name);
            convertView.setTag(carType);
        } else {
            tvText.setText(null);
            ivArrow.setImageResource(0);
            convertView.setTag(null);
        }

        return convertView;
    }
    
    
}
