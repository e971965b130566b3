/*
 * Callback that fills in the swipe menu it is handed.
 */
package com.dratavia.wd.paibot.wallet.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
