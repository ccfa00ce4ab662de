package mylib.ui.list;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter over one list of items; subclasses make the views.
 */
public abstract class BaseListAdapter extends BaseAdapter
{
	protected List data = new ArrayList();
	
	/**
	 * Copies the items (null = none), so the list already held may be passed back in.
	 */
	public void setItems(List items)
	{
		data = items == null ? new ArrayList() : new ArrayList(items);
		notifyDataSetChanged();
	}
	
	public void setItems(Object[] items)
	{
		setItems(items == null ? null : Arrays.asList(items));
	}
	
	public List getItems() {
		return data;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}
	
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
}
