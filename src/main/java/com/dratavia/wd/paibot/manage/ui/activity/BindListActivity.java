/*
 * Screen listing the children bound to a device, where the user picks one and signs in for them.
 * The rows are loaded at start, and a blank child is put in front of the loaded or failed list as
 * the first row. Row clicks go to the presenter, which calls back selectBindItem to highlight the
 * row and enable the complete button. The button starts a chain of steps: helpLogin, then
 * assistLoginNotice, then getServiceRelation, and finally isBindStepFirst plus a companion refresh
 * event, or a return to IndexActivity. Each navigation method finishes this activity.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.presenter.BindListPresenter;
import com.dratavia.wd.paibot.manage.presenter.impl.BindListPresenterImpl;
import com.dratavia.wd.paibot.manage.ui.adapter.BindListAdapter;
import com.dratavia.wd.paibot.manage.view.BindListView;
import com.dratavia.wd.pt_companion.GameDetailListActivity;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排排机管理-绑定用户管理-首页
 */

public class BindListActivity extends PTNavActivity<BindListPresenter> implements BindListView {

    public static final String PREFERENCE_BIND_STEP1_IS_FIRST = "preference_bind_step1_is_first";// 是否初次bind

    @Bind(R.id.rv_bind)
    BasicRecyclerView rv_bind;
    @Bind(R.id.btn_complete)
    LinearLayout btn_complete;
    private BindListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_bind_list;
    }

    @Override
    protected BindListPresenter createPresenter() {
        return new BindListPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The button stays inert until selectBindItem enables it, so helpLogin cannot start before
        // a row has been chosen.
        btn_complete.setClickable(false);
        // The adapter starts with no data, and rows only arrive through replaceAll in the load
        // callbacks.
        adapter = new BindListAdapter(mContext, null);
        rv_bind.setAdapter(adapter);
        addListener();
        // The intent extras reach the presenter before the first getBindList request.
        mPresenter.initData(getIntent().getExtras());
        loading.show();
        mPresenter.getBindList();
    }

    private void addListener() {
        // What a click means is decided by the presenter, and selectBindItem is how it asks for a
        // row to be highlighted.
        rv_bind.setOnItemClickListener(new OnItemClickListener<BindChild>() {

            @Override
            public void onItemClick(BindChild data, int position) {
                mPresenter.onBindItemClick(data, position);
            }
        });
    }

    @OnClick({R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // The spinner stays up across the whole chain: it is dismissed only in
                // helpLoginFailure or in the getServiceRelation callbacks.
                loading.show();
                mPresenter.helpLogin();
                break;
        }
    }

    @Override
    public void getBindListSuccess(List<BindChild> result) {
        loading.dismiss();
        // The passed-in list is changed in place: a blank child is inserted at index 0. For
        // example, two loaded children become three rows with the blank one first, so every click
        // position counts that row.
        BindChild bindChild = new BindChild();
        result.add(0, bindChild);
        adapter.replaceAll(result);
        rv_bind.setVisibility(View.VISIBLE);
    }

    @Override
    public void getBindListFailure(String msg) {
        loading.dismiss();
        // An empty message falls back to a generic network-error toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "网络异常");
        }
        // Even on failure the adapter gets the single blank row, so the list is still shown.
        List<BindChild> list = new ArrayList<>();
        BindChild bindChild = new BindChild();
        list.add(0, bindChild);
        adapter.replaceAll(list);
        rv_bind.setVisibility(View.VISIBLE);
    }

    @Override
    public void helpLoginSuccess() {
        /** 选择小孩后的通知接口 */
        mPresenter.assistLoginNotice();
    }

    @Override
    public void helpLoginFailure(String msg) {
        loading.dismiss();
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(mContext, msg);
        } else {
            ToastUtils.showToastShort(mContext, "网络异常");
        }
    }

    /** 选择小孩后的通知接口 */
    @Override
    public void loginNoticeSuccess() {
        mPresenter.getServiceRelation();
    }

    @Override
    public void loginNoticeFailure(String msg) {
        // Unlike the other failure handlers, this one has no fallback text, so an empty message
        // gives an empty toast.
        ToastUtils.showToastShort(mContext, msg);
        /** 不论失败与否都走成功流程 */
        mPresenter.getServiceRelation();
    }

    @Override
    public void getServiceRelationSuccess() {
        loading.dismiss();
        // The refresh event is posted with an empty payload under the tag
        // "event_refresh_companion".
        mPresenter.isBindStepFirst();
        EventBusHelper.post("", "event_refresh_companion");
    }

    @Override
    public void getServiceRelationFailure(String msg) {
        loading.dismiss();
        // A failure with exactly this text is handled like success. Any other message is shown in
        // a toast and the user is sent to IndexActivity.
        if ("已关联该服务号".equals(msg)) {
            mPresenter.isBindStepFirst();
            EventBusHelper.post("", "event_refresh_companion");
        } else {
            ToastUtils.showToastShort(mContext, msg);
            toIndex();
        }
    }

    @Override
    public void selectBindItem(int position) {
        // notifyDataSetChanged redraws every row, so the old highlight is cleared and the new one
        // drawn. The button is then enabled and given its active background.
        adapter.setClickPosition(position);
        adapter.notifyDataSetChanged();
        btn_complete.setClickable(true);
        btn_complete.setBackgroundResource(R.drawable.btn_assist_login);
    }


    @Override
    public void toCreateAndBind(String data_qrcode, SerialNumData serialNumData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_qrcode", data_qrcode);
        bundle.putSerializable("serialNumData", serialNumData);
        startActivity(CreateAndBindActivity.class, bundle);
        // This screen is closed so that Back does not return to it.
        finish();
    }

    @Override
    public void toIndex() {
        startActivity(IndexActivity.class);
        finish();
        // GuidanceLinkActivity is also closed through ActivityManager, so it is not left on the
        // back stack.
        ActivityManager.getInstance().finishActivity(GuidanceLinkActivity.class);
    }

    @Override
    public void toGameDetailList(String weidu_service_id, ServiceMessageList serviceMessageList) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_service_id", weidu_service_id);
        // The service details are added only when given, so the next screen may receive just the
        // id.
        if (serviceMessageList != null) {
            bundle.putSerializable("bundle_service_info", serviceMessageList);
        }
        startActivity(GameDetailListActivity.class, bundle);
        finish();
        ActivityManager.getInstance().finishActivity(GuidanceLinkActivity.class);
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
    }
}
