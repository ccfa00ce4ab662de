package mylib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that automatically recycles the cached bitmap when the image source changes.
 */
public class AutoRecycleImageView extends ImageView {
    /**
     * Bitmap owned by this view, the last one given to setImageBitmap; every image setter and
     * detaching from the window recycle it, so it must not be shared with other views.
     */
    protected Bitmap cachedBitmap = null;

    @Override
    public void onDraw( Canvas canvas ) {
        try {
            // Any runtime exception thrown while drawing is swallowed, so a failed frame leaves
            // the view undrawn instead of crashing.
            super.onDraw(canvas);
        }
        catch ( RuntimeException e ) {
            // drawing errors are ignored
        }
    }

    @Override
    public void setImageDrawable( Drawable sourceDrawable ) {
        // The new source is set first and the old cached bitmap is recycled only afterwards.
        super.setImageDrawable(sourceDrawable);

        if ( cachedBitmap != null ) {
            if ( !cachedBitmap.isRecycled() ) cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void setImageURI( Uri uri ) {
        super.setImageURI(uri);

        if ( cachedBitmap != null ) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching also releases the cached bitmap, so a reattached view starts without one.
        super.onDetachedFromWindow();

        if ( cachedBitmap != null ) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    public AutoRecycleImageView( Context context ) {
        super(context);
    }

    public AutoRecycleImageView( Context context, AttributeSet attrs ) {
        super(context, attrs);
    }

    public AutoRecycleImageView( Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap( Bitmap bm ) {
        super.setImageBitmap(bm);
        if ( cachedBitmap != null ) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        cachedBitmap = bm;
    }

    @Override
    public void setImageResource( int resId ) {
        super.setImageResource(resId);
        if ( cachedBitmap != null ) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
