package com.garvira.vpn.proxy;

import androidx.viewpager2.widget.ViewPager2;

// Page change callback that does nothing when a page is selected.

public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Selecting a page triggers nothing, so other views stay unchanged when swiping.
     */
    @Override
    public void onPageSelected(int position) {
    }
}
