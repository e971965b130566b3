package com.dratavia.wd.pt_companion.companion.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.db.entity.PushMessageDB;

import java.util.List;

/**
 * 成绩单列表界面View
 */
public interface ReportCardView extends IView{



    /**
     * 刷新成绩单界面
     * @param messageDBs
     */
    void refreshCards(List<PushMessageDB> messageDBs);

    /**
     * 加载更多成绩单
     * @param messageDBs
     */
    void loadMoreCards(List<PushMessageDB> messageDBs);

    /**
     * 没有成绩单的时候
     */
    void showEmptyView();
}
