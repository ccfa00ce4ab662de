/*
 * Draws each row of the city list from the adapter's items, with a star icon that is checked only
 * on the row whose position equals the page's starredIndex. A row is reused from convertView when
 * the list passes one, and is inflated from the item layout otherwise.
 */
package com.belravia.app.client.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.R;

import mylib.ui.list.BaseListAdapter;

final class CityListAdapter extends BaseListAdapter {

    final CityPage page;

    CityListAdapter(CityPage page) {
        this.page = page;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            Context context = page.activity;
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_city, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        CharSequence city = (CharSequence) getItem(position);
        textView.setText(city);
        ImageView starIcon = (ImageView) view.findViewById(R.id.star);
        // A typed-in city is stored as Integer.MAX_VALUE - 1, which matches no row, so every star
        // then draws unchecked.
        starIcon.setImageResource(position == page.starredIndex ? R.drawable.no1_checked : R.drawable.no1_unchecked);
        return view;
    }

}
