// Stand-in for com.sunnybear.library (not served by any registry): a tap on a banner page; view is the banner's ViewPager.
package com.sunnybear.library.view.viewpager.banner.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
