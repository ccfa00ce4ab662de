/*
 * Adapter for ServiceTimePicker's list of time slots. Items come from setItems. Each row's
 * background shows whether its position equals the picker's timeIndex, which gets the selected
 * drawable.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravia.app.client.R;

import java.util.List;

final class StringListAdapter extends BaseAdapter {

    final ServiceTimePicker owner;
    List<String> items;

    StringListAdapter(ServiceTimePicker page) {
        owner = page;
    }

    public final void setItems(List<String> items) {
        // A null list keeps the current items, but the selection is still cleared and the list
        // redrawn.
        if (items != null) {
            this.items = items;
        }
        owner.timeIndex = null;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        View view;
        if (convertView == null) {
            view = owner.inflater.inflate(R.layout.list_item_time, null);
            textView = (TextView) view.findViewById(R.id.text_date);
            view.setTag(textView);
        } else {
            view = convertView;
            textView = (TextView) view.getTag();
        }
        // timeIndex is a boxed Integer; the null check comes first, so the comparison never
        // unboxes null.
        if (owner.timeIndex != null && owner.timeIndex == position) {
            view.setBackgroundResource(R.drawable.ic_service_time_selected);
        } else {
            view.setBackgroundResource(R.drawable.ic_service_time_default);
        }
        String text = items.get(position);
        textView.setText(text);
        // The slot text is also stored as the text view's tag, so it can be read back from the
        // view.
        textView.setTag(text);
        return view;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        // With no items yet, the list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

}
