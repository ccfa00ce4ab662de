/*
 * Drives MainActivity under Robolectric through start-up: the splash, the first-run guide, the tab
 * page, the BACK key, the in-app toast and the options menu. Each test builds or launches an
 * activity. It then polls with AppTester.await or moves time on with AppTester.settle until the
 * page container shows the expected page. It asserts on views and on the showGuide flag stored
 * through ApiBase. Controllers made through start are kept in a shared list so the After hook can
 * tear each one down, while activities from AppTester.launch do not pass through that list.
 */
package com.belravia.app.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.belravia.app.client.AppConfig;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.ApiBase;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import mylib.util.UiUtils;
import server.AppTestRunner;

/** Start, first-run guide, main tabs, back navigation, in-app toast and the debug menu (J14, J28-J33). */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Controllers registered through start. After each test every one is paused, stopped and
     * destroyed, so no activity built here outlives its test.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @After
    public void closeStarted() {
        for (ActivityController<MainActivity> c : started) {
            // Pause, stop, destroy is the order in which a running activity goes back down its
            // lifecycle.
            c.pause().stop().destroy();
        }
    }

    /**
     * Records the controller for teardown and returns its activity, leaving the caller to decide
     * how far to drive the lifecycle.
     */
    private MainActivity start(ActivityController<MainActivity> controller) {
        started.add(controller);
        return controller.get();
    }

    /** Starts MainActivity on a fresh install (no "showGuide" stored) and waits for the guide. */
    private GuidePage firstRun() {
        // Removing the key makes the run look like a fresh install, so the splash hands over to
        // the guide rather than the tabs.
        ApiBase.getInstance().removeKey("showGuide");
        // Only create() runs here, so the first page and the hidden header can be checked before
        // start and resume let the splash move on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = start(controller);
        assertTrue(activity.pageContainer.getCurrentPage() instanceof SplashPage);
        assertEquals(View.GONE, activity.headerBar.getVisibility());
        // Driving up to visible lets the splash finish, and await then polls until the guide has
        // replaced it.
        controller.start().resume().visible();
        AppTester.await(() -> activity.pageContainer.getCurrentPage() instanceof GuidePage);
        assertEquals(activity.getString(R.string.founction_guide), activity.titleText.getText().toString());
        return (GuidePage) activity.pageContainer.getCurrentPage();
    }

    private static ViewPager pager(GuidePage guide) {
        // The pager is looked up in the guide page's own view, not in the activity's.
        return (ViewPager) guide.view.findViewById(R.id.view_pager);
    }

    @Test
    public void firstRunShowsSplashThenGuideWhoseStartButtonLeadsToTheTabsForGood() {
        // Checks that the runner supplies the app's own Application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TheApp);
        GuidePage guide = firstRun();
        // The guide has four pages, so index 3 is the last one.
        assertEquals(4, pager(guide).getAdapter().getCount());
        // Switches straight to the last page without smooth scrolling, so its start button can be
        // reached.
        pager(guide).setCurrentItem(3, false);
        AppTester.await(() -> true);
        ((View) guide.guideViews.get(3)).findViewById(R.id.guide_start_btn).performClick();
        // The click swaps the guide for the tabs at once, shows the header bar and stores
        // showGuide as false.
        assertTrue(guide.container.getCurrentPage() instanceof MainTabsPage);
        assertEquals(View.VISIBLE, guide.activity.headerBar.getVisibility());
        assertFalse(ApiBase.getInstance().getBoolean("showGuide"));

        // later starts go from the splash straight to the tabs
        MainActivity again = start(Robolectric.buildActivity(MainActivity.class).setup());
        // A second activity built with setup() still opens on the splash. The test waits until
        // another page replaces it and then checks that page is the tabs, not the guide, because
        // showGuide is now false.
        AppTester.await(() -> !(again.pageContainer.getCurrentPage() instanceof SplashPage));
        assertTrue(again.pageContainer.getCurrentPage() instanceof MainTabsPage);
        assertEquals(View.VISIBLE, again.headerBar.getVisibility());
    }

    @Test
    public void swipingOnPastTheLastGuidePageLeavesTheGuide() {
        GuidePage guide = firstRun();
        ViewPager pager = pager(guide);
        // On page 2 of 0 to 3 the guide must still be the current page, since only moving beyond
        // the last page leaves it.
        pager.setCurrentItem(2, false);
        AppTester.await(() -> true);
        assertSame(guide, guide.container.getCurrentPage());
        pager.setCurrentItem(3, false);
        // From the last page, two fake drags of -80 pixels pull the content further left, as a
        // swipe past page 3 would. Once the drag ends, the test expects the guide to give way to
        // the tabs.
        pager.beginFakeDrag();
        pager.fakeDragBy(-80);
        pager.fakeDragBy(-80);
        pager.endFakeDrag();
        AppTester.await(() -> guide.container.getCurrentPage() instanceof MainTabsPage);
        // Leaving by swipe stores the guide as seen, just as the start button does.
        assertFalse(ApiBase.getInstance().getBoolean("showGuide"));
    }

    @Test
    public void tabsSwitchAndBackWalksThePageStackThenTwiceExits() {
        MainActivity activity = AppTester.launch();
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        // AppTester.launch opens the activity on the tabs with tab 0 selected.
        assertEquals(0, tabs.selectedIndex);
        assertEquals(View.VISIBLE, tabs.tabGroup.getVisibility());
        tabs.tabGroup.findViewById(R.id.tabButton2).performClick();
        // Tab switches are checked by polling selectedIndex rather than reading it right after the
        // click.
        AppTester.await(() -> tabs.selectedIndex == 1);
        // Tab 1 sets the title from page_huodong, and its radio button becomes the checked one.
        assertEquals(activity.getString(R.string.page_huodong), activity.titleText.getText().toString());
        assertEquals(R.id.tabButton2, tabs.tabGroup.getCheckedRadioButtonId());
        tabs.tabGroup.findViewById(R.id.tabButton3).performClick();
        AppTester.await(() -> tabs.selectedIndex == 2);
        tabs.tabGroup.findViewById(R.id.tabButton1).performClick();
        AppTester.await(() -> tabs.selectedIndex == 0);

        // a page pushed on the Book tab: the back button shows, BACK pops it
        tabs.pages[0].getCurrentPage().view.findViewById(R.id.dbyxb).performClick();
        // Clicking that view on the first tab's root page pushes one page, so the tab's stack
        // holds two and the back button shows.
        assertEquals(2, tabs.currentPageCount());
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());
        // One ACTION_DOWN event is reused for all three presses below.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first BACK pops the pushed page. With one page left the back button becomes
        // INVISIBLE, not GONE, and the activity keeps running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, tabs.currentPageCount());
        assertEquals(View.INVISIBLE, activity.backButton.getVisibility());
        assertFalse(activity.isFinishing());

        // on the root page the first BACK only warns, a second one soon after exits
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // On the root page this BACK only shows the back_exit toast.
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        // The next BACK is sent with no time passing in between, and it finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationExtraOpensTheActivityTab() {
        // clearFlag leaves showGuide in the state where the guide is skipped, so this start goes
        // to the tabs.
        ApiBase.getInstance().clearFlag("showGuide");
        // With splash false and sKeyIsHuoDong true, the activity is expected to open on tab 1,
        // whose root page is a HuoDongTab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("splash", false).putExtra("sKeyIsHuoDong", true);
        // Built through start, so the After hook tears it down.
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class, intent).setup());
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        AppTester.await(() -> tabs.selectedIndex == 1);
        assertTrue(tabs.pages[1].getCurrentPage() instanceof HuoDongTab);
    }

    @Test
    public void toastSitsAboveTheTabBarOnlyWhileItShowsAndFades1500msAfterTheLatestOne() {
        MainActivity activity = AppTester.launch();
        ToastUtil.showToast("one", Color.red);
        // Timeline: "one" at 0 ms, "two" at about 1000 ms. At about 2000 ms the toast is still
        // visible, and at about 2600 ms it is gone. That is 1600 ms after "two" but 2600 ms after
        // "one", so the 1500 ms fade is timed from the latest toast.
        AppTester.settle(1000);
        ToastUtil.showToast("two", Color.black);
        AppTester.await(() -> "two".contentEquals(activity.toastText.getText()));
        // For a Color.black toast the background must be exactly this ColorDrawable value.
        assertEquals(0xb3000000, ((ColorDrawable) activity.toastText.getBackground()).getColor());
        // While the tab bar shows, the toast's bottom margin is 50 dp converted to pixels.
        assertEquals(UiUtils.dpToPx(50.0F),
                ((ViewGroup.MarginLayoutParams) activity.toastText.getLayoutParams()).bottomMargin);
        AppTester.settle(1000);
        assertEquals(View.VISIBLE, activity.toastText.getVisibility());
        AppTester.settle(600);
        assertEquals(View.GONE, activity.toastText.getVisibility());

        // a page that hides the tab bar (the city vote) puts the toast at the bottom
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        // The CityPage is built with the current tab page as its parent and is pushed onto that
        // same page.
        tabs.currentPage().pushPage(new CityPage(tabs.currentPage()));
        // showToastRes takes a string resource rather than text.
        ToastUtil.showToastRes(R.string.back_exit, Color.red);
        AppTester.await(() -> activity.toastText.getVisibility() == View.VISIBLE);
        // With the tab bar hidden, the bottom margin drops to 0.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) activity.toastText.getLayoutParams()).bottomMargin);
    }

    @Test
    public void debugMenuIsOffInThisBuild() {
        MainActivity activity = AppTester.launch();
        // With debugMode false, creating the options menu returns false and adds no items.
        assertFalse(AppConfig.debugMode);
        RoboMenu menu = new RoboMenu(activity);
        assertFalse(activity.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
        MainTabsPage tabs = (MainTabsPage) activity.pageContainer.getCurrentPage();
        // Selecting item 20 is not handled. No page is pushed and no activity is started.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(20)));
        assertEquals(1, tabs.currentPageCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
