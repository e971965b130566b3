// Stand-in for com.sunnybear.library (not served by any registry): the ViewPager inside a ConvenientBanner.
package com.sunnybear.library.view.viewpager.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.sunnybear.library.view.viewpager.banner.adapter.CBPageAdapter;

public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    @Override
    public CBPageAdapter getAdapter() {
        return (CBPageAdapter) super.getAdapter();
    }
}
