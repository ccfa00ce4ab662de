/*
 * ViewFlipper that shows one Page at a time and keeps earlier pages on a stack. Pushing hides the
 * current page and stacks it, popping brings back the top of the stack, and replacing swaps the
 * current page without touching the stack. On each switch the keyboard is hidden when the context
 * is an Activity, all child views are removed, then the new page's view is added and its onShow
 * runs after the old page's onHide. handleBackPress offers the back key to the page first and pops
 * when the page declines.
 */
package mylib.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.Iterator;
import java.util.Stack;

import mylib.app.AppLog;
import mylib.util.UiUtils;

/**
 * A view to hold page
 *
 */
public class PageViewContainer extends ViewFlipper {
    protected Page currentPage;
    private Stack pageStack = new Stack();

    @Override
    protected void onDetachedFromWindow() {
        try {
            // An IllegalArgumentException from the superclass detach is swallowed, so detaching
            // continues without it.
            super.onDetachedFromWindow();
        }
        catch ( IllegalArgumentException e ) {}
    }

    public PageViewContainer( Context context, AttributeSet attrs ) {
        super(context, attrs);
        this.removeAllViews();
    }

    public PageViewContainer( Context context ) {
        super(context);
        this.removeAllViews();
    }

    public final Page getCurrentPage() {
        return currentPage;
    }

    public final void removePagesOfClass( Class clz ) {
        Iterator itr = pageStack.iterator();
        while ( itr.hasNext() ) {
            Page page = (Page)itr.next();
            // Only stacked pages of exactly this class are removed, not subclasses; the current
            // page is left in place.
            if ( page.getClass().equals(clz) ) itr.remove();
        }
    }

    public final Page getPage( int index ) {
        Page result = null;
        // Index 0 is the current page and index n is stack slot n-1, where slot 0 is the oldest
        // push; e.g. with two stacked pages, index 1 is the first one pushed and index 2 the one
        // just below the current page.
        if ( index < 0 ) result = null;
        else if ( index == 0 ) result = currentPage;
        else if ( index - 1 < pageStack.size() ) result = (Page)pageStack.get(index - 1);
        else result = null;
        return result;
    }

    public final int getPageCount() {
        // The count includes the current page, so one page on screen with two stacked gives 3.
        return pageStack.size() + (currentPage == null ? 0 : 1);
    }

    public final void clearPages() {
        try {
            if ( currentPage != null ) currentPage.onHide();
            this.removeAllViews();
            currentPage = null;
            pageStack.clear();
        }
        catch ( Throwable e ) {
            // A failure is logged and the remaining clearing steps are skipped.
            AppLog.logError(e);
        }
    }

    public final void setRootPage( Page page ) {
        // The old page is hidden but not stacked, so pushPage then finds no current page and only
        // shows the new root.
        if ( currentPage != null ) {
            currentPage.onHide();
            currentPage = null;
        }
        pageStack.clear();
        this.pushPage(page);
    }

    /**
     * push new page into container
     * @param page: new page to be pushed
     */
    public void pushPage( Page page ) {
        // Whether to stack must be decided before currentPage is replaced below.
        boolean needPush = currentPage != null;
        Context ctx = getContext();
        if ( ctx instanceof Activity ) UiUtils.hideKeyboard((Activity)ctx);

        if ( needPush ) {
            pageStack.push(currentPage);
            currentPage.getView();
            currentPage.onHide();
        }
        removeAllViews();
        currentPage = page;

        // Pushing null leaves the container empty with no current page, while the previous page
        // stays stacked.
        if ( currentPage != null ) {
            View view = currentPage.getView();
            addView(view);
            currentPage.onShow();
        }

    }

    /**
     * replace current page with new page
     * @param page: new page
     * @return: current page
     */
    public final Page replacePage( Page page )
    {
        Page result = currentPage;

        Context ctx = getContext();
        if ( ctx instanceof Activity ) UiUtils.hideKeyboard((Activity)ctx);

        if ( currentPage != null ) {
            currentPage.onHide();
            currentPage.getView();
        }
        removeAllViews();
        currentPage = page;
        // The page must be non-null because its view is added without a check.
        addView(currentPage.getView());
        currentPage.onShow();
        return result;
    }

    /**
     * pop up current page, and set previous page open
     * @return: current page
     */
    public Page popPage() {
        // With an empty stack the current page is hidden and its view removed, yet it stays as
        // currentPage.
        boolean needPop = !pageStack.isEmpty();
        Page result = currentPage;

        Context ctx = getContext();
        if ( ctx instanceof Activity ) UiUtils.hideKeyboard((Activity)ctx);

        if ( currentPage != null ) {
            currentPage.onHide();
            if ( needPop ) currentPage.getView();
        }
        removeAllViews();
        if ( needPop ) {
            currentPage = (Page)pageStack.pop();
            View view = currentPage.getView();
            addView(view);
            currentPage.onShow();
        }
        return result;
    }

    public final boolean handleBackPress() {
        // The result tells whether the back press was consumed: at the root the page decides; with
        // stacked pages it is always consumed, popping when the page does not handle it.
        if ( currentPage == null ) return false;
        else if ( pageStack.isEmpty() ) {
            return currentPage.onBackPressed();
        }
        else {
            if ( !currentPage.onBackPressed() ) {
                popPage();
            }
            return true;
        }
    }

}
