/*
 * Shows one child's report card push messages in a pull-to-refresh list and hands loading to a
 * presenter, which answers through the ReportCardView methods. Pulling down asks the presenter for
 * more cards, which are put in above the current list. Event bus messages add new cards for the
 * same child or remove deleted ones. Leaving by either back route clears the child's new-report
 * preference flag.
 */
package com.dratavia.wd.pt_companion.companion.ui.actvity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.pt_companion.companion.presenter.ReportCardPresenter;
import com.dratavia.wd.pt_companion.companion.presenter.impl.ReportCardPresenterImpl;
import com.dratavia.wd.pt_companion.companion.ui.adapter.ReportCardAdapter;
import com.dratavia.wd.pt_companion.companion.view.ReportCardView;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

import java.util.List;

/**
 * 成绩单Activity
 */
public class ReportCardActivity extends PTNavActivity<ReportCardPresenter> implements ReportCardView {

    @Bind(R.id.ptl_refresh)
    PullToRefreshLayout ptl_refresh;
    @Bind(R.id.rv_content)
    BasicRecyclerView rv_content;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;

    private ReportCardAdapter adapter;
    /**
     * Read from the bundle_child_info extra, and stays null when the intent has no extras. It
     * builds the preference key and filters incoming card events.
     */
    private String childId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_card;
    }

    @Override
    protected ReportCardPresenter createPresenter() {
        return new ReportCardPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        if (getIntent().getExtras() != null) {
            childId = getIntent().getExtras().getString("bundle_child_info");
        }
        adapter = new ReportCardAdapter(mContext, null);
        rv_content.setAdapter(adapter);
        ptl_refresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down loads more cards instead of reloading, and the loadMoreCards
                // callback puts them at the top of the list.
                mPresenter.loadMoreCards();
            }
        });

        // The presenter receives the same extras before the first refreshCards request.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.refreshCards();

    }

    /**
     * 刷新成绩单界面
     *
     * @param messageDBs
     */
    @Override
    public void refreshCards(List<PushMessageDB> messageDBs) {
        if (messageDBs != null && !messageDBs.isEmpty()) {
            adapter.replaceAll(messageDBs);
            // After the list is replaced, it scrolls to the last item. A null or empty result
            // leaves the list untouched, so only showEmptyView switches to the empty page.
            rv_content.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 加载更多
     *
     * @param messageDBs
     */
    @Override
    public void loadMoreCards(List<PushMessageDB> messageDBs) {
        if (messageDBs != null && !messageDBs.isEmpty()) {
            adapter.addAll(0, messageDBs);
        }
        // Runs even when nothing was loaded, so the refresh indicator always stops.
        ptl_refresh.refreshComplete();
    }

    /**
     * 没有成绩单的时候显示空页面
     */
    @Override
    public void showEmptyView() {
        ptl_refresh.setVisibility(View.GONE);
        ll_empty.setVisibility(View.VISIBLE);
    }

    /**
     * 返回按钮的处理
     */
    @Override
    public void onLeftAction() {
        // Saves false under a key built from the child id, which clears the new-report flag before
        // leaving. onBackPressed does the same.
        PreferenceUtils.save("has_new_report_message_" + childId, false);

        super.onLeftAction();
    }

    /**
     * 当成绩单界面打开的时候，如果有新的成绩单推送过来，则刷新成绩单界面
     *
     * @param messageDB
     */
    @Subcriber(tag = "report_message_notice")
    public void omEventReportMessage(PushMessageDB messageDB) {
        // Only cards for the child shown here are appended and scrolled into view.
        if (messageDB.getCid().equals(childId)) {
            adapter.add(messageDB);
            rv_content.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 监听删除推送的通知，刷新界面数据
     *
     * @param pushId
     */
    @Subcriber(tag = "event_message_deletef")
    public void onEventMessageDelete(Long pushId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PushMessageDB messageDB = adapter.getItem(i);
            // Stops at the first match because delete shifts the later positions and lowers the
            // loop bound.
            if (messageDB.getPush_id().equals(pushId)) {
                adapter.delete(i);
                break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        PreferenceUtils.save("has_new_report_message_" + childId, false);
        super.onBackPressed();
    }
}
