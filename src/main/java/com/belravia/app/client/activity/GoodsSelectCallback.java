package com.belravia.app.client.activity;

import java.util.List;

public interface GoodsSelectCallback {
	public void onGoodsChosen(boolean confirmed, boolean allowMultiple, List goodsList);
}
