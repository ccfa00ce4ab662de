/*
 * Main screen made of a bottom radio-button bar and a pager holding three tab containers: booking,
 * activity web page and user center. The constructor fills each MainPageViewContainer with its
 * root page and attaches MainTabsAdapter and TabPageChangeListener to the pager. The listener
 * keeps selectedIndex and the checked radio button in step with the pager. onShow selects the
 * first tab if none is selected yet and registers MainEventHandler for account events. onHide
 * unregisters the handler, clears every container and deletes two databases.
 */
package com.belravia.app.client.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belravia.app.client.AppConfig;
import com.belravia.app.client.EventType;
import com.belravia.app.client.MyEventHandler;
import com.belravia.app.client.R;
import com.belravia.app.client.ui.MyViewPager;
import com.belravia.app.client.util.ApiClient;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

import java.util.LinkedList;
import java.util.List;

import mylib.ui.PageViewContainer;
import mylib.util.NetworkType;
import mylib.util.UiUtils;

final class MainTabsPage
    extends PageViewBase
{
    RadioGroup tabGroup;
    /**
     * Stays at -1 until the first onPageSelected. currentPageCount and onBackPressed treat -1 as
     * no tab, but currentPage indexes the array directly, so it needs a selected tab.
     */
    int selectedIndex = -1;
    /**
     * Index 0 is booking, 1 is activity and 2 is user center. MainEventHandler reaches into index
     * 2 directly.
     */
    MainPageViewContainer[] pages;

    private MyViewPager pager;
    PageViewHuoDong huoDongPage;
    private HomePage appointmentPage;
    private UserCenterPage userPage;

    private RadioButton[] tabButtons;

    // 页面设配器
    private PagerAdapter pagerAdapter = new MainTabsAdapter(this);

    // 用户状态变化的通知
    private MyEventHandler userEventHandler = new MainEventHandler(this);

    // 页面切换的监听
    private OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

    
    /** 当前显示的标签页里面的子页面容器 */
    final PageViewContainer currentPage()
    {
        return pages[selectedIndex];
    }

    /** 当前显示的标签页里面的子页面数量 */
    final int currentPageCount()
    {
        return selectedIndex < 0 ? 0 : pages[selectedIndex].getPageCount();
    }

    /** 按下Back键的处理 */
    @Override
    public boolean onBackPressed()
    {
        // Back is delegated to the selected tab's own page stack. With no tab selected, this
        // returns false.
        return selectedIndex < 0 ? false
                : pages[selectedIndex].handleBackPress();
    }

    /** 构造函数 */
    MainTabsPage(PageViewContainer container)
    {
        super(container);

        view = LayoutInflater.from(activity).inflate(
                R.layout.page_main, null);

        pager = (MyViewPager) view.findViewById(R.id.tabPager);
        tabGroup = (RadioGroup) view.findViewById(R.id.tabButtons);
        tabButtons = new RadioButton[] 
        { 
            (RadioButton)view.findViewById(R.id.tabButton1), // 预约
            (RadioButton)view.findViewById(R.id.tabButton2), // 活动
            (RadioButton)view.findViewById(R.id.tabButton3), // 我
        };

        pages = new MainPageViewContainer[3];
        for(int i = 0; i < pages.length; ++i)
        {
            pages[i] = new MainPageViewContainer(activity, this);
            // Button clicks only move the pager in onClick. The radio check then follows from
            // TabPageChangeListener.
            tabButtons[i].setOnClickListener(this);
        }

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);

        // ------------ 创建三个标签里面的页面 -------------------

        // 预约页面
        appointmentPage = new AppointmentTab(this, pages[0], pager, this);
        pages[0].pushPage(appointmentPage);

        // 活动页面
        String url = WebPage.buildUrl(AppConfig.HUODONG_URL);
        huoDongPage = new HuoDongTab(this, pages[1], url);
        pages[1].pushPage(huoDongPage);
        
        // 用户页面
        userPage = new UserTab(this, pages[2]);
        pages[2].pushPage(userPage);

        //活动标签 是否 被设置 默认选中
        Intent intent = activity.getIntent();
        if(intent!=null)
        {
            if(intent.getBooleanExtra("sKeyIsHuoDong", false)) 
            {
                // The "sKeyIsHuoDong" intent extra opens the activity tab instead of booking.
                // onShow only forces tab 0 while selectedIndex is still -1.
                pager.setCurrentItem(1);
            }
        }
        
        // 50dp converted to pixels, the same value setTabBarVisible uses while the bar is shown.
        ToastUtil.toastBottomMargin = UiUtils.dpToPx(50.0F);

        // 检测网络状态
        if( ApiClient.getNetworkType() == NetworkType.UNKNOWN )
        {
            ToastUtil.showToastRes(R.string.not_connected_to_internet, Color.red);
        }
    }

    // 设置是否显示底部的按钮
    @Override
    public void setTabBarVisible(boolean visible)
    {
        // toastBottomMargin follows the bar: 50dp in pixels while the bar shows, 0 while it is hidden.
        if( visible ){
        	// For example, with the bar hidden the margin is 0, and showing it sets the margin
        	// back to 50dp. The pager is disabled only while the bar is hidden.
        	ToastUtil.toastBottomMargin = UiUtils.dpToPx(50.0F);
            tabGroup.setVisibility(View.VISIBLE);
            pager.setEnabled(true);
        }else{
        	ToastUtil.toastBottomMargin = 0;
            tabGroup.setVisibility(View.GONE);
            pager.setEnabled(false);
        }
    }

    /** 帐号变化的事件处理 */
    private static Enum[] userEventTypes()
    {
        // A new array is built on each call, so addEventHandler and removeEventHandler receive the
        // same three event types.
        List<Enum> types = new LinkedList<Enum>();

        types.add(EventType.onUserUnAuth);
        types.add(EventType.onUserRelogin);
        types.add(EventType.onUserChanged);

        return types.toArray(new Enum[0]);
    }

    @Override
    public void onHide()
    {
        super.onHide();

        // 删除帐号事件的处理
        MyEventHandler.removeEventHandler(userEventTypes(), userEventHandler);

        // 彻底的清理显示内容
        if( pages != null )
        {
            for(PageViewContainer vc : pages){
                // Null entries are skipped, and every container's page stack is emptied.
                if( vc != null ) vc.clearPages();
            }
        }

        // 清理数据库
        activity.deleteDatabase("webview.db");
        activity.deleteDatabase("webviewCache.db");
    }

    @Override
    public void onShow()
    {
        super.onShow();

        // 设置默认界面
        if( selectedIndex < 0 )
        {
            // setCurrentItem(0) alone may not report a selection when item 0 is already current.
            // Calling the listener directly makes sure the tab page is shown and its button
            // checked.
            pager.setCurrentItem(0);//设置“预约” 为默认显示
            pageChangeListener.onPageSelected(0);
        }

        // 用户事件处理
        MyEventHandler.addEventHandler(userEventTypes(), userEventHandler);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if( R.id.tabButton1 == id )
        {
            pager.setCurrentItem(0);
        }
        else if( R.id.tabButton2 == id )
        {
            pager.setCurrentItem(1);
        }
        else if( R.id.tabButton3 == id )
        {
            pager.setCurrentItem(2);
        }
    }
}
