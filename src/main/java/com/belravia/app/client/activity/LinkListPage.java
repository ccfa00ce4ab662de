/*
 * Lists the user's addresses in one of two modes. With a LinkSelectListener, a tap returns the
 * address and closes the page (back returns null); without one, a tap makes that address the
 * default. Links load through LoadLinksTask on show while none are held, deletion goes through a
 * confirmation dialog and FetchLinkTask, and additions come back from AddressEditView through
 * onAddressSaved. The tasks and LinkListAdapter read and write links, adapter and selectedLinkId
 * directly.
 */
package com.belravia.app.client.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.bean.LinkInfo;

import java.util.ArrayList;
import java.util.List;

import mylib.ui.PageViewContainer;
import mylib.ui.list.BaseListAdapter;

final class LinkListPage extends PageViewBase implements AdapterView.OnItemClickListener, AddressSavedListener {
	BaseListAdapter adapter;
	/**
	 * Null until a load returns a list; onShow starts a load whenever it is still null.
	 */
	List links;
	private ListView listView;
	private LinkSelectListener listener;
	/**
	 * Id of the address shown with a check mark; -1 means none, in which case LoadLinksTask
	 * selects the default address.
	 */
	Integer selectedLinkId = -1;

	public LinkListPage(PageViewContainer container, LinkSelectListener listener,
			int selectedLinkId) {
		super(container);

		this.adapter = new LinkListAdapter(this);
		this.listener = listener;
		this.selectedLinkId = selectedLinkId;

		view = LayoutInflater.from(activity).inflate(R.layout.link_list_page, null);

		TextView addTextView = (TextView) view.findViewById(R.id.add);
		addTextView.setOnClickListener(this);
		addTextView.setText(R.string.addEdit);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void showTitle() {
		activity.titleText.setText(R.string.selectAddr);
	}

	@Override
	public void onShow() {
		super.onShow();

		setTabBarVisible(false);
		// Loads on the first show, or again after a load that failed or returned no list, so
		// coming back from the edit page keeps the current list.
		if (links == null) {
			activity.showWaiting();
			TheApp.runTask(new LoadLinksTask(this));
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		setTabBarVisible(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (R.id.deleteButton == id) {
			Object object = v.getTag();
			if (object != null && object instanceof LinkInfo) {
				LinkInfo link = (LinkInfo) object;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// One listener serves both buttons; it acts only on the positive one.
				DialogInterface.OnClickListener dialogListener = new DeleteLinkDialogListener(this, link);
				String message = String.format(activity.getString(R.string.deleteAddress),
						link.address);
				builder.setTitle(R.string.tip).setMessage(message)
						.setPositiveButton(android.R.string.ok, dialogListener)
						.setNegativeButton(android.R.string.cancel, dialogListener);
				builder.show();
			}
		}
		else if (R.id.add == id) {
			// Passes this page as the AddressSavedListener so a saved address comes back through
			// onAddressSaved.
			AddressEditView addressEditView = new AddressEditView(container, this);
			container.pushPage(addressEditView);
		}
	}

	@Override
	public void onItemClick(AdapterView av, View v, int position, long id) {
		LinkInfo link = (LinkInfo) adapter.getItem(position);
		if (listener != null) {
			listener.onLinkSelected(link);
			container.popPage();
		}
		else if (!link.isDefault) {
			selectedLinkId = link.id;
			TheApp.runTask(new SetDefaultLinkTask(this, link));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onBackPressed() {
		if (listener != null) {
			// Null tells the caller that no address was chosen.
			listener.onLinkSelected(null);
		}
		return super.onBackPressed();
	}

	@Override
	public void onAddressSaved(LinkInfo link) {
		if (links == null) {
			links = new ArrayList();
		}
		// The saved address is sent as the default, so the others lose the flag.
		for (Object other : links) ((LinkInfo) other).isDefault = false;
		links.add(link);
		selectedLinkId = link.id;
		adapter.setItems(links);
	}
}
