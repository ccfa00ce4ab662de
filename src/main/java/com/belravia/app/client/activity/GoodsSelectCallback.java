/*
 * Receives the chosen goods together with the server's fixed-goods and fixed-class flags.
 */
package com.belravia.app.client.activity;

import com.belravia.app.client.bean.Goods;

import java.util.List;

public interface GoodsSelectCallback {
	public void onGoodsChosen(boolean fixedGoods, boolean fixGoodsClass, List<Goods> goodsList);
}
