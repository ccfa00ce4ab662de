/*
 * Backs a pinned expandable list of goods grouped by class. setGroups supplies the groups, each
 * group's goodsList supplies its children, and a separate selection list records chosen goods by
 * id. toggleGoods changes that selection, and getChildView ticks each row's checkbox from it. For
 * that reason every change calls notifyDataSetChanged so visible rows redraw. Group rows reuse a
 * recycled view only when its tag is a GroupViewHolder, while child rows cast the tag straight to
 * GoodsViewHolder.
 */
package com.belravia.app.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belravia.app.client.R;
import com.belravia.app.client.ui.adapter.GroupViewHolder;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.GoodsClass;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import mylib.ui.list.PinnedExpandAdapter;
import mylib.ui.list.PinnedExpandListView;

public final class GoodsExpandAdapter extends PinnedExpandAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<GoodsClass> groups;
	/**
	 * Matched by id rather than by object identity. Nothing here ties its entries to the current
	 * groups.
	 */
	private List<Goods> selectedGoods;

	public void setSelectedGoods(List<Goods> selectedGoods) {
		// Stores the caller's list by reference, so later changes to that list show up here. Null
		// means nothing is selected.
		this.selectedGoods = selectedGoods;
		notifyDataSetChanged();
	}

	public List<Goods> getSelectedGoods() {
		return selectedGoods;
	}

	public boolean isSelectionEmpty() {
		return selectedGoods == null || selectedGoods.isEmpty();
	}

	// 选择操作
	public void toggleGoods(Goods toggleGoods) {
		// If an entry with the same id is found, the first such entry is removed and the method
		// returns. Otherwise the goods is appended. A null selection is replaced by a new list
		// holding just this goods.
		if (selectedGoods != null) {
			Iterator<Goods> iterator = selectedGoods.iterator();
			while (iterator.hasNext()) {
				Goods goods = iterator.next();
				if (toggleGoods.id == goods.id) {
					// 包含，取消选择
					iterator.remove();
					notifyDataSetChanged();

					return;
				}
			}

			// 不包含
			selectedGoods.add(toggleGoods);
			notifyDataSetChanged();
		} else {
			// 新建
			selectedGoods = new LinkedList<Goods>();
			selectedGoods.add(toggleGoods);
			notifyDataSetChanged();
		}
	}

	// 判断是否已经选择
	private boolean isSelected(Goods g) {
		// Linear scan by id. A null goods or a null list means not selected.
		boolean selected = false;
		if (g != null && selectedGoods != null) {
			for (final Goods goods : selectedGoods) {
				if (g.id == goods.id) {
					selected = true;
					break;
				}
			}
		}

		return selected;
	}

	public GoodsExpandAdapter(PinnedExpandListView listView, Context context) {
		super(listView);

		this.context = context;

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Starts empty rather than null, so toggleGoods normally uses the scan-and-append path.
		selectedGoods = new LinkedList<Goods>();
	}

	public void setGroups(List<GoodsClass> groups) {
		this.groups = groups;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return this.groups == null ? 0 : this.groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;

		// A null or empty group list, a null group, or a null goodsList all give zero children.
		if (groups != null && !groups.isEmpty()) {
			GoodsClass group = this.groups.get(groupPosition);
			if (group != null) {
				if (group.goodsList != null) {
					count = group.goodsList.size();
				}
			}
		}

		return count;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object object = null;
		// Only a null groups list yields null. The group and its goodsList are otherwise read
		// without checks.
		do {
			if (groups == null) {
				break;
			}

			GoodsClass group = this.groups.get(groupPosition);
			object = group.goodsList.get(childPosition);
		} while (false);

		return object;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		Object check = null;
		// A recycled view is kept only if its tag is a GroupViewHolder. Untagged views, or views
		// tagged with anything else, are replaced by a fresh inflation.
		if (convertView != null) {
			check = convertView.getTag();
			if (check != null && !(check instanceof GroupViewHolder)) {
				check = null;
			}
		}
		if (check == null) {
			convertView = this.inflater.inflate(R.layout.list_choose_service_group_item, null);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		GoodsClass group = this.groups.get(groupPosition);
		// bind clears both texts when the group entry is null.
		holder.bind(group);

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_choose_service_child_item, null);
			holder = new GoodsViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		final GoodsClass group = this.groups.get(groupPosition);

		// A null entry clears all three texts and leaves the checkbox unchecked, because
		// isSelected returns false for null.
		Goods goods = (Goods) group.goodsList.get(childPosition);
		holder.goods = goods;

		if (goods != null) {
			holder.nameView.setText(goods.name);
			holder.durationView.setText(String.valueOf(goods.duration));
			// The price is prefixed with the yuan sign.
			holder.priceView.setText("￥" + goods.price);
		} else {
			holder.nameView.setText(null);
			holder.durationView.setText(null);
			holder.priceView.setText(null);
		}

		// Set on every bind, both true and false, because a recycled view still carries the
		// previous row's checkbox state.
		if (isSelected(goods)) {
			// 已选中
			holder.checkBox.setChecked(true);
		} else {
			// 未选中
			holder.checkBox.setChecked(false);
		}

		return convertView;
	}
}
