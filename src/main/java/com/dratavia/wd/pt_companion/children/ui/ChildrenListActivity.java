/*
 * Lets a parent switch between their children. The presenter loads the children and calls
 * showMyChildren, which fills the list shared by the grid adapter and the click handler. A tap
 * posts that child's cid on the event bus and closes the screen. A separate event opens a child's
 * QR card, and the loading calls show or hide the inherited dialog.
 */
package com.dratavia.wd.pt_companion.children.ui;

import android.os.Bundle;
import android.widget.GridView;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.dratavia.wd.pt_companion.children.presenter.ChildrenListPresenter;
import com.dratavia.wd.pt_companion.children.presenter.impl.ChildrenListPresenterImpl;
import com.dratavia.wd.pt_companion.children.view.ChildrenListView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The child switcher over the companion home: the parent's children, the current one first and
 * marked. A tap makes that child the home's current child and closes the switcher.
 */
public class ChildrenListActivity extends PTNavActivity<ChildrenListPresenter> implements ChildrenListView {
    /**
     * Shared by the adapter and the click handler, so it is changed in place and never replaced;
     * grid positions index straight into it.
     */
    private final List<ChildInfo> children = new ArrayList<>();
    private ChildrenAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_list;
    }

    @Override
    protected ChildrenListPresenter createPresenter() {
        return new ChildrenListPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        GridView gvChildren = (GridView) findViewById(R.id.gv_children);
        adapter = new ChildrenAdapter(children, this);
        gvChildren.setAdapter(adapter);
        gvChildren.setOnItemClickListener((parent, view, position, id) -> {
            // Only the cid is posted, under "event_children_selected_child".
            EventBusHelper.post(children.get(position).getCid(), "event_children_selected_child");
            finish();
        });
        mPresenter.getMyChildren();
    }

    /**
     * The grid shows data in the order it is given.
     */
    @Override
    public void showMyChildren(ChildInfo defaultSelectedChild, List<ChildInfo> data) {
        // Clear, refill, then notify, so the adapter and the click positions both see the same new
        // list.
        children.clear();
        children.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void dismissLoading() {
        loading.dismiss();
    }

    /** The QR entry of an approved child's row opens that child's QR card. */
    @Subcriber(tag = "event_child_QR_code")
    public void onEventChildQRCode(ChildInfo childInfo) {
        // The child goes into the bundle as a Serializable under "bundle_child_info" for
        // ChildQRCodeActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);
        startActivity(ChildQRCodeActivity.class, bundle);
    }
}
