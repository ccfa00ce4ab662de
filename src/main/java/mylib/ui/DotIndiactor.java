/*
 * Draws a row of count filled circles, with the one at selectedIndex in a lighter color; both
 * setters store their value and call invalidate so the row is redrawn.
 */
package mylib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndiactor extends View {
    private int count = 5;
    private int selectedIndex = 0;

    @Override
    protected void onDraw( Canvas canvas ) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return ;
        if ( count <= 0 ) return ;
        // Dots and gaps alternate in equal slots, so 2*count-1 slots share the width; e.g. width
        // 90 and count 5 give 90/9 = 10 px slots, with dots centered at x = 5, 25, 45, 65 and 85.
        int itemWidth = width / (count * 2 - 1);
        int halfItemWidth = itemWidth >> 1;

        Paint paint = new Paint();

        int y = height >> 1;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        for ( int i = 0; i < count; ++i ) {
            int x = itemWidth * 2 * i + halfItemWidth;
            int r = Math.min(halfItemWidth, y);
            if ( selectedIndex == i ) {
                paint.setColor(0xfff3f3f3);
            }
            else {
                paint.setColor(0xffb7e4df);
            }
            // The radius is capped by half a slot and by half the height, then shrunk by 2 px to
            // leave a margin around each dot.
            r -= 2;
            canvas.drawCircle(x, y, r, paint);
        }
    }

    public DotIndiactor( Context context, AttributeSet attrs ) {
        super(context, attrs);
    }

    public DotIndiactor( Context context ) {
        super(context);
    }

    /**
     *
     * @param num num should > 0
     */
    public final void setCount( int num ) {
        count = num;
        if ( selectedIndex >= count ) selectedIndex = count - 1;
        invalidate();
    }

    public final void setCurrentIndex( int index ) {
        // Indexes past the end wrap by modulo, e.g. index 7 with count 5 selects dot 2; with count
        // 0 the index is stored as given.
        if ( index >= count && count != 0 )
            selectedIndex = index % count;
        else
            selectedIndex = index;
        invalidate();
    }
}
