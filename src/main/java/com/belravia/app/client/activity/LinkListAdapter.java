/*
 * Renders each address row of LinkListPage with a view holder cached in the row's tag. The row's
 * action button is tagged with its LinkInfo, so LinkListPage.onClick can tell which address to
 * delete.
 */
package com.belravia.app.client.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.bean.LinkInfo;

import mylib.ui.list.BaseListAdapter;

final class LinkListAdapter extends BaseListAdapter {
	final LinkListPage page;

	LinkListAdapter(LinkListPage page) {
		this.page = page;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated and wired; recycled rows already carry a holder and have
		// the page as the button's click listener.
		if (convertView == null) {
			convertView = LayoutInflater.from(page.activity)
					.inflate(R.layout.list_item_link, null);
			LinkViewHolder holder = new LinkViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.actionButton = (ImageView) convertView.findViewById(R.id.deleteButton);
			holder.actionButton.setOnClickListener(page);
			convertView.setTag(holder);
		}
		LinkViewHolder holder = (LinkViewHolder) convertView.getTag();
		LinkInfo link = (LinkInfo) getItem(position);

		if (link != null) {
			// A row gets the check mark when its id equals page.selectedLinkId.
			if (page.selectedLinkId == link.id) {
				holder.icon.setImageResource(R.drawable.ic_done);
			}
			else {
				// Resource 0 clears a check mark that a recycled row may still show from another
				// address.
				holder.icon.setImageResource(0);
			}
			holder.title.setText(link.address);
			holder.actionButton.setTag(link);
		}

		return convertView;
	}
}
