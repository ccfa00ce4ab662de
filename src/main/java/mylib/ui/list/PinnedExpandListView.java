package mylib.ui.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a header view pinned at its top, showing the group at the first visible
 * position (kept up by PinnedExpandAdapter); the next group's row pushes it up. Touches on the
 * header stay with it.
 */
public class PinnedExpandListView extends ExpandableListView
{
	View headerView;
	private boolean headerVisible = false;
	private boolean headerTouched = false;
	
	public PinnedExpandListView(Context context) {
		super(context);
	}
	
	public PinnedExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setPinnedHeaderView(View view)
	{
		headerView = view;
		if (view != null && view.getLayoutParams() == null) {
			// an inflated root has none, and a TextView needs them to re-measure on new text
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		requestLayout();
	}
	
	/** lays the header out over the top of the list, or hides it when no group is at the top */
	final void configureHeaderView(int firstVisible, int group)
	{
		headerVisible = headerView != null && group >= 0;
		if (headerVisible) {
			headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = headerView.getMeasuredHeight();
			int top = 0;
			if (group + 1 < getExpandableListAdapter().getGroupCount()) {
				// the row of the next group pushes the header up
				int next = getFlatListPosition(getPackedPositionForGroup(group + 1));
				View nextView = getChildAt(next - firstVisible);
				if (next > firstVisible && nextView != null && nextView.getTop() < height) {
					top = nextView.getTop() - height;
				}
			}
			headerView.layout(0, top, getWidth(), top + height);
		}
		invalidate();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if (headerVisible) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			headerTouched = headerVisible && ev.getY() < headerView.getBottom();
		}
		return headerTouched ? headerView.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
	}
}
