/*
 * Draws letters one per equal-height cell from top to bottom and maps a touch's height to a cell
 * index, which it passes to the listener set with setIndex. Drawing and touch split the height by
 * the same letter count, so the letter under the finger is the one reported.
 */
package com.belravia.app.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar of index letters. Touching a letter reports its position, which is the position of
 * that letter's group in the list beside it.
 */
public class IndexedView extends View {

    public interface IndexListener {
        void onIndex(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List letters = new ArrayList();
    private IndexListener listener;

    public IndexedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** letters holds one Character per group, in list order. */
    public void setIndex(List letters, IndexListener l) {
        this.letters = letters;
        this.listener = l;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = letters.size();
        if (count == 0) {
            return;
        }
        float cell = (float) getHeight() / count;
        for (int i = 0; i < count; i++) {
            // ascent is negative, so this baseline puts the middle of the text at the middle of
            // cell i.
            canvas.drawText(String.valueOf(letters.get(i)), getWidth() / 2f,
                    cell * i + (cell - paint.ascent() - paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (letters.isEmpty() || getHeight() <= 0
                || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            // Every event is consumed, the ignored ones too, so the view keeps receiving the rest
            // of the gesture.
            return true;
        }
        // With 26 letters over 520 px, a touch at y = 130 gives 130 * 26 / 520 = 6.5, truncated to
        // 6; a move above or below the view gives a position outside the range, which the next
        // line clamps.
        int position = (int) (event.getY() * letters.size() / getHeight());
        position = Math.max(0, Math.min(letters.size() - 1, position));
        if (listener != null) {
            listener.onIndex(position);
        }
        return true;
    }
}
