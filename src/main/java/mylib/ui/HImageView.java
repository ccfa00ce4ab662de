/*
 * ImageView that draws a spinning placeholder through a RotatingImageDrawer while it has neither a
 * bitmap nor a drawable, and draws normally otherwise. The drawer schedules its own next frame, so
 * the spinning lasts until an image is set. Layout requests can be held back through
 * layoutEnabled.
 */
package mylib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a rotating place-holder image while no image is set
 */
public class HImageView extends ImageView {
    public static int defaultSize = 120;

    private boolean layoutEnabled = true;
    public int loadingIndex = -1;
    public int placeholderIndex  = 0;
    private Bitmap bitmap = null;
    private RotatingImageDrawer drawer;
    private Boolean drawEnabled = true;

    @Override
    public void requestLayout() {
        // Layout requests reach the superclass only while layoutEnabled is true.
        if ( layoutEnabled ) super.requestLayout();
    }

    public HImageView( Context context ) {
        super(context);
        this.drawer = new RotatingImageDrawer(getContext());
    }

    public HImageView( Context context, AttributeSet attrs) {
        super(context, attrs);
        this.drawer = new RotatingImageDrawer(getContext());
    }

    public HImageView( Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        this.drawer = new RotatingImageDrawer(getContext());
    }

    @Override
    protected void onDraw( Canvas canvas ) {
        // The rotating placeholder replaces normal drawing only while no image is set and drawing
        // is enabled.
        if ( bitmap == null && getDrawable() == null && this.drawEnabled) {
            // The drawer posts a delayed invalidate, so this branch keeps running every frame
            // until an image is set.
            drawer.drawRotating(this, canvas, getWidth(), getHeight());
        }
        else super.onDraw(canvas);
    }

    @Override
    public void setImageBitmap( Bitmap bm ) {
        // The field is set before super so that onDraw leaves the placeholder as soon as a
        // non-null bitmap is given.
        bitmap = bm;
        super.setImageBitmap(bm);
    }
}
