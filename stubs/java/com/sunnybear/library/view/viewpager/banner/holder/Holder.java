// Stand-in for com.sunnybear.library (not served by any registry): makes and fills one banner page.
package com.sunnybear.library.view.viewpager.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
