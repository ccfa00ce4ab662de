/*
 * Gallery that mirrors its selected position onto an optional DotIndiactor and can move on by
 * itself on a timer. It registers itself as its own item-selected listener and forwards events to
 * the listener callers set. Auto scroll posts an AutoScrollTask that calls simulateSwipe, which
 * feeds synthetic touch events through dispatchTouchEvent; a touch pauses the timer and lifting
 * the finger restarts it after 3000 ms. Touch handling also asks a configured parent not to
 * intercept, so horizontal drags stay with the gallery.
 */
package mylib.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import mylib.util.ScreenInfo;

public class PicGallery extends Gallery
		implements AdapterView.OnItemSelectedListener{
	/**
	 * This is only the first delay; AutoScrollTask then reposts itself with its own 5000 ms.
	 */
	private final int autoScrollInterval = 5000;
	private boolean autoScrollEnabled = false;
	private ViewGroup parentTouchView;
	private DotIndiactor indicator;
	private OnItemSelectedListener userItemSelectedListener = null;
	private Runnable autoScrollTask = new AutoScrollTask(this);

	public PicGallery(Context context) {
		super(context);
		// super is called because the override below only stores the caller's listener.
		super.setOnItemSelectedListener(this);
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnItemSelectedListener(this);
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the pending task stops auto scroll from running after the view leaves the
		// window.
		this.removeCallbacks(autoScrollTask);
	}

	public boolean onInterceptTouchEvent( MotionEvent event ) {
		if ( parentTouchView != null ) parentTouchView.requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(event);
	}

	public boolean dispatchTouchEvent( MotionEvent event ) {
		// Asking on every dispatched event keeps the parent from taking over a drag midway.
		if ( parentTouchView != null ) parentTouchView.requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(event);
	}

	public boolean onTouchEvent( MotionEvent event ) {
		if ( autoScrollEnabled ) {
			final int action = event.getAction();
			// Every touch event removes the pending step and only UP or CANCEL posts it again, so
			// scrolling pauses while a finger is down.
			this.removeCallbacks(autoScrollTask);
			if ( action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP ) {
				this.postDelayed(autoScrollTask, 3000);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setSelection( int position ) {
		if ( indicator != null ) {
			indicator.setCurrentIndex(position);
		}
		super.setSelection(position);
	}

	@Override
	public void setSelection( int position, boolean animate ) {
		if ( indicator != null ) {
			indicator.setCurrentIndex(position);
		}
		super.setSelection(position, animate);
	}

	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
		if ( e1 != null && e2 != null ) {
			// Each fling moves exactly one item through the key handler, to the previous item when
			// the finger moved right, whatever the velocity; e1 can be null, and then the fling is
			// not handled.
			onKeyDown(e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
			return true;
		}
		else return false;
	}

	public final void setParentTouchView( ViewGroup view ) {
		parentTouchView = view;
	}

	@Override
	public void setOnItemSelectedListener( OnItemSelectedListener listener ) {
		// The caller's listener is stored instead of replacing this one, so indicator updates keep
		// working.
		userItemSelectedListener = listener;
	}

	public final void setIndicator( DotIndiactor indiactor ) {
		this.indicator = indiactor;
	}

	public void onItemSelected( AdapterView adapter, View view, int position, long id ) {
		if ( indicator != null ) {
			indicator.setCurrentIndex(position);
		}
		if ( userItemSelectedListener != null )
			userItemSelectedListener.onItemSelected(adapter, view, position, id);
	}

	public void onNothingSelected( AdapterView adapter ) {
		if ( userItemSelectedListener != null ) userItemSelectedListener.onNothingSelected(adapter);
	}

	/**
	 * Dispatches a synthetic leftward drag so the gallery moves to the next item.
	 */
	public final void simulateSwipe() {
		// The drag starts at (50,10) and moves left CYCLE times by step px with interval ms sleeps
		// between moves, so it blocks the calling thread for about 200 ms.
		int CYCLE = 20;
		int interval = 10;
		int duration = 0;
		int x = 50, y = 10;
		int y1 = 10;
		int width = 0;
		final long uptime = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(uptime, uptime, MotionEvent.ACTION_DOWN, x, y, 0);
		dispatchTouchEvent(down);

		duration = 200;
		width = ScreenInfo.screenWidth;


		// step is the screen width over 200, raised to 2 when that gives 0 and capped at 4; e.g.
		// 1080 px gives 5, capped to 4, so x runs from 50 to -30 over 20 moves.
		int step = width / duration;
		if ( step <= 0 ) step = 2;
		if ( step > 4 ) step = 4;
		for ( int loop = 0; loop < CYCLE; ++loop ) {
			x -= step;

			MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0);
			dispatchTouchEvent(event);
			try {
				Thread.sleep(interval);
			}
			catch ( InterruptedException e ) {
			}
		}
		// The release lands one step further left than the last move.
		MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - step, y1, 0);
		dispatchTouchEvent(up);
	}


	public final void setAutoScroll(boolean enabled) {
		autoScrollEnabled  = enabled;
		// Removing first means repeated calls leave a single pending task.
		this.removeCallbacks(autoScrollTask);
		if ( enabled ) {
			this.postDelayed(autoScrollTask, autoScrollInterval);
		}
	}
}
