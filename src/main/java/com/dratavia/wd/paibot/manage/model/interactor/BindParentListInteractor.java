/*
 * Declares the model for the bound-parent list: three requests whose results come back through a
 * BaseCallback, a direct boolean check of whether the logged-in user is the super manager, and a
 * method that attaches share handling to a popup window.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.content.Context;
import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.share.SharePopupWindow;

import java.util.List;

/**
 * 绑定家长接口
 */
public interface BindParentListInteractor extends IInteractor {
    /**
     * 获取绑定家长列表接口
     */
    void getBindParentList(BaseCallback<List<BindParent>> callback);

    /**
     * 绑定处理接口
     *
     * @param uid      被处理用户ID
     * @param childUid 目标用户ID
     */
    void bindHandle(String uid, String childUid, BaseCallback<CommonBindResponse> callback);

    /**
     * 权限处理
     */
    void handleAuthorize(String authorUid, String uid, BaseCallback<CommonBindResponse> callback);

    /**
     * 添加分享监听
     */
    void addShareListener(SharePopupWindow pw, Context mContext);

    /**
     * 检测当前登录用户是否是超级管理员
     */
    boolean checkIsSuperManager();

    /**
     * Receives the Bundle the screen was opened with.
     */
    void initData(Bundle bundle);
}
