/*
 * Base page that holds a view and offers show, hide and back-press hooks.
 */
package mylib.ui;

import android.view.View;

public class Page {
    public View view;

    public void onShow() {}
    public void onHide() {}

    public final View getView() { return view; }

    public boolean onBackPressed() { return false; }
}
