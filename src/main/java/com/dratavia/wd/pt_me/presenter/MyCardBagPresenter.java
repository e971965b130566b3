/*
 * Presenter contract for a card bag list with paging by type.
 */
package com.dratavia.wd.pt_me.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface MyCardBagPresenter extends IPresenter {
    void getListData(int type);

    void loadMoreData(int type);
}
