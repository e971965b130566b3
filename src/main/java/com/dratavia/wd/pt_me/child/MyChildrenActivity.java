/*
 * Shows a list of children in a grid where the user picks one, and in manage mode edits, deletes
 * or opens a QR code for each. The presenter loads the list and answers through showMyChildren,
 * deleteChildSuccess, showToast and the loading hooks. Event-bus handlers, subscribed by tag,
 * react to add, select, modify, delete and QR events by opening other screens or starting a
 * delete. childList is shared by the adapter and every handler, and a single add placeholder sits
 * in it only outside manage mode. The chosen child lives in selectChild and its id is posted when
 * the screen is left.
 */
package com.dratavia.wd.pt_me.child;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.guidance.ui.ChooseAddWayActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ModifyChildInfoActivity;
import com.dratavia.wd.pt_me.presenter.MyChildrenPresenter;
import com.dratavia.wd.pt_me.presenter.impl.MyChildrenPresenterImpl;
import com.dratavia.wd.pt_me.view.MyChildrenAdapter;
import com.dratavia.wd.pt_me.view.MyChildrenView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的宝贝 页面
 */
public class MyChildrenActivity extends PTNavActivity<MyChildrenPresenter> implements MyChildrenView {
    /**
     * Intent type that makes the screen a picker: the right nav action is hidden, the list is
     * loaded with argument 2, and any selection closes the screen at once.
     */
    public static final String TYPE_MAIN = "type_companion";
    public static final String TYPE_MYCHILD = "type_mychild";

    @Bind(R.id.gv_children_list)
    GridView gvChildrenList;

    //用于区分管理宝贝页面跟伴读计划
    private String type = TYPE_MYCHILD;
    //是否管理模式 否 false   是 true
    private boolean isManage = false;
    //添加项
    private ChildInfo addChild;
    //弹出框
    private SelectDialog mDialog;
    //child adapter
    private MyChildrenAdapter adapter;
    /**
     * Backing list handed to the adapter once. It is changed in place and followed by
     * notifyDataSetChanged, so replacing it with a new list would detach it from the grid.
     */
    private List<ChildInfo> childList = new ArrayList<>();
    //被选择的child，用于传回伴读计划页面
    private ChildInfo selectChild;
    //被删除的child，用于删除操作反馈成功后删除list中的child
    private ChildInfo deleteChild;


    //事件标签
    public static final String EVENT_ADD_CHILD = "event_add_child";
    public static final String EVENT_QR_CODE = "event_QR_code";
    public static final String EVENT_MODIFY_CHILD = "event_modify_child";
    public static final String EVENT_DELETE_CHILD = "event_delete_child";
    public static final String EVENT_SELECT_CHILD = "event_select_child";
    /**
     * Unlike the other tags, this event carries a String child id rather than a ChildInfo.
     */
    public static final String EVENT_MODIFY_CHILD_SUCCESS = "event_modify_child_success";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_children;
    }

    @Override
    protected MyChildrenPresenter createPresenter() {
        return new MyChildrenPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The extra may be absent, leaving type null. Every check calls equalsIgnoreCase on the
        // constant, so null takes the my-children path.
        this.type = getIntent().getStringExtra("type");
        // One placeholder instance with its add flag set. The same object is added and removed, so
        // the list holds at most the copy put there by these steps.
        addChild = new ChildInfo();
        addChild.setAdd(true);
        adapter = new MyChildrenAdapter(childList, this, type);
        gvChildrenList.setAdapter(adapter);
        gvChildrenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks do nothing in manage mode. Otherwise selection is exclusive: every item
                // is cleared before the clicked one is marked.
                if (!isManage) {
                    for (ChildInfo bean : childList) {
                        bean.setSelected(false);
                    }
                    childList.get(position).setSelected(true);
                    selectChild = childList.get(position);
                    adapter.notifyDataSetChanged();
                    // In picker mode the choice ends the screen, and onBackPressed reports the
                    // chosen id.
                    if (TYPE_MAIN.equalsIgnoreCase(type)) {
                        MyChildrenActivity.this.onBackPressed();
                    }
                }
            }
        });
        //对用户添加的孩子信息进行区分
        if (TYPE_MAIN.equalsIgnoreCase(type)) {
            navigation_bar.setRightVisibility(false);
            // Picker mode loads with argument 2 and the my-children mode with 0.
            mPresenter.getMyChildren(2);
        } else {
            navigation_bar.setRightVisibility(true);
            mPresenter.getMyChildren(0);
        }
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
        switchMode();
    }

    @Override
    public void onLeftAction() {
        onBackPressed();
    }

    /**
     * 切换管理/结束管理模式
     */
    private void switchMode() {
        // Leaving manage mode clears every edit flag and appends the placeholder, so the grid
        // again ends with the add item.
        if (isManage) {
            setLeftVisibility(true);
            setMainTitle(getString(R.string.mychild));
            setRightTitle(getString(R.string.manager));

            for (ChildInfo bean : childList) {
                bean.setEdit(false);
            }
            childList.add(addChild);
            adapter.notifyDataSetChanged();
        } else {
            setLeftVisibility(false);
            setMainTitle(getString(R.string.manage_child));
            setRightTitle(getString(R.string.manage_child_complete));

            // The placeholder is removed before edit flags are set, so it never shows edit
            // controls.
            childList.remove(addChild);

            for (ChildInfo bean : childList) {
                bean.setEdit(true);
            }
            adapter.notifyDataSetChanged();
        }
        // The flag flips last, so the branch above reads the mode being left.
        isManage = !isManage;
    }

    @Override
    public void showMyChildren(ChildInfo defaultSelectedChild, List<ChildInfo> childInfoList) {

        // A null list leaves both the grid and the current selection untouched.
        if (childInfoList != null) {

            // The presenter's default replaces any earlier choice, including one made before this
            // reload.
            this.selectChild = defaultSelectedChild;

            childList.clear();
            childList.addAll(childInfoList);
            // Loaded items take the current mode's edit state, so a reload during manage mode
            // keeps their edit controls.
            for (ChildInfo bean : childList) {
                bean.setEdit(isManage);
            }
            // The add tile is the last item after a load outside manage mode.
            if (!isManage) {
                childList.add(addChild);
            }

            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastShort(mContext, msg);
    }

    @Override
    public void deleteChildSuccess() {

        // deleteChild is set by the dialog's confirm handler just before the request, so this
        // reply removes that same item.
        childList.remove(deleteChild);

        //如果删除的是所选孩子，则需要重新赋值
        if (deleteChild == selectChild) {
            if (childList.size() > 0) {
                childList.get(0).setSelected(true);
                selectChild = childList.get(0);
            } else {
                selectChild = null;
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void dismissLoading() {
        loading.dismiss();
    }

    /**
     * 添加孩子
     */
    @Subcriber(tag = EVENT_ADD_CHILD)
    public void onEventAddChild(ChildInfo childInfo) {
        Bundle bundle = new Bundle();
        // Uses the same bundle key as the modify and QR handlers.
        bundle.putSerializable("bundle_child_info", childInfo);
        startActivity(ChooseAddWayActivity.class, bundle);
    }

    /**
     * 选择孩子
     */
    @Subcriber(tag = EVENT_SELECT_CHILD)
    public void onEventSelectChild(ChildInfo childInfo) {
        // Same exclusive selection as a grid click, but for a child delivered by event. It is
        // ignored in manage mode.
        if (!isManage) {
            for (ChildInfo bean : childList) {
                bean.setSelected(false);
            }
            childInfo.setSelected(true);
            selectChild = childInfo;
            adapter.notifyDataSetChanged();
            if (TYPE_MAIN.equalsIgnoreCase(type)) {
                MyChildrenActivity.this.onBackPressed();
            }
        }
    }

    /**
     * 删除孩子
     */
    @Subcriber(tag = EVENT_DELETE_CHILD)
    public void onEventDeleteChild(final ChildInfo childInfo) {
        mDialog = new SelectDialog(mContext, false) {
            @Override
            public void onLeftClick(View view) {
                // Offline, the dialog stays open and only a toast appears, so the user can confirm
                // again later.
                if (MyChildrenActivity.this.onNetworkIsAvailable()) {
                    MyChildrenActivity.this.mDialog.dismiss();
                    deleteChild = childInfo;
                    // The request is keyed by the child's cid and the current account uid, and
                    // deleteChildSuccess completes the removal on reply.
                    mPresenter.deleteChild(childInfo.getCid(), AccountHelper.getCurrentUid());
                } else {
                    ToastUtils.showToastShort(MyChildrenActivity.this, MyChildrenActivity.this.getString(R.string.no_network_tips));
                }
            }

            @Override
            public void onRightClick(View view) {
                MyChildrenActivity.this.mDialog.dismiss();
            }
        };
        mDialog.tv_des.setText("\u5220\u9664\u540e\u4f60\u5c06\u5931\u53bb\u5bf9\u5b69\u5b50\u7684\u7ba1\u7406\u6743\u9650\uff0c\u662f\u5426\u786e\u5b9a\u5220\u9664\uff1f");
        mDialog.tv_second.setText(getString(R.string.delete_child_cancel));
        mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        mDialog.tv_first.setText(getString(R.string.delete_child_ok));
        mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
        mDialog.show();
    }

    /**
     * 修改孩子
     */
    @Subcriber(tag = EVENT_MODIFY_CHILD)
    public void onEventModifyChild(ChildInfo childInfo) {
        // Marks the edited child as the selection, so onBackPressed reports it even if it was
        // never tapped. A later reload through showMyChildren replaces it with the presenter's
        // default.
        selectChild = childInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);
        startActivity(ModifyChildInfoActivity.class, bundle);
    }

    /**
     * 修改孩子成功
     */
    @Subcriber(tag = EVENT_MODIFY_CHILD_SUCCESS)
    public void onEventModifyChildSuccess(String childId) {
        // This maps type back to the same argument used at startup: TYPE_MAIN gives 2, and any
        // other value (null included) gives 0.
        mPresenter.getMyChildren(TYPE_MAIN.equalsIgnoreCase(type) ? 2 : 0);
    }

    /**
     * 二维码
     */
    @Subcriber(tag = EVENT_QR_CODE)
    public void onEventQRChild(ChildInfo childInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);
        startActivity(ChildQRCodeActivity.class, bundle);
    }

    @Override
    public void onBackPressed() {
        // Every exit comes through here: the left nav action, picker selections and the system
        // back press. An empty string is posted when nothing is selected.
        EventBusHelper.post(selectChild != null ? selectChild.getCid() : "", "event_children_selected_child");
        super.onBackPressed();
    }
}
