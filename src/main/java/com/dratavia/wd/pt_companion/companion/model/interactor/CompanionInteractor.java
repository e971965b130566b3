/*
 * Declares the companion screen's model. Plain getters and checks read and reset the current
 * child, test for stored new reports and check bind state. loadIndexData and loadChildList deliver
 * their results through callbacks. The apply notice, giving up the apply, checking bind status and
 * binding the super manager are returned as RxJava Observables for the caller to use.
 */
package com.dratavia.wd.pt_companion.companion.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.ArrayList;

import rx.Observable;

public interface CompanionInteractor extends IInteractor {
    /**
     * 清除宝贝信息
     */
    void clearCurrentChildInfo();

    /**
     * 获取当前宝宝的bean类对象
     * @return
     */
    ChildInfo getCurrentChildInfo();

    /**
     * 获取当前的宝贝
     * @return
     */
    String getCurrentChildId();

    /**
     * 检查是否保存有新的报告单
     * @return
     */
    boolean checkIfHasNewReport();

    /**
     * 判断是否为当前宝贝
     * @param childId
     * @return
     */
    boolean isCurrentChild(String childId);

    boolean checkIfNeedReloadChildList(String childId);

    void resetCurrentChildById(String s);

    void loadIndexData(BaseCallback<ChildIndex> callback);

    /**
     * Unlike loadIndexData, this takes a SimpleBaseCallback whose payload is an ArrayList of
     * ChildInfo rather than a BaseCallback.
     */
    void loadChildList(SimpleBaseCallback<ArrayList<ChildInfo>> simpleBaseCallback);

    /**
     * 发送申请通知
     */
    Observable<RetrofitAwfulBean> sendApplyNotice();

    /**
     * 拒绝管理员关系
     * @return
     */
    Observable<CommonBindResponse> giveUpApply();


    /**
     * check bind status
     * @return
     */
    Observable<CheckBindResult> checkBindStatus();

    /**
     * 得到家庭关系
     * @return
     */
    String getAdminRelationShip();

    /**
     * 绑定超级管理员
     * @return
     */
    Observable<CommonBindResponse> bindSuperManager();

    boolean currentChildIsBind();

}
