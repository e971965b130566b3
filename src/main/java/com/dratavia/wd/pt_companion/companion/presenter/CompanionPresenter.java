/*
 * Declares the operations a companion screen's view asks of its presenter: loading and refreshing
 * the child list and a child's index data, handling bind and permission requests, and opening
 * screens for the selected child.
 */
package com.dratavia.wd.pt_companion.companion.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface CompanionPresenter extends IPresenter {

    void loadChildList();

    void loadChildList(String cid);

    void refreshChildList(String cid);

    void loadChildIndexData();

    void refreshChildIndex();

    void resendApplyNotice();

    void bindSuperManager();

    void giveUpApply();

    void changeSelectedChild(String cid);


    void scanChildCode();

    void qrCodeAny();

    void gotoProductDetail(String goods_id, String goods_appid, String goodName);

    void lookUpReportCard();

    void gotoParentCenter();


    void onPermissionApplyResult(String cid);

    void onPaiBandRelease();

    void checkReportStatus();

    void activeProduct();
}
