/*
 * Adapter for ServiceTimePicker's row of dates, backed by the picker's weekDates list. Each row
 * shows one WeekDate formatted with the today_selector string. Position 0 uses the today label in
 * place of the weekday. The row at the picker's dateIndex gets blue text and the others black.
 * Drawing position 0 while dateIndex is null sets dateIndex to 0, so today becomes the selection
 * the first time the list is drawn.
 */
package com.belravia.app.client.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.WeekDate;

final class WeekAdapter extends BaseAdapter {

    final ServiceTimePicker owner;

    WeekAdapter(ServiceTimePicker page) {
        owner = page;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        View view;
        if (convertView == null) {
            view = owner.inflater.inflate(R.layout.list_item_week, null);
            textView = (TextView) view.findViewById(R.id.text_view);
            view.setTag(textView);
        } else {
            view = convertView;
            textView = (TextView) view.getTag();
        }
        WeekDate wd = owner.weekDates.get(position);
        int textColor;
        String text;
        // All three branches for position 0 build the same text; they differ only in color and in
        // whether dateIndex gets its default value.
        if (position == 0) {
            if (owner.dateIndex == null) {
                owner.dateIndex = position;
                textColor = owner.activity.getResources().getColor(
                        R.color.blue_text);
                text = String.format(owner.activity
                        .getString(R.string.today_selector),
                        owner.activity.getString(R.string.today), wd.date);
            } else if (owner.dateIndex == position) {
                textColor = owner.activity.getResources().getColor(
                        R.color.blue_text);
                text = String.format(owner.activity
                        .getString(R.string.today_selector),
                        owner.activity.getString(R.string.today), wd.date);
            } else {
                text = String.format(owner.activity
                        .getString(R.string.today_selector),
                        owner.activity.getString(R.string.today), wd.date);
                textColor = owner.activity.getResources().getColor(
                        R.color.black_text);
            }
        } else {
            // Later dates show their weekday before the date, and their color depends only on
            // whether this position is the selected index.
            textColor = owner.dateIndex == position ? owner.activity
                    .getResources().getColor(R.color.blue_text)
                    : owner.activity.getResources().getColor(
                            R.color.black_text);
            text = String
                    .format(owner.activity.getString(R.string.today_selector),
                            wd.week, wd.date);
        }

        // The WeekDate is kept as the text view's tag, so it can be read back from the view.
        textView.setTag(wd);
        textView.setTextColor(textColor);
        textView.setText(text);

        return view;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final Object getItem(int position) {
        return owner.weekDates.get(position);
    }

    @Override
    public final int getCount() {
        // The count follows the picker's list directly, so that list must be set before the
        // adapter is asked for rows.
        return owner.weekDates.size();
    }

}
