/*
 * Backs the family-member screen for one child. initData resolves the child from the bundle or the
 * cached child list, and fixes the child uid, name, avatar, relationship and share link that every
 * later call reads. getBindParentList fetches the bound relatives and reorders them into one
 * display list, with the primary guardian first and the current user added. It also sets the flag
 * that checkIsSuperManager reports. handleAuthorize and bindHandle send signed requests that act
 * as admin on another user, and addShareListener wires the share popup to the link built in
 * initData.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindParentListInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulList;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.share.OnShareClickListener;
import com.dratavia.wd.share.SharePopupWindow;
import com.dratavia.wd.share.ShareTools;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/** 亲友model实现 */
public class BindParentListInteractorImpl extends BaseInteractorImpl implements BindParentListInteractor {

    /**
     * Uid of the logged-in user, read again on every initData call.
     */
    private String parent_uid;
    private String child_uid;
    private String child_name;
    /**
     * Set to the current user's uid only once a ChildInfo is resolved, then sent as the acting
     * admin by handleAuthorize and bindHandle.
     */
    private String admin_uid;
    /**
     * Set to true by initData (when a bundle is given) and at the start of each list fetch;
     * cleared only when a fetched entry has bind "1".
     */
    private boolean isSuperManager;
    private String cover_pic;            //孩子的头像
    private ChildInfo childInfo;
    /**
     * Copied from ChildInfo's relationship id; placed on the injected "me" entry and sent as
     * admin_relationship.
     */
    private String relationship;    //主管理员和宝宝的关系

    //分享参数
    private String title;            //分享标题
    private String sub_title;        //分享副标题
    /**
     * Built once in initData from the child uid and name; addShareListener's handlers read it, so
     * initData must run first.
     */
    private String link_url;            //分享链接

    /**
     * Must run before the other methods, which read the child fields set here; with a null bundle
     * only parent_uid is set.
     */
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            childInfo = (ChildInfo) bundle.getSerializable("bundle_child_info");
            if (childInfo == null) {//没有传入childInfo时按child_uid从缓存的孩子列表中查找
                // Fallback lookup: the bundle's uid (empty if absent) is compared with each cached
                // child's cid, and the first match wins.
                child_uid = bundle.getString("child_uid", "");
                List<ChildInfo> childInfoList = DiscCacheUtils.getCachedChildList();
                if (childInfoList != null && !childInfoList.isEmpty())
                    for (ChildInfo childInfo : childInfoList) {
                        if (childInfo.getCid().equals(child_uid)) {
                            this.childInfo = childInfo;
                            break;
                        }
                    }
            }
            // Only a resolved ChildInfo fills name, avatar, relationship and admin_uid; if none
            // matched, child_uid keeps the bundle value and the others stay null.
            if (childInfo != null) {
                child_uid = childInfo.getCid();
                child_name = childInfo.getNick_name();
                cover_pic = childInfo.getAvatar();
                relationship = childInfo.getRelationship_id();
                admin_uid = parent_uid;
            }
            //设置二维码的链接地址
            link_url = handleUrl(BaseApi.Url.HTML_SHARE_QR);
            isSuperManager = true;
        }
    }

    /**
     * 获取绑定的亲友列表
     *
     * @param callback 回调接口
     */
    public void getBindParentList(final BaseCallback<List<BindParent>> callback) {
        // Reset before each fetch, so the flag reflects only the latest response.
        isSuperManager = true;
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);
        // The sign covers the four fields above and is added afterwards; any field put in after
        // this line would not be signed.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<RetrofitAwfulList<List<BindParent>>> call = RetrofitManager.getBindManageApi().bindParentList(mParams);
        HttpHelper.getInstance().newCallForAwfulList(call, new ApiCallback<List<BindParent>>() {
            public void onSuccess(boolean isApiSuccess, List<BindParent> response) {
                List<BindParent> parentList = new ArrayList<>();
                List<BindParent> requestList = new ArrayList<>();
                BindParent superParent = new BindParent();

                // Local entry for the current user, marked authorized and unbound; it becomes the
                // primary entry only if no server entry has bind "1".
                BindParent meParent = new BindParent();
                BindParent.ParentInfo parentInfo = new BindParent.ParentInfo();
                parentInfo.setAvatar(AccountHelper.getCurrentUserInfo().getHead_img());
                parentInfo.setNickname("我");
                parentInfo.setPhone_num("+86 " + AccountHelper.getCurrentMobile());
                meParent.setParent_info(parentInfo);
                meParent.setRelationship(relationship);
                meParent.setBind("0");
                meParent.setAuthorize("1");

                // Partitions the server list: bind "1" is the primary guardian (a later one
                // replaces an earlier one), authorize "1" entries are authorized relatives, and
                // the rest are pending requests.
                for (BindParent parent : response) {
                    if (parent.getBind().equals("1")) {    //此方式获取主监护人
                        superParent = parent;
                        isSuperManager = false;
                    } else if (parent.getAuthorize().equals("1")) {   //任意状态的已授权人
                        parentList.add(parent);
                    } else {                                          //任意状态的请求人
                        requestList.add(parent);
                    }
                }

                // Example: [A bind 1, B authorized, C pending] gives [A, me, B] with the flag
                // false; [B, C] gives [me with bind 1, B, C] with the flag true. Pending requests
                // are listed only in the second case.
                if (isSuperManager) {    //如果当前用户是主监护人，把自己展示在第一个
                    meParent.setBind("1");
                    superParent = meParent;
                    parentList.addAll(requestList);
                    parentList.add(0, superParent);    //自己位0
                } else {
                    parentList.add(0, meParent);
                    parentList.add(0, superParent);
                }
                // Only the combined list reaches the callback; the empty-result and completion
                // hooks do nothing.
                callback.refreshData(parentList);
            }

            public void onSuccessEmpty() {

            }

            // A failure only shows the message; the displayed list is left as it was.
            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            public void onCompleted(boolean isApiSuccess, String errMsg) {

            }
        });
    }


    /**
     * 拒绝和同意专属权限
     *
     * @param handle_uid 请求用户uid
     * @param handle_type 操作类型
     * @param callback 回调接口
     */
    public void handleAuthorize(String handle_uid, String handle_type, final BaseCallback<CommonBindResponse> callback) {
        // Acts as admin_uid on handle_uid's request; handle_type is passed through unchanged, and
        // the response goes straight to the callback.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("admin_uid", admin_uid);
        mParams.put("handle_uid", handle_uid);
        mParams.put("handle_type", handle_type);
        // Null when initData resolved no ChildInfo.
        mParams.put("admin_relationship", relationship);
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().handleAuthorize(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            public void onSuccess(boolean isApiSuccess, CommonBindResponse response) {
                callback.refreshData(response);
            }

            public void onSuccessEmpty() {

            }

            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            public void onCompleted(boolean isApiSuccess, String errMsg) {

            }
        });
    }

    /**
     * 拒绝和同意专属权限
     *
     * @param handle_uid 请求用户uid
     * @param action 操作类型
     * @param callback 回调接口
     */
    public void bindHandle(String handle_uid, String action, final BaseCallback<CommonBindResponse> callback) {
        // Same signed admin request shape as handleAuthorize, but sent to the bind endpoint with
        // an action field and no admin relationship.
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("admin_uid", admin_uid);
        mParams.put("handle_uid", handle_uid);
        mParams.put("child_uid", child_uid);
        mParams.put("action", action);
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().bindHandle(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            public void onSuccess(boolean isApiSuccess, CommonBindResponse response) {
                callback.refreshData(response);
            }

            public void onSuccessEmpty() {

            }

            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            public void onCompleted(boolean isApiSuccess, String errMsg) {

            }
        });
    }

    /**
     * Reflects the last finished list fetch; before any fetch it is true only if initData received
     * a bundle.
     */
    public boolean checkIsSuperManager() {
        return isSuperManager;
    }

    /**
     * 处理分享的链接
     *
     * @param urlPrefix 链接前缀
     */
    private String handleUrl(String urlPrefix) {
        // Values are appended as they are, without encoding; for example prefix P, uid 12 and name
        // Tom give P?cid=12&nick_name=Tom.
        String url = urlPrefix;
        String child_uid = "cid=" + this.child_uid;
        String nick_name = "&nick_name=" + child_name;
        return url + "?" + child_uid + nick_name;
    }

    /**
     * 分享功能
     *
     * @param mSharePopupWindow 分享弹窗
     * @param mContext 分享上下文
     */
    public void addShareListener(SharePopupWindow mSharePopupWindow, final Context mContext) {
        // Reset on each call, because onQQZone may overwrite sub_title.
        title = "hello！孩子的成长需要你的共同参与";
        sub_title = "赶快来关注孩子的成长吧！";
        // Each handler reads the fields when it is clicked, so later changes to title, sub_title,
        // cover_pic or link_url are picked up.
        mSharePopupWindow.setOnShareClickListener(false, true, new OnShareClickListener() {
            // The boolean selects the WeChat target: true here, false in onWechatFriend; the QQ
            // handlers below use the same pattern.
            public void onWechat() {
                ShareTools.wechatWebShare(mContext, true, title, sub_title, cover_pic, link_url);
            }

            public void onWechatFriend() {
                ShareTools.wechatWebShare(mContext, false, title, sub_title, cover_pic, link_url);
            }

            public void onQQFriend() {
                ShareTools.OnQQZShare(mContext, true, title, sub_title, cover_pic, link_url);
            }

            public void onQQZone() {
                // The replacement stays in the field, so later shares also use it.
                sub_title = StringUtils.isEmpty(sub_title) ? " " : sub_title;    //空间副标题不能为空
                ShareTools.OnQQZShare(mContext, false, title, sub_title, cover_pic, link_url);
            }

            public void onSinaWeibo() {
                // Weibo receives no subtitle.
                ShareTools.OnWeiboShare(mContext, title, cover_pic, link_url);
            }

            public void onCopyUrl() {
                // Copies only the link, not the title.
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(link_url);
                ToastUtils.showToastShort(mContext, "复制成功");
            }
        }, link_url);
    }
}
