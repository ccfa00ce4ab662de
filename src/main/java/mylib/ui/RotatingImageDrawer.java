/*
 * Draws a shared icon bitmap centered in a view and turned a further 12 degrees on each call, then
 * asks the view to redraw in 33 ms, so a view that calls drawRotating from onDraw shows a spinning
 * image. The bitmap and paint are static and loaded by the first instance; the matrix, pivot and
 * scale belong to each instance.
 */
package mylib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import mylib.res.Drawables;

public final class RotatingImageDrawer {
    private static Bitmap sBitmap = null;
    private static Paint sPaint = null;

    private Matrix rotateMatrix = null;
    private int pivotX;
    private int pivotY;
    private float scale;

    public RotatingImageDrawer(Context context) {
        if ( sBitmap == null ) {
            // The cast requires the icon resource to be a bitmap drawable.
            BitmapDrawable drawable = (BitmapDrawable)context.getResources().getDrawable(Drawables.icon);
            sBitmap = drawable.getBitmap();
        }
        if ( sPaint == null ) {
            sPaint = new Paint();
            sPaint.setAntiAlias(true);
            sPaint.setFilterBitmap(true);
        }
    }

    public final void drawRotating( View view, Canvas canvas, int width, int height ) {
        // The drawing area is widened to at least the bitmap size once the pivot is known; on the
        // first call the pivot is still 0 and this has no effect.
        width = Math.max(width, pivotX * 2);
        height = Math.max(height, pivotY * 2);
        int originWidth = sBitmap.getWidth();
        int originHeight = sBitmap.getHeight();

        if ( rotateMatrix == null ) {
            rotateMatrix = new Matrix();
            pivotX = sBitmap.getWidth() / 2;
            pivotY = sBitmap.getHeight() / 2;
            // Both sides of this division are the bitmap width.
            scale = (float)originWidth / sBitmap.getWidth();
        }

        // advance the rotation a little on every frame and redraw about 30 times a second
        rotateMatrix.postRotate(12, pivotX, pivotY);
        canvas.save();
        canvas.scale(scale, scale);
        // The bitmap's center is moved to the area's center; e.g. a 200x200 view and a 48x48
        // bitmap shift by 76, 76.
        canvas.translate(width / 2 - pivotX, height / 2 - pivotY);
        canvas.drawBitmap(sBitmap, rotateMatrix, sPaint);
        canvas.restore();

        view.postInvalidateDelayed(33L);
    }
}
