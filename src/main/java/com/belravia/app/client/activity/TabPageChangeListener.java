/*
 * Keeps MainTabsPage in step with the pager. On each selection it hides the old tab's current page
 * and shows the new tab's current page. It then stores selectedIndex, checks the matching radio
 * button and has the activity update its back button.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.belravia.app.client.R;

import mylib.ui.Page;
import mylib.ui.PageViewContainer;

final class TabPageChangeListener
    implements OnPageChangeListener
{
    final MainTabsPage owner;

    TabPageChangeListener(MainTabsPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position,
            float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // 显示指定的页面
        if( owner.selectedIndex >= 0 )
        {
            Page page = owner.pages[owner.selectedIndex].getCurrentPage();
            if( page != null ) page.onHide();
        }

        final PageViewContainer newPage = owner.pages[position];
        Page page = newPage.getCurrentPage();
        if( page != null ) page.onShow();

        owner.selectedIndex = position;
        // Checking the button here keeps the bar correct when the change came from a swipe rather
        // than a button tap. A position outside 0 to 2 checks nothing.
        if(position==0)owner.tabGroup.check(R.id.tabButton1);
        else if(position==1)owner.tabGroup.check(R.id.tabButton2);
        else if(position==2)owner.tabGroup.check(R.id.tabButton3);
        owner.activity.updateBackButton();
    }
}
