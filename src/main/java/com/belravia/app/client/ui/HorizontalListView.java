/*
 * Lays adapter rows out left to right in one line, shifted by a scroll offset that drags change,
 * and turns a tap into performItemClick on the row under the finger. setAdapter and the adapter's
 * change callbacks rebuild every child through fillRows, which offers old children back as convert
 * views by index. onMeasure sizes rows at their natural width and onLayout clamps the offset and
 * places them. Drags only add to the offset and request layout, so the clamp in onLayout is what
 * keeps the rows inside the view.
 */
package com.belravia.app.client.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list whose rows stand side by side and scroll sideways. Child i is row i; a tap on a row calls
 * performItemClick with that row's view.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private int scrollOffset;
	private final GestureDetector gestures;
	/**
	 * A change and an invalidation both rebuild every row the same way; rows are never added or
	 * removed one by one.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}

		@Override
		public void onInvalidated() {
			fillRows();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is the previous touch x minus the new one, so a drag to the left gives a
				// positive dx and moves the rows left; the offset may run past either end here
				// until onLayout clamps it.
				scrollOffset += (int) dx;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View row = getChildAt(i);
					// fillRows adds one child per item in adapter order, so the loop index is also
					// the adapter position.
					if (e.getX() >= row.getLeft() && e.getX() < row.getRight()) {
						performItemClick(row, i, adapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
		// Quick taps on two rows are two taps, not a double tap.
		gestures.setOnDoubleTapListener(null);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollOffset = 0;
		fillRows();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Binds every row again, handing each old row view back to the adapter for reuse. */
	private void fillRows() {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Old child i is offered as the convert view for position i; when there are more items
			// than there were children, the extra positions get null.
			View row = adapter.getView(i, i < old.length ? old[i] : null, this);
			ViewGroup.LayoutParams params = row.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(row, i, params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		int tallest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			// Width is unbounded so each row takes its own width, which onLayout adds up to find
			// the scroll range.
			row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			tallest = Math.max(tallest, row.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			height = tallest + getPaddingTop() + getPaddingBottom();
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		int room = right - left - getPaddingLeft() - getPaddingRight();
		// With rows totalling 900 px and 300 px of room the offset stays in 0..600; when the rows
		// fit, min gives a negative number and max lifts it to 0.
		scrollOffset = Math.max(0, Math.min(scrollOffset, total - room));
		int x = getPaddingLeft() - scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			row.layout(x, getPaddingTop(), x + row.getMeasuredWidth(), getPaddingTop() + row.getMeasuredHeight());
			x += row.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
