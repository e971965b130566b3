/*
 * Declares the presenter for the list of parents bound to a child: loading saved state and the
 * list, approving or handling another user's binding by uid, checking super-manager status, and
 * attaching share handling to a popup.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.share.SharePopupWindow;

/**
 * 绑定列表
 */
public interface BindParentListPresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    void getBindParentList();

    /**
     * 审核别人获或者审核主监护人权限
     *
     * @param handle_uid  对方id
     * @param handle_type 审核级别 主监护人或者副监护人
     */
    void handleAuthorize(String handle_uid, String handle_type);

    void addShareListener(SharePopupWindow mSharePopupWindow, Context mContext);

    void bindHandle(String handle_uid, String action);

    void checkIsSuperManager();
}
