/*
 * Declares the report card model. initData receives the saved instance Bundle, and refreshCards
 * and loadMoreCards deliver lists of PushMessageDB entries through a BaseCallback.
 */
package com.dratavia.wd.pt_companion.companion.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.db.entity.PushMessageDB;

import java.util.List;

public interface ReportCardInteractor extends IInteractor {

    /**
     * 刷新数据
     */
    void refreshCards(BaseCallback<List<PushMessageDB>> baseCallback);

    /**
     * 获取更多数据
     */
    void loadMoreCards(BaseCallback<List<PushMessageDB>> baseCallback);


    void initData(Bundle savedInstanceState);
}
