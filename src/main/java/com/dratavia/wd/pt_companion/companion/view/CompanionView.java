package com.dratavia.wd.pt_companion.companion.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;

import java.util.List;

/**
 * 亲伴主页面
 */
public interface CompanionView extends IView {
    /**
     * 没有关注的小孩儿，显示无关注的小孩儿页面
     */
    void noChildYet();

    /**
     * 显示绑定超级管理员
     */
    void showBindSuperManager();

    /**
     * 绑定亲伴放弃申请超级管理员失败
     * @param msg
     */
    void giveUpFailed(String msg);

    /**
     * 绑定超级管理员失败
     * @param msg
     */
    void bindSuperManagerFailed(String msg);

    /**
     * 刷新已经绑定管理员的小孩的信息
     * @param childInfo
     */
    void refreshBindChildView(ChildInfo childInfo);

    /**
     * 刷新等待管理员审核的页面
     * @param childInfo
     */
    void refreshWaitingPermissionView(ChildInfo childInfo, String childName);

    /**
     * 打开扫一扫界面
     *
     * @param childInfo
     */
    void startScanChildCode(ChildInfo childInfo);

    /**
     * 打开家长中心
     *
     * @param childInfo
     */
    void startParentCenter(ChildInfo childInfo);

    /**
     * 重新拉取小孩列表
     */
    void reloadChildList();

    /**
     * 亲伴绑定超级管理员成功
     */
    void bindSuperManagerSuccess();

    /**
     * 加载完小孩信息调用，关闭刷新模块
     */
    void hideLoading();

    /**
     * 页面切换的时候，重新加载小孩的信息
     */
    void loadChildIndex();

    /**
     * 小孩的信息刷新成功
     * @param beans
     */
    void refreshChildIndexSuccess(boolean hasNewReportMessage,List<ChildIndex.ChartBean> beans, List<ChildIndex.ActiveGoodsBean> productBeans);

    /**
     * 加载小孩信息失败
     * @param msg
     */
    void onChildIndexLoadFailed(String msg);

    /**
     * 关闭loading界面，加载列表失败
     */
    void onChildListLoadFailed();

    /**
     * 没有网络时调用
     */
    void requestFailedOfNetWork();

    /**
     * 显示成绩单的红点
     */
    void showNewReportDot();

    /**
     * 打开成绩单详情页面
     * @param childId
     */
    void startReportCard(String childId);

    /**
     * 隐藏没有阅读的成绩单红点
     */
    void hideNewReportDot();

    /**
     * 重新申请通知
     * @param childId
     */
    void resendApplySuccess(String childId);

    /**
     * 重新申请失败
     * @param msg
     */
    void resendApplyFailed(String msg);

    /**
     * 打开激活产品注册界面
     * @param childId
     */
    void startActiveProduct(String childId);

    /**
     * 跳转到产品详情页面
     * @param childId
     */
    void startProductDetail(String childId, String goodsId, String goodsName, String goodsIcon);

    /**
     * 激活码跳转用这个用这个方法
     * @param url
     */
    void startQrCodeAny(String url);

}
