package com.belravia.app.client.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The service-time grid, a plain GridView made from its layout.
 */
public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
