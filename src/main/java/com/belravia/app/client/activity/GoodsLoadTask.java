/*
 * Loads the goods catalogue for a ServiceSelectView in two steps. runBack builds the query,
 * fetches it and parses it into the page's goodsClasses, goodsById and services. runFront relies
 * on those fields and on response being filled first; it then reports the error, hands a fixed
 * selection straight to the listener, or fills the grouped list. Every outcome except a filled
 * list pops the page.
 */
package com.belravia.app.client.activity;

import android.view.View;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.ui.adapter.GroupViewHolder;
import com.belravia.app.client.bean.Goods;
import com.belravia.app.client.bean.GoodsClass;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.ApiResponse;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

import mylib.app.Task;

import org.json.JSONArray;
import org.json.JSONObject;

final class GoodsLoadTask implements Task {

	final ServiceSelectView page;
	ApiResponse response;
	GoodsLoadTask(final ServiceSelectView page) {
		this.page = page;
		this.response = new ApiResponse();
	}

	@Override
	public final void runFront() {

		this.page.activity.hideProgress();

		if (!this.response.isSuccess()) {
			ToastUtil.showToast(this.response.errorMessage, Color.red);
			this.page.container.popPage();
			return;
		}
		// A fixed selection skips the list entirely; the confirmation toast appears only when a
		// listener is set, but the page is popped either way.
		if (this.page.fixedGoods) {
			if (this.page.listener != null) {
				this.page.listener.onGoodsChosen(
					this.page.fixedGoods,
					this.page.fixGoodsClass,
					this.page.services);
				ToastUtil.showToastRes(R.string.goods_confirmed_complete, Color.red);
			}
			this.page.container.popPage();
			return;
		}
		this.page.serviceAdapter.setSelectedGoods(this.page.services);
		this.page.serviceAdapter.setGroups(this.page.goodsClasses);

		if (!this.page.goodsClasses.isEmpty()) {

			// The pinned header is a separately inflated group row, initially bound to the first
			// group.
			final View view = this.page.activity.getLayoutInflater().inflate(R.layout.group_select_item, null);
			final GroupViewHolder holder = new GroupViewHolder(view);
			holder.bind((GoodsClass) this.page.goodsClasses.get(0));
			view.setTag(holder);
			this.page.serviceList.setPinnedHeaderView(view);
			view.setOnClickListener(null);
			// 更新组状态
			for (int i = 0; i < this.page.serviceAdapter.getGroupCount(); i++) {
				this.page.serviceList.expandGroup(i);
			}
		}
	}

	@Override
	public final void runBack() {

		try {
			// The a= parameter lets every optional parameter start with &, and only positive ids
			// are sent, so with modelId 5 and the other ids 0 the query is ?a=&modelId=5.
			String url = AppConfig.GOODS_LIST_URL+"?a=";
			if (this.page.modelId > 0) {
				url += ("&modelId=" + this.page.modelId) ;
			}
			if (this.page.sourceId > 0) {
				url += ("&goodsTypeGroup=" + this.page.sourceId);
			}
			if (this.page.couponId > 0) {
				url += ("&couponId=" + this.page.couponId);
			}
			final String str = ApiClient.sendRequest(url , null);
			this.response.parseResponse(str);

			if (this.response.isSuccess()) {
				final JSONObject jsonObj = this.response.json.getJSONObject("data");
				this.page.fixedGoods = jsonObj.optBoolean("isFixedGoods", false);
				this.page.fixGoodsClass = jsonObj.optBoolean("isFixGoodsClass", false);
				this.page.goodsClasses = GoodsClass.parseList(jsonObj.optJSONArray("groupList"));
				// The index is rebuilt from scratch; groups with count 0 are skipped, so their
				// goods cannot be matched as selections below.
				this.page.goodsById.clear();
				if (this.page.goodsClasses != null) {
					for (final GoodsClass groupClass : (List<GoodsClass>) this.page.goodsClasses) {
						if (groupClass.count == 0) {
							continue;
						}
						for (final Goods goods : (List<Goods>) groupClass.goodsList) {
							this.page.goodsById.put(goods.id, goods);
							goods.parentClass = groupClass;
						}
					}
				}
				// A non-null preset list from the server replaces the current selection, keeping
				// only goods present in the index and borrowing their parentClass.
				final boolean hasPresets = !jsonObj.isNull("selectedGoodsList");
				if (hasPresets) {
					this.page.services.clear();
					final JSONArray jsonArr = jsonObj.getJSONArray("selectedGoodsList");
					final List<Goods> arrList = Goods.parseArr(jsonArr);
					if (arrList != null && arrList.size() > 0) {
						for (final Goods goods : arrList) {
							if (this.page.goodsById.containsKey(goods.id)) {
								this.page.services.add(goods);
								goods.parentClass = ((Goods) this.page.goodsById.get(goods.id)).parentClass;
							}
						}
					}
				}else if (this.page.services != null && !this.page.services.isEmpty()) {
					// Without presets, the existing selection is filtered to indexed goods and
					// swapped for the indexed instances, so each keeps a parentClass.
					final List<Goods> filteredList = new LinkedList<Goods>();
					for (final Goods goods : (List<Goods>) this.page.services) {
						if (this.page.goodsById.containsKey(goods.id)) {
							filteredList.add((Goods) this.page.goodsById.get(goods.id));
						}
					}
					this.page.services = filteredList;
				}
			}
		} catch (final Exception e) {
			// Any failure, including a missing data object, is recorded so runFront shows the
			// message and pops the page.
			this.response.recordError(e);
		}
	}
}
