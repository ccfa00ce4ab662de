/*
 * ImageView that draws its image cut to a circle, with a ring border around it. Each image setter
 * turns the new image into a bitmap, and updateShader builds a clamped BitmapShader whose matrix
 * scales and centers that bitmap to cover the inner circle, like center crop; onDraw fills the
 * circle with that shader. Size changes rebuild the shader, and shader updates requested before
 * initView has run are held back through pendingInit. Only CENTER_CROP and no adjustViewBounds are
 * accepted, and bitmaps given to setImageBitmap fall under the recycling done by
 * AutoRecycleImageView.
 */
package mylib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import mylib.util.UiUtils;

public class RoundImageView extends AutoRecycleImageView {
    /**
     * Config of the bitmaps created from non-bitmap drawables.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * The scale type is fixed because the shader matrix does its own center crop; getScaleType and
     * setScaleType enforce it.
     */
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;

    private static final int DEFAULT_BORDER_WIDTH_IN_DIP = 1;
    /**
     * Side in px of the bitmap made from a ColorDrawable, or from any drawable without an intrinsic size.
     */
    private static final int COLORDRAWABLE_DIMENSION = 2;
    /**
     * The default ring width: 1 dp turned into px once when the class loads.
     */
    private static final int DEFAULT_BORDER_WIDTH = UiUtils.dpToPx(DEFAULT_BORDER_WIDTH_IN_DIP);
    /**
     * Bitmap the shader samples; while it is null updateShader keeps the previous shader.
     */
    private Bitmap sourceBitmap;
    private BitmapShader shader;

    /**
     * Inner area inside the border that the scaled image must cover.
     */
    private final RectF contentRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    /**
     * Transparent by default, so the ring is drawn but cannot be seen.
     */
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private int bitmapHeight;
    private int bitmapWidth;

    /**
     * borderRadius is the centerline of the border stroke; imageRadius is the radius of the image
     * circle.
     */
    private float borderRadius;
    private float imageRadius;

    /**
     * Before initView runs, updateShader only sets pendingInit and builds nothing.
     */
    private boolean initialized;
    private boolean pendingInit = false;

    public RoundImageView( Context context ) {
        super(context);
        initView();
    }

    public RoundImageView( Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        initView();
    }

    public RoundImageView( Context context, AttributeSet attrs ) {
        this(context, attrs, 0);
    }

    private void initView() {
        // super xml attrs take care of the rest
        super.setScaleType(SCALE_TYPE);
        // From here on updateShader builds the shader right away.
        initialized = true;

        if ( pendingInit ) {
            updateShader();
            pendingInit = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType( ScaleType scaleType ) {
        if ( scaleType != SCALE_TYPE ) {
            // Any other type is rejected; passing CENTER_CROP does nothing, since initView already
            // set it on the superclass.
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setAdjustViewBounds( boolean adjustViewBounds ) {
        if ( adjustViewBounds ) {
            // Only false is accepted, and it is not passed on to the superclass.
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void onDraw( Canvas canvas ) {
        // With no drawable nothing is drawn at all, not even the border.
        if ( getDrawable() == null ) {
            return; // couldn't do shader
        }

        // The image circle is drawn first and the ring around it second; e.g. a 100x100 view with
        // a 2 px border gives imageRadius 48 and a stroke centered at 49, covering 48 to 50, so
        // the ring reaches the view's edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        if ( borderWidth != 0 ) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the shader scale depend on the view size, so they are computed again.
        this.updateShader();
    }

    @Override
    public void setImageBitmap( Bitmap bm ) {
        super.setImageBitmap(bm);
        // sourceBitmap is set after super, which recycles the bitmap of the previous
        // setImageBitmap call.
        sourceBitmap = bm;
        this.updateShader();
    }

    @Override
    public void setImageDrawable( Drawable drawable ) {
        super.setImageDrawable(drawable);
        // A null drawable gives a null bitmap; the old shader then stays, but onDraw draws
        // nothing.
        sourceBitmap = toBitmap(drawable);
        this.updateShader();
    }

    @Override
    public void setImageResource( int resId ) {
        super.setImageResource(resId);
        // The drawable the superclass resolved from the resource is read back here.
        sourceBitmap = toBitmap(getDrawable());
        this.updateShader();
    }

    @Override
    public void setImageURI( Uri uri ) {
        super.setImageURI(uri);
        sourceBitmap = toBitmap(getDrawable());
        this.updateShader();
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable; any other drawable is rendered into
     * a new ARGB_8888 bitmap at its intrinsic size, or at 2x2 when it is a color or has no size.
     * Returns null for a null drawable or when the allocation runs out of memory.
     */
    private static Bitmap toBitmap( Drawable drawable ) {
        Bitmap result = null;
        if ( drawable != null ) {
            if ( drawable instanceof BitmapDrawable ) {
                result = ((BitmapDrawable)drawable).getBitmap();
            }
            else {
                try {
                    Bitmap bitmap;

                    if ( drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ) {
                        bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
                    }
                    else {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    // The bounds cover the whole bitmap, so the drawable fills it.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    result = bitmap;
                }
                catch ( OutOfMemoryError e ) {
                    result = null;
                }
            }
        }

        return result;
    }

    /**
     * @see Shader
     * @see BitmapShader
     * @see Paint#setShader(Shader)
     */
    private void updateShader() {
        if ( !initialized ) {
            // The shader is built later, once initView sees this flag.
            pendingInit = true;
            return;
        }

        if ( sourceBitmap == null ) {
            return;
        }

        // crate the shader
        shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        // Stroke style makes the border a ring rather than a filled disc.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on this radius, so half the border width lies on each side and
        // its outer edge meets the shorter side of the view.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        // contentRect is inset by the full border width on each side.
        contentRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        imageRadius = Math.min(contentRect.height() / 2, contentRect.width() / 2);

        shaderMatrix.set(null);

        float scale;

        float dx = 0, dy = 0;

        // Cross-multiplying compares aspect ratios without dividing: a relatively wider bitmap is
        // scaled to the height and centered across, otherwise it is scaled to the width and
        // centered down; e.g. a 200x100 bitmap in a 96x96 area gives scale 0.96, width 192 and dx
        // = (96-192)/2 = -48.
        if ( bitmapWidth * contentRect.height() > contentRect.width() * bitmapHeight ) {
            scale = contentRect.height() / bitmapHeight;
            dx = (contentRect.width() - bitmapWidth * scale) * 0.5f;
        }
        else {
            scale = contentRect.width() / bitmapWidth;
            dy = (contentRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and shifted by the border width, so the image
        // lines up with contentRect and not with the view's corner.
        shaderMatrix.postTranslate((int)(dx + 0.5f) + borderWidth, (int)(dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
        // The view is redrawn because the paint and radii have changed.
        invalidate();
    }
}
