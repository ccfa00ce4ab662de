/*
 * Draws a centred row of circles, one per pager page, with the current page's circle filled and
 * the rest outlined. setViewPager takes over the pager's single page-change slot and syncs
 * currentPage. Later selection events update currentPage and trigger a redraw. Every event is also
 * passed on to an optional outside listener, which must be registered here rather than on the
 * pager.
 */
package com.belravia.app.client.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of a ViewPager, the current one filled. It takes the pager's page-change
 * listener slot and hands every event on to the listener it is given.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int indicatorPadding;
    private int currentPage;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius is 4 dp in pixels, so density 2 gives 8 px with a 2 px stroke.
        radius = 4 * getResources().getDisplayMetrics().density;
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(radius / 4);
    }

    /** Gap between two circles, in pixels. */
    public void setIndicatorPadding(int padding) {
        indicatorPadding = padding;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // This replaces any listener already set on the pager.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        listener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke width is added so outlined circles are not clipped at the edges: radius 8 and
        // stroke 2 give 18 px plus padding.
        int height = (int) (2 * radius + paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until a pager with an adapter is set. The count is re-read on every draw.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0
                : viewPager.getAdapter().getCount();
        float step = 2 * radius + indicatorPadding;
        // Centres the row horizontally. For example, count 3, radius 8 and padding 4 give step 20
        // and row width 56; in a 100 px view the centres fall at 30, 50 and 70.
        float x = (getWidth() - (count * step - indicatorPadding)) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setStyle(i == currentPage ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection moves the filled circle, so it jumps from one page to the next rather
        // than sliding with the scroll.
        currentPage = position;
        invalidate();
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
