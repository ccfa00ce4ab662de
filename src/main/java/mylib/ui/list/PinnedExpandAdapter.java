package mylib.ui.list;

import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Expandable list adapter that keeps its list's pinned header showing the group at the top,
 * rendered by getGroupView into the header view.
 */
public abstract class PinnedExpandAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener
{
	final PinnedExpandListView listView;
	
	public PinnedExpandAdapter(PinnedExpandListView listView)
	{
		this.listView = listView;
		listView.setOnScrollListener(this);
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	/** children must be selectable, or the list delivers no child clicks */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		long position = listView.getExpandableListPosition(firstVisibleItem);
		int group = ExpandableListView.getPackedPositionGroup(position);
		if (group < 0 || group >= getGroupCount()) {
			group = -1; // no group at the top
		}
		else if (listView.headerView != null) {
			// the header is a group row: let the group view draw into it
			getGroupView(group, listView.isGroupExpanded(group), listView.headerView, listView);
		}
		listView.configureHeaderView(firstVisibleItem, group);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
