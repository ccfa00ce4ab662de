/*
 * Holds a group row's count and name views and fills them from a GoodsClass.
 */
package com.belravia.app.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.GoodsClass;

public final class GroupViewHolder {
	TextView countView;
	TextView nameView;

	public GroupViewHolder(View convertView) {
		countView = (TextView)convertView.findViewById(R.id.tv_service_count);
		nameView = (TextView)convertView.findViewById(R.id.tv_service_name);
	}
	
	public final void bind(GoodsClass group) {
		if (group != null) {
			// The count is followed by a fixed suffix text; for example, a count of 3 shows 3
			// followed by that suffix. A null group clears both views, so recycled rows show no
			// stale text.
			countView.setText(String.valueOf(group.count) + "个服务项目");
			nameView.setText(group.name);
		}
		else {
			countView.setText(null);
			nameView.setText(null);
		}
	}
}
