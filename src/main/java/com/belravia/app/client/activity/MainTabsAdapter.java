/*
 * Presents MainTabsPage.pages to the pager, one container per item. Each container view is both
 * the page added to the pager and the key object it returns. isViewFromObject can therefore
 * compare by identity, and destroyItem removes the same container by position.
 */
package com.belravia.app.client.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class MainTabsAdapter
    extends PagerAdapter
{
    final MainTabsPage owner;

    MainTabsAdapter(MainTabsPage owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean isViewFromObject(View view, Object item)
    {
        return view == item;
    }

    @Override
    public int getCount()
    {
        // Returns 0 while pages is null; once filled, the count is the array length of three.
        return owner.pages == null ? 0 : owner.pages.length;
    }

    @Override
    public void destroyItem(ViewGroup container,
            int position, Object object)
    {
        container.removeView(owner.pages[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        MainPageViewContainer tabContainer = owner.pages[position];
        container.addView(tabContainer);
        return tabContainer;
    }
}
