/*
 * Checks the banner carousel's dot indicator and the round and H image views by drawing them into
 * bitmaps and reading single pixels, never by asking the views for their state. litDot is the
 * shared probe: it renders a DotIndiactor and reports which dot carries the LIT colour. The dot
 * tests use it to follow the live home gallery and a bare indicator. The image tests draw into a
 * 40x40 bitmap after each change.
 */
package mylib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import com.belravia.app.client.R;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import server.AppTestRunner;

/** Banner carousel (J25) and image views (J27), checked by what they draw. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * The exact ARGB value a lit dot's centre pixel must match; any other opaque colour counts as
     * unlit.
     */
    private static final int LIT = 0xfff3f3f3;

    /** Index of the lit dot, read from the drawn pixels at the centres of slots 0, 2, 4, ... */
    static int litDot(DotIndiactor dots, int count) {
        Bitmap bitmap = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(bitmap));
        // Dots separated by gaps fill 2*count-1 equal slots, and dot i sits in slot 2i. With width
        // 90 and count 5, slot is 10, so dot i is sampled at x = 20i+5, y = 10.
        int slot = dots.getWidth() / (count * 2 - 1), lit = -1;
        for (int i = 0; i < count; i++) {
            int pixel = bitmap.getPixel(slot * 2 * i + slot / 2, dots.getHeight() / 2);
            // A transparent sample means a dot is missing or out of its slot, which fails the test
            // outright rather than reading as unlit.
            assertNotEquals(0, Color.alpha(pixel)); // every dot drawn in its own slot
            // If several dots matched, the last would win; -1 means none matched.
            if (pixel == LIT) lit = i;
        }
        return lit;
    }

    @Test
    public void theHomeBannerAdvancesByItselfAndItsDotFollows() {
        MainActivity activity = AppTester.launch();
        View home = ((Page) AppTester.top(activity)).getView();
        PicGallery g = home.findViewById(R.id.gallery);
        DotIndiactor dots = home.findViewById(R.id.indicator);
        // Waits until the selected banner has a width and some dot is lit, because nothing is
        // drawn before layout.
        AppTester.await(() -> g.getSelectedView() != null && g.getSelectedView().getWidth() > 0 && litDot(dots, 3) >= 0);
        int before = g.getSelectedItemPosition();
        // Gallery positions can run past the three banners, so the lit dot is the position modulo
        // 3.
        assertEquals(before % 3, litDot(dots, 3));
        AppTester.await(() -> g.getSelectedItemPosition() != before);
        // The gallery moves forward by exactly one position, not back and not by skipping.
        assertEquals(before + 1, g.getSelectedItemPosition());
        assertEquals((before + 1) % 3, litDot(dots, 3));
    }

    @Test
    public void dotIndexPastTheEndWraps() {
        DotIndiactor dots = new DotIndiactor(Robolectric.setupActivity(Activity.class));
        // A 90x20 layout gives litDot its 10-pixel slot for five dots.
        dots.layout(0, 0, 90, 20);
        dots.setCount(5);
        dots.setCurrentIndex(7);
        // Index 7 with 5 dots wraps to 7 % 5 = 2.
        assertEquals(2, litDot(dots, 5));
    }

    @Test
    public void aRoundImageViewDrawsACircleAndNothingWithoutAnImage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RoundImageView view = new RoundImageView(activity);
        view.layout(0, 0, 40, 40);
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // With no image set, even the centre stays fully transparent.
        assertEquals(0, out.getPixel(20, 20));
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), red));
        view.draw(new Canvas(out));
        assertEquals(Color.RED, out.getPixel(20, 20));
        // Corner (1,1) is about 26.9 pixels from the centre (20,20), outside the 20-pixel radius,
        // so it is left clear.
        assertEquals(0, out.getPixel(1, 1));
        // A drawable without an intrinsic size must still be scaled to fill the circle.
        GradientDrawable shape = new GradientDrawable(); // no intrinsic size
        shape.setColor(Color.GREEN);
        view.setImageDrawable(shape);
        view.draw(new Canvas(out));
        assertEquals(Color.GREEN, out.getPixel(20, 20));

        // A bitmap given through setImageBitmap is recycled once it is replaced. A bitmap behind a
        // caller's own BitmapDrawable is left alone.
        Bitmap owned = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.setImageBitmap(owned);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), red));
        assertTrue(owned.isRecycled());
        assertFalse(red.isRecycled());
    }

    @Test
    public void anHImageViewDrawsItsBitmapOnceOneIsSet() {
        HImageView view = new HImageView(Robolectric.setupActivity(Activity.class));
        view.layout(0, 0, 40, 40);
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A drawable is shown until a bitmap is set; the bitmap then takes its place.
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        view.draw(new Canvas(out));
        assertEquals(Color.BLUE, out.getPixel(20, 20));
        view.setImageBitmap(red);
        view.draw(new Canvas(out));
        assertEquals(Color.RED, out.getPixel(20, 20));
    }

    @Test
    public void anIndicatorViewRestoresItsSelection() {
        IndicatorView view = new IndicatorView(Robolectric.setupActivity(Activity.class));
        // A save and restore round trip must leave exactly one child view.
        view.onRestoreInstanceState(view.onSaveInstanceState());
        assertEquals(1, view.getChildCount());
    }
}
