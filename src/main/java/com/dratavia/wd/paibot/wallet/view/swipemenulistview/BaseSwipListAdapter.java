/*
 * Base list adapter in which every row can be swiped unless a subclass overrides that per
 * position.
 */
package com.dratavia.wd.paibot.wallet.view.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
