/*
 * Hosts the app's page stack: a header bar with title, status text and back button above a
 * MainPageViewContainer. onCreate starts with either a splash page or the MainTabsPage root,
 * chosen by an intent extra, and starts an update check. Back presses go through handleBack, which
 * asks the tab page or the container first. updateBackButton runs on each push and pop and shows
 * the back button only when a page can be returned to. The activity also toggles the home
 * gallery's auto-scroll on stop and resume, routes onToast events to a ToastHandler and offers a
 * debug-only menu.
 */
package com.belravia.app.client.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.EventType;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.TheApp;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import mylib.app.AndroidApp;
import mylib.app.EventBinding;
import mylib.app.EventCenter;
import mylib.ui.Page;
import mylib.ui.PageViewContainer;
import mylib.util.UiUtils;
import mylib.util.VersionInfo;

public class MainActivity extends UmengBaseActivity
        implements View.OnClickListener {

    ImageView backButton;
    ImageView homeButton;
    TextView titleText;
    TextView subtitleText;
    TextView statusText;
    MainPageViewContainer pageContainer;
    TextView toastText;
    ViewGroup headerBar;
    Runnable hideToastTask = new HideViewRunnable(this);

    // Debug-only menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Outside debug mode no items are added and false is returned, so no menu appears.
        boolean enabled = AppConfig.debugMode;
        if (enabled) {
            menu.clear();
            menu.add(Menu.NONE, 10, 0, "401, webtel");
            menu.add(Menu.NONE, 20, 0, "progress,forget");
            menu.add(Menu.NONE, 30, 0, "update");
            menu.add(Menu.NONE, 1000, 0, "huodong-active");
            menu.add(Menu.NONE, 2000, 0, "logout");
        }
        return enabled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean enabled = AppConfig.debugMode;
        if (!enabled) {
            return false;
        }
        // Item IDs match those added in onCreateOptionsMenu. 10 sends the unauthorized-user event.
        // 20 shows the waiting view, schedules RefreshMainRunnable after 3 seconds and pushes a
        // PhoneRegisterPage that is already told of success. 30 starts an update check. 1000
        // activates the session of the second tab's first page. 2000 runs StartupTask.
        final int itemId = item.getItemId();
        if (itemId == 30) {
            ToastUtil.showToast("Hello", Color.blue);
            VersionInfo.checkUpdate(AppConfig.updateUrl);
        } else if (itemId == 10) {
            EventCenter.notifyEvent(EventType.onUserUnAuth);
        } else if (20 == itemId) {
            showWaiting();
            TheApp.mainHandler.postDelayed(new RefreshMainRunnable(this), 3000L);

            // The register page goes into the current tab's own container, so it is skipped unless
            // the root page is MainTabsPage; the delayed refresh is scheduled either way.
            Page p = pageContainer.getCurrentPage();
            if (p == null || !(p instanceof MainTabsPage)) {
                return true;
            }
            MainTabsPage tabs = (MainTabsPage) p;
            PageViewContainer pv = tabs.currentPage();
            PhoneRegisterPage register = new PhoneRegisterPage(pv);
            pv.pushPage(register);

            register.onRegisterSuccess();
        } else if (1000 == itemId) {
            Page p = pageContainer.getCurrentPage();
            if (p == null || !(p instanceof MainTabsPage)) {
                return true;
            }
            MainTabsPage tabs = (MainTabsPage) p;

            // pages[1] is the second tab; only a PageViewHuoDong found there is activated.
            Page huodong = tabs.pages[1].getPage(0);
            if (huodong instanceof PageViewHuoDong) {
                ((PageViewHuoDong) huodong).activateSession();
            }
        } else if (2000 == itemId) {
            showWaiting();
            TheApp.runTask(new StartupTask(this));
        }
        return true;
    }

    /**
     * Time in milliseconds of the last back press that went through the timeout path below;
     * starting at 0 lets the first such press pass.
     */
    private long lastBackTime = 0;

    @Override
    protected final boolean handleBack() {
        boolean goOut = false;
        Page currentPage = pageContainer.getCurrentPage();
        if (currentPage == null) {
            goOut = false;
        } else {
            if (currentPage instanceof MainTabsPage) {
                MainTabsPage mainTabs = (MainTabsPage) currentPage;
                goOut = mainTabs.onBackPressed();
            } else {
                goOut = pageContainer.handleBackPress();
            }
        }
        // When no page consumed the press, a press at least 1500 ms after the recorded one records
        // its time, shows the back_exit toast and returns true; an earlier press returns false.
        // For example, last 10000 and now 10800 gives 800 < 1500, so false.
        if (!goOut) {
            long now = System.currentTimeMillis();
            if (now - lastBackTime >= 1500L) {
                lastBackTime = now;
                goOut = true;
                UiUtils.showToast(AndroidApp.instance.getString(R.string.back_exit));
            }
        }
        return goOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toastText = (TextView) findViewById(R.id.logo_text);

        headerBar = (ViewGroup) findViewById(R.id.header_bar);
        titleText = (TextView) headerBar.findViewById(R.id.title_text);
        backButton = (ImageView) headerBar.findViewById(R.id.back_button);
        homeButton = (ImageView) headerBar.findViewById(R.id.btn_home);
        backButton.setOnClickListener(this);
        subtitleText = (TextView) headerBar.findViewById(R.id.subtitle_text);
        statusText = (TextView) headerBar.findViewById(R.id.status_text);

        pageContainer = (MainPageViewContainer) findViewById(R.id.page_container);

        // The extra defaults to true, so a launch without it shows the splash page with the header
        // hidden.
        boolean splash = getIntent().getBooleanExtra("splash", true);
        if (splash) {
            headerBar.setVisibility(View.GONE);
            pageContainer.pushPage(new SplashPage(pageContainer, headerBar));
        } else {
            pageContainer.setRootPage(new MainTabsPage(pageContainer));
        }

        VersionInfo.checkUpdate(AppConfig.updateUrl);

    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Only a HomePage at the top of the current tab has its gallery stopped, and any
            // exception raised here is caught and ignored.
            Page pv = pageContainer.getCurrentPage();
            if (pv != null && pv instanceof MainTabsPage) {
                MainTabsPage tabPageView = (MainTabsPage) pv;
                pv = tabPageView.currentPage().getCurrentPage();
                if (pv instanceof HomePage) {
                    ((HomePage) pv).gallery.setAutoScroll(false);
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Mirrors onStop and turns the gallery's auto-scroll back on.
            Page pv = pageContainer.getCurrentPage();
            if (pv != null && pv instanceof MainTabsPage) {
                MainTabsPage tabPageView = (MainTabsPage) pv;
                pv = tabPageView.currentPage().getCurrentPage();
                if (pv instanceof HomePage) {
                    ((HomePage) pv).gallery.setAutoScroll(true);
                }
            }
        } catch (Exception ex) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toastText.clearAnimation();
        pageContainer.clearPages();
        TheApp.runTask(new CacheCleanTask(this));
    }

    /**
     * Counts pages in the current tab when the root is MainTabsPage, otherwise in the container
     * itself. A count of one or fewer makes the button INVISIBLE, so it keeps its space in the
     * header.
     */
    final void updateBackButton() {
        Page currentPage = pageContainer.getCurrentPage();
        if (currentPage == null) {
            return;
        }
        int pageCount;
        if (currentPage instanceof MainTabsPage) {
            MainTabsPage tabPageView = (MainTabsPage) currentPage;
            pageCount = tabPageView.currentPageCount();
        } else {
            pageCount = pageContainer.getPageCount();
        }
        if (pageCount <= 1) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // The header button reuses handleBack, and its return value is ignored here.
            handleBack();
        }
    }

    private MyEventHandler eventHandler = new ToastHandler(this);

    @Override
    protected final EventBinding createEventRegistration() {
        // Only onToast events are bound to eventHandler for this activity.
        return new EventBinding(new Enum<?>[] { EventType.onToast },
                eventHandler);
    }

}
