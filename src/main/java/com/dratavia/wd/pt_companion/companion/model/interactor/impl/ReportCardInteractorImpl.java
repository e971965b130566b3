/*
 * Pages through locally stored push messages of one type for one child. initData must run first:
 * it reads the child id from the bundle and obtains the database manager. refreshCards and
 * loadMoreCards each read the page at nowPage, reverse the order the database manager returned,
 * and advance nowPage only when rows came back.
 */
package com.dratavia.wd.pt_companion.companion.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.pt_companion.companion.model.interactor.ReportCardInteractor;

import java.util.Collections;
import java.util.List;

public class ReportCardInteractorImpl extends BaseInteractorImpl implements ReportCardInteractor {

    private MessageDBMangaer dbMangaer;
    private String childId;
    /**
     * Next page to read; reset to 0 only in initData, so refreshCards continues from the current
     * page rather than restarting.
     */
    private int nowPage;
    private final int data_type = 1;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            childId = bundle.getString("bundle_child_info");
        }
        // A missing bundle or key gives "", so queries always get a non-null child id.
        if (childId == null) {
            childId = "";
        }

        nowPage = 0;
        dbMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
    }

    @Override
    public void refreshCards(BaseCallback<List<PushMessageDB>> callback) {
        List<PushMessageDB> list = dbMangaer.getMessageByTypeAndCid(data_type,
                childId, nowPage);

        if (list == null || list.isEmpty()) {
            callback.showEmptyView();
        } else {
            Collections.reverse(list);
            nowPage++;
            callback.refreshData(list);
        }
    }

    @Override
    public void loadMoreCards(BaseCallback<List<PushMessageDB>> callback) {
        List<PushMessageDB> list = dbMangaer.getMessageByTypeAndCid(data_type,
                childId, nowPage);

        if (list != null && !list.isEmpty()) {
            Collections.reverse(list);
            nowPage++;
        }
        // Unlike refreshCards, a null or empty page goes straight to loadMoreData instead of
        // triggering the empty view, and nowPage stays where it was.
        callback.loadMoreData(list);
    }
}
