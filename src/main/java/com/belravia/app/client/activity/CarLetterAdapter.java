/*
 * Feeds CarTypeView's letter list from its carTypes field, a list of CarLetterGroup. Each group
 * becomes a header row showing its letter, and each car type in it becomes a child row showing its
 * name. The row holding the view's selectedCarType gets a solid background, so notifying this
 * adapter after a selection moves the highlight.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.car.CarType;

import mylib.ui.list.PinnedExpandAdapter;
import mylib.ui.list.PinnedExpandListView;

final class CarLetterAdapter extends PinnedExpandAdapter {
    final CarTypeView owner;
    
    public CarLetterAdapter(CarTypeView owner, PinnedExpandListView listView) {
        super(listView);
        
        this.owner = owner;
    }

    /**
     * No child objects are exposed; CarTypeView resolves a clicked row from its positions, and
     * each row also carries its CarType as tag.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        TextView tvName = null;
        
        CarType carType = (CarType) (((CarLetterGroup) (owner.carTypes
                .get(groupPosition))).items.get(childPosition));

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.activity);
            convertView = inflater.inflate(R.layout.item_car1,
                    null);
        }
        
        // Compared by identity, so only the exact object held in selectedCarType gets the
        // highlight colour. Every other row gets the normal list_item background, which also
        // resets recycled rows.
        if(((CarLetterGroup) (owner.carTypes.get(groupPosition))).items
                .get(childPosition) != owner.selectedCarType) {
            convertView.setBackgroundResource(R.drawable.list_item);
        } else {
            convertView.setBackgroundColor(owner.activity.getResources().getColor(R.color.list_item_bk));
        }

        tvName = (TextView) convertView
                .findViewById(R.id.name_text_view);
        tvName.setText(carType.name);
        convertView.setTag(carType);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        // Before the car types load, carTypes is null and every group reports zero children.
        if (owner.carTypes != null) {
            CarLetterGroup group = (CarLetterGroup) (owner.carTypes.get(groupPosition));
            if (group.items != null) {
                result = group.items.size();
            }
        }
        return result;
    }

    @Override
    public int getGroupCount() {
        return owner.carTypes == null ? 0 : owner.carTypes.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        TextView tvText = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(owner.activity);
            convertView = inflater.inflate(R.layout.item_car_letter, null);
        }

        CarLetterGroup group = (CarLetterGroup) (owner.carTypes.get(groupPosition));
        tvText = (TextView) convertView.findViewById(R.id.name_text_view);
        tvText.setText(String.valueOf(group.letter));
        convertView.setTag(group);

        return convertView;
    }
    
    
}
