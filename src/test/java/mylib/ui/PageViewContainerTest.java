/*
 * Tests the page stack used by each tab of the main screen. It first goes through the real home
 * page and the BACK key, then works on a bare container with small Page subclasses. The container
 * shows only the current page's view, as child 0, and detaches covered pages. It calls onShow and
 * onHide as pages become current or get covered. Named logs those calls and can claim BACK; Other
 * is a plain page used to test removal by class.
 */
package mylib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.belravia.app.client.R;
import com.belravia.app.client.activity.AppTester;
import com.belravia.app.client.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import server.AppTestRunner;

/** Page stack (J22): push, pop and BACK in a tab of the main screen, then the stack's rules. */
@RunWith(AppTestRunner.class)
public class PageViewContainerTest {
    @Test
    public void aPushedPageReplacesTheHomePageAndBackReturnsToIt() {
        MainActivity activity = AppTester.launch();
        Page home = (Page) AppTester.top(activity);
        // The home page's view is parented by the tab's container, which is how the test gets hold
        // of it.
        PageViewContainer tab = (PageViewContainer) home.getView().getParent();
        TextView title = activity.findViewById(R.id.title_text);

        home.getView().findViewById(R.id.zhuanqu).performClick();
        AppTester.await(() -> true);
        assertEquals(2, tab.getPageCount());
        assertNotSame(home, tab.getCurrentPage());
        // While covered, the home page's view is detached, and the pushed page's view is the
        // container's only shown child.
        assertNull(home.getView().getParent());
        assertSame(tab.getCurrentPage().getView(), tab.getChildAt(0));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTester.await(() -> true);
        assertSame(home, tab.getCurrentPage());
        assertEquals(1, tab.getPageCount());
        assertSame(tab, home.getView().getParent());
        // Popping back also restores the main page title.
        assertEquals(activity.getString(R.string.title_mainpage), title.getText().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // At the root the stack does not handle BACK: the activity shows the back_exit toast and
        // keeps running.
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    static final class Named extends Page {
        /**
         * Lets a test decide whether the page handles BACK itself.
         */
        boolean consumeBack;
        /**
         * Appends "show " and "hide " in call order, so tests can compare the whole sequence.
         */
        String log = "";

        Named(Activity activity) {
            view = new View(activity);
        }

        @Override
        public void onShow() { log += "show "; }

        @Override
        public void onHide() { log += "hide "; }

        @Override
        public boolean onBackPressed() { return consumeBack; }
    }

    static final class Other extends Page {
        Other(Activity activity) { view = new View(activity); }
    }

    @Test
    public void stackOrderRootRemovalAndBackRules() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PageViewContainer c = new PageViewContainer(activity);
        assertFalse(c.handleBackPress()); // empty: left to the activity
        Named a = new Named(activity), b = new Named(activity);
        c.pushPage(a);
        c.pushPage(new Other(activity));
        c.pushPage(b);
        assertSame(b, c.getPage(0));
        assertSame(a, c.getPage(1));
        // With three pages, index 3 is past the stack and gives null.
        assertNull(c.getPage(3));
        c.removePagesOfClass(Other.class);
        assertEquals(2, c.getPageCount());
        // a was shown when pushed and hidden when the next page covered it. Removing Other does
        // not show it again, because b is still on top.
        assertEquals("show hide ", a.log);

        b.consumeBack = true;
        // A page that claims BACK keeps its place, and the press counts as handled.
        assertTrue(c.handleBackPress());
        assertSame(b, c.getCurrentPage());
        b.consumeBack = false;
        // Otherwise the top page is popped, and a becomes current and is shown again.
        assertTrue(c.handleBackPress());
        assertSame(a, c.getCurrentPage());
        assertEquals("show hide show ", a.log);
        assertFalse(c.handleBackPress()); // last page: left to the activity

        // setRootPage cuts the stack down to the new page, hiding a, and b's view becomes the
        // shown child.
        c.setRootPage(b);
        assertEquals(1, c.getPageCount());
        assertEquals("show hide show hide ", a.log);
        assertSame(b.getView(), c.getChildAt(0));
    }
}
