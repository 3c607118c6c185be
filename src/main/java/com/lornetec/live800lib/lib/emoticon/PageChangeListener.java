/*
 * Updates the page indicator whenever a page is selected, passing the new page index and the
 * view's page count. The scrolling and scroll-state callbacks are left empty.
 */
package com.lornetec.live800lib.lib.emoticon;

import androidx.viewpager.widget.ViewPager;

/**
 * 翻页时更新页码指示
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final EmotioinView view;

    PageChangeListener(EmotioinView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        view.updateIndicator(position, view.pageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
