/*
 * Loads the user's child list and the selected child's home data through the Retrofit API wrapper,
 * and tracks which child is current. A successful list load caches the list, then picks the
 * current child, preferring the id saved in AccountHelper. Most later calls read that current
 * child, so loadChildList (or resetCurrentChildById) normally has to run first. Selection changes
 * go through saveCurrentChildInfo or clearCurrentChildInfo, which keep the in-memory child and the
 * saved id in step. The bind-management calls build a parameter map, sign it with the secret key,
 * and return an Observable that runs on the io scheduler and delivers on the main thread.
 */
package com.dratavia.wd.pt_companion.companion.model.interactor.impl;

import android.text.TextUtils;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.pt_companion.companion.model.interactor.CompanionInteractor;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanionInteractorImpl extends BaseInteractorImpl implements CompanionInteractor {
    private ChildIndex childIndex;      // 当前宝贝首页数据
    /**
     * Set only through saveCurrentChildInfo and cleared only through clearCurrentChildInfo;
     * childInfoList is replaced only by a successful loadChildList.
     */
    private ChildInfo currentChildInfo = null;    //当前宝贝信息
    private List<ChildInfo> childInfoList = null;       // 宝贝信息列表

    // 获取宝贝列表
    @Override
    public void loadChildList(final SimpleBaseCallback<ArrayList<ChildInfo>> callback) {
        Map<String, String> params = ParamsBuilder.start().build();
        Call<RetrofitBean<ArrayList<ChildInfo>>> call = RetrofitManager.getWeiDuApi().getMyChildren(params);
        HttpHelper.getInstance().newCall(call, new ApiCallback<ArrayList<ChildInfo>>() {
            @Override
            public void onSuccess(boolean isInfoChanged, ArrayList<ChildInfo> response) {
                // The list is stored and cached before the empty check, so an empty response still
                // replaces any earlier list; the current child is chosen before refreshData so the
                // callback can already read it.
                childInfoList = response;
                DiscCacheUtils.cacheChildList(response);
                if (!response.isEmpty()) {
                    initCurrentChildInfo();
                    callback.refreshData(response);
                } else {
                    callback.showEmptyView();
                }
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isInfoChanged, String response) {
                callback.complete();
            }
        }, getClass().getSimpleName());
    }

    // 获取首页数据
    @Override
    public void loadIndexData(final BaseCallback<ChildIndex> callback) {
        // Without a current child nothing is requested and the callback is never invoked; an empty
        // success and the completion are also ignored here, so only data or an error view reach
        // the callback.
        if (currentChildInfo != null) {
            Map<String, String> params = ParamsBuilder.start()
                    .put("cid", currentChildInfo.getCid())
                    .build();
            Call<RetrofitBean<ChildIndex>> call = RetrofitManager.getWeiDuApi().getChildIndex(params);
            HttpHelper.getInstance().newCall(call, new ApiCallback<ChildIndex>() {
                @Override
                public void onSuccess(boolean isInfoChanged, ChildIndex response) {
                    childIndex = response;
                    callback.refreshData(childIndex);
                }

                @Override
                public void onSuccessEmpty() {

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    callback.showErrorView();
                }

                @Override
                public void onCompleted(boolean isInfoChanged, String response) {

                }
            }, getClass().getSimpleName());
        }
    }

    /**
     * 当前用户放弃申请
     *
     * @return
     */
    @Override
    public Observable<CommonBindResponse> giveUpApply() {
        // The child id here comes from the id saved in AccountHelper rather than from
        // currentChildInfo; the sign is computed over the four entries before the sign itself is
        // added.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", AccountHelper.getCurrentChildId());
        mParams.put("parent_uid", AccountHelper.getCurrentUid());
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        return RetrofitManager.getBindManageApi().cancelBind(mParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 重设currentChildInfo
    @Override
    public void resetCurrentChildById(String childId) {
        // Matches by cid against the last loaded list; if the list was never loaded or no entry
        // matches, the current child stays unchanged.
        if (childInfoList != null) {
            for (int i = 0; i < childInfoList.size(); i++) {
                ChildInfo childInfo = childInfoList.get(i);
                if (childInfo.getCid().equals(childId)) {
                    saveCurrentChildInfo(childInfo);
                    return;
                }
            }
        }
    }

    /**
     * 提醒审核人员及时审核
     *
     * @return
     */
    @Override
    public Observable<RetrofitAwfulBean> sendApplyNotice() {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        // Reads currentChildInfo directly, so a current child must already be selected before this
        // call.
        mParams.put("child_uid", currentChildInfo.getCid());
        mParams.put("parent_uid", AccountHelper.getCurrentUid());
        String nickName = currentChildInfo.getNick_name();
        // If encoding throws, the raw nickname stays in place and is what gets signed.
        try {
            nickName = URLEncoder.encode(nickName, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mParams.put("child_nick_name", nickName);
        ChildInfo.AdminInfo adminInfo = currentChildInfo.getAdmin_info();
        // admin_uid is part of the signed parameters only when the child has admin info.
        if (adminInfo != null) {
            mParams.put("admin_uid", adminInfo.getAdmin_uid());
        }
        mParams.put("relation_ship", currentChildInfo.getRelationship_id());
        // The sign is computed while child_nick_name holds the URL-encoded value; the entry is
        // then overwritten with the raw nickname before the request is built.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        mParams.put("child_nick_name", currentChildInfo.getNick_name());
        return RetrofitManager.getBindManageApi().resendApplyNotice(mParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 超管绑定
     *
     * @return
     */
    @Override
    public Observable<CommonBindResponse> bindSuperManager() {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("device_id", GlobalApplication.app_device_id);
        mParams.put("parent_uid", AccountHelper.getCurrentUid());
        mParams.put("child_uid", currentChildInfo.getCid());
        mParams.put("relation_ship", currentChildInfo.getRelationship_id());
        mParams.put("just_bind", "true");
        String nickName = currentChildInfo.getNick_name();

        // Same order as sendApplyNotice: the sign covers the URL-encoded nick_name, then the entry
        // is set back to the raw nickname before sending; just_bind is always "true" here.
        String encodeNickName = URLEncoder.encode(nickName);
        mParams.put("nick_name", encodeNickName);
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        mParams.put("nick_name", nickName);
        return RetrofitManager.getBindManageApi().bind(mParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public boolean isCurrentChild(String cid) {
        // A null or empty cid returns false before any comparison, as does having no current
        // child.
        return !TextUtils.isEmpty(cid) && currentChildInfo != null && cid.equals(currentChildInfo.getCid());
    }

    @Override
    public boolean currentChildIsBind() {
        // A child counts as bound unless its is_applying flag is exactly 1; e.g. 0 or 2 give true,
        // while no current child gives false.
        return currentChildInfo != null && currentChildInfo.getIs_applying() != 1;
    }

    @Override
    public String getAdminRelationShip() {
        // Requires a current child; falls back to the fixed label when it has no admin info,
        // otherwise the admin relationship id is mapped by AccountHelper.getIdentity.
        ChildInfo.AdminInfo adminInfo = currentChildInfo.getAdmin_info();
        if (adminInfo == null) {
            return "其他";
        } else {
            return AccountHelper.getIdentity(adminInfo.getAdmin_relationship_id());
        }
    }

    @Override
    public ChildInfo getCurrentChildInfo() {
        return currentChildInfo;
    }

    /**
     * 更新当前显示的宝贝课程sdk
     *
     * @param childId
     * @return
     */
    @Override
    public boolean checkIfNeedReloadChildList(String childId) {
        // Returns false only when childId is non-empty and already current; otherwise true, and a
        // match in the loaded list also becomes current. E.g. current A, list [A, B]: "A" gives
        // false, "B" switches to B and gives true, "C" keeps A and gives true, "" gives true with
        // no change.
        if (!TextUtils.isEmpty(childId)) {
            // 判断当前宝贝是否为推送的宝贝
            if (currentChildInfo != null && childId.equals(currentChildInfo.getCid())) {
                return false;
            } else if (childInfoList != null) {
                // 获取本地的当前宝贝
                for (int i = 0; i < childInfoList.size(); i++) {
                    ChildInfo info = childInfoList.get(i);
                    if ((info != null) && childId.equals(info.getCid())) {
                        saveCurrentChildInfo(info);
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取当前宝贝cid
     *
     * @return
     */
    @Override
    public String getCurrentChildId() {
        // Returns an empty string instead of null when no child is selected.
        return currentChildInfo != null ? currentChildInfo.getCid() : "";
    }

    private void saveCurrentChildInfo(ChildInfo childInfo) {
        currentChildInfo = childInfo;
        // Persisting the id lets initCurrentChildInfo restore the same child after the next list
        // load, and lets the calls that read AccountHelper's saved id use it.
        AccountHelper.saveCurrentChildId(currentChildInfo.getCid());
    }

    /**
     * Picks the current child from the fresh list: the entry whose cid equals the saved id wins;
     * with no saved id the first entry is taken at once; if the saved id is absent, the first
     * entry is the fallback. E.g. saved "B", list [A, B] gives B; saved "Z" gives A.
     */
    private void initCurrentChildInfo() {
        ChildInfo firstBindChildInfo = null;
        String childId = AccountHelper.getCurrentChildId();
        if (childInfoList != null && !childInfoList.isEmpty()) {
            for (int i = 0, size = childInfoList.size(); i < size; i++) {
                ChildInfo childInfo = childInfoList.get(i);
                if (childId.equals(childInfo.getCid())) {
                    saveCurrentChildInfo(childInfo);
                    return;
                } else if (firstBindChildInfo == null) {
                    firstBindChildInfo = childInfo;
                    if (TextUtils.isEmpty(childId)) {
                        saveCurrentChildInfo(childInfo);
                        return;
                    }
                }

            }
            if (firstBindChildInfo != null) {
                saveCurrentChildInfo(firstBindChildInfo);
            } else {
                clearCurrentChildInfo();
            }
        }
    }

    /**
     * 清空当前宝贝信息
     */
    @Override
    public void clearCurrentChildInfo() {
        currentChildInfo = null;
        // Saving "" rather than removing the id means later reads see an empty string, which
        // initCurrentChildInfo treats as taking the first child.
        AccountHelper.saveCurrentChildId("");
    }

    @Override
    public boolean checkIfHasNewReport() {
        // Uses the saved child id, not currentChildInfo, to form the key; e.g. id "42" reads
        // has_new_report_message_42, defaulting to false when unset.
        String childId = AccountHelper.getCurrentChildId();
        return PreferenceUtils.getValue("has_new_report_message_" + childId, false);
    }

    /**
     * 检测微阅的绑定状态
     *
     * @return
     */
    @Override
    public Observable<CheckBindResult> checkBindStatus() {
        // Unlike the other bind calls, appid comes from AccountApi.APP_ID and the child from the
        // saved id; the sign covers these four entries before sign is added.
        Map<String, String> params = new HashMap<>();
        params.put("parent_uid", AccountHelper.getCurrentUid());
        params.put("child_uid", AccountHelper.getCurrentChildId());
        params.put("token", AccountHelper.getCurrentToken());
        params.put("appid", AccountApi.APP_ID);
        String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
        params.put("sign", sign);
        return RetrofitManager.getBindManageApi().checkBindStatus(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
