/*
 * Runnable that moves a PicGallery forward one item per run, jumping back to the first item after
 * the last, and reposts itself every 5000 ms.
 */
package mylib.ui;

final class AutoScrollTask implements Runnable {
    final PicGallery gallery;

    AutoScrollTask(final PicGallery gallery) {
        this.gallery = gallery;
    }

    public final void run() {
        gallery.removeCallbacks(this);
        if ( gallery.getSelectedItemPosition() >= gallery.getCount() - 1 ) {
            gallery.setSelection(0, true);
        }
        else {
            gallery.simulateSwipe();
        }
        gallery.postDelayed(this, 5000);
    }
}
