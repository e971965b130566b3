/*
 * Shows one month of schedules in a list with sticky headers, sideways-swipe rows, pull-to-refresh
 * and load-more, and passes all data work to the SchedulePresenter built in createPresenter.
 * onViewCreatedFinish wires the listeners, hands the intent extras to the presenter and then
 * subscribes it. The presenter answers through the ScheduleView methods, which fill the adapter,
 * end refresh and load-more animations and switch the load-state view. Tapping the navigation
 * title opens a month popup, and picking a month clears the list and asks the presenter to reload
 * it. Methods tagged with @Subcriber reload, delete or play audio, using a player that is created
 * on first use, reset on pause and destroyed with the activity.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.paibot.schedule.presenter.SchedulePresenter;
import com.dratavia.wd.paibot.schedule.presenter.impl.SchedulePresenterImpl;
import com.dratavia.wd.paibot.schedule.ui.adapter.ScheduleListAdapter;
import com.dratavia.wd.paibot.schedule.ui.adapter.ScheduleMonthAdapter;
import com.dratavia.wd.paibot.schedule.view.ScheduleView;
import com.dratavia.wd.util.PopupWindowUtil;
import com.dratavia.wd.util.SimpleAudioPlayer;
import com.dratavia.wd.widgets.PTItemDeleteRecyclerView;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.List;

public class ScheduleActivity extends PTNavActivity<SchedulePresenter> implements ScheduleView, View.OnClickListener, SimpleAudioPlayer.OnAudioClickedListener {
    public static final String EVENT_SCHEDULE_DELETE = "event_schedule_delete";
    public static final String EVENT_SCHEDULE_AUDIO_PLAY = "event_schedule_audio_play";
    @Bind(R.id.rv_schedules)
    PTItemDeleteRecyclerView rvSchedules;//日程列表
    @Bind(R.id.ptl_refresh)
    PullToRefreshLayout ptlRefresh;//刷新控件
    private ScheduleListAdapter schedulesAdapter;//日程列表适配器
    private ScheduleMonthAdapter monthAdapter;//月份列表适配器
    private PopupWindow popupWindow;//日期选择器PopupWindow
    private SimpleAudioPlayer audioPlayer;//音频播放器
    private TextView tvNavCenter;//模块中间
    /**
     * This holds the month list inside the popup and is created only when the popup is first
     * shown.
     */
    private BasicRecyclerView rvMoths;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_schedule;
    }

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        //设置RecyclerView容器最大滑动宽度
        int maxWidth = (int) getResources().getDimension(R.dimen.btn_delete);
        // Caps how far a row can slide sideways at the btn_delete dimension, with the int cast
        // dropping the fraction (72.6 px becomes 72).
        rvSchedules.setMaxScrollWidth(maxWidth);
        // The adapter starts with no data; refreshScheduleList and loadMoreScheduleList fill it
        // later.
        schedulesAdapter = new ScheduleListAdapter(this, null);
        // The header decoration reads headers from the same adapter, so its cached headers are
        // invalidated by the data observer registered below.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(schedulesAdapter);
        rvSchedules.addItemDecoration(headersDecor);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rvSchedules, headersDecor);
        // The handler has an empty body, so tapping a sticky header triggers no action.
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
            }
        });
        rvSchedules.addOnItemTouchListener(touchListener);
        // The cached headers are rebuilt on each full data change, such as the
        // notifyDataSetChanged call in resetSelectedMonth.
        schedulesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        rvSchedules.setAdapter(schedulesAdapter);
        rvSchedules.setOnItemClickListener(new OnItemClickListener<Schedule>() {
            @Override
            public void onItemClick(Schedule widgetBean, int position) {
                mPresenter.onSchedulesItemClick(widgetBean);
            }
        });
        //加载更多日程信息
        rvSchedules.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreSchedules();
            }
        });
        //下拉刷新
        ptlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh, retry and both reload events all call getSchedules with the
                // same false argument.
                mPresenter.getSchedules(false);
            }
        });
        //加载状态控件重试按钮
        loadState.setOnRetryListener(new ILoadState.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                mPresenter.getSchedules(false);
            }
        });
        // getExtras() returns null when the intent carries no extras, so initData receives null in
        // that case; the presenter is subscribed only after initData.
        mPresenter.initData(getIntent().getExtras());
        mPresenter.subscribe();
    }

    @Override
    public void initNavMainView(String title) {
        // tvNavCenter is set here, and resetArrow and resetSelectedMonth rely on it, so this must
        // run before either of them.
        tvNavCenter = (TextView) navigation_bar.getMainView();
        tvNavCenter.setCompoundDrawablePadding(10);
        tvNavCenter.setText(title);
        resetArrow(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is null until the first audio event, because it is created only in
        // eventAudioPlay.
        if (audioPlayer != null)
            audioPlayer.reset();
    }

    @Override
    public void onAudioClicked(boolean isPlaying) {
        // The player calls this back, and the adapter updates the playing state of its rows to
        // match.
        schedulesAdapter.resetPlayingState(isPlaying);
    }

    @Override
    public void audioStopPlay() {
        if (audioPlayer != null)
            audioPlayer.reset();
    }

    @Override
    public void onRightAction() {
        mPresenter.onRightClick();
    }

    @Override
    public void onMainAction() {
        super.onMainAction();
        mPresenter.showMonthPopupWindow();
    }

    @OnClick({R.id.fab})
    @Override
    public void onClick(View v) {
        // Only the fab id is handled; any other view id falls through without an action.
        switch (v.getId()) {
            case R.id.fab:
                mPresenter.addSchedule();
                break;
        }
    }

    @Override
    public void addSchedule(String childId) {
        //新建日程
        Bundle bundle = new Bundle();
        bundle.putString("child_uid", childId);
        bundle.putBoolean("init", true);
        bundle.putBoolean("is_edit", false);
        startActivity(ScheduleIconActivity.class, bundle);
    }

    @Override
    public void editSchedule(Schedule schedule, String childId) {
        //修改日程内容
        Bundle bundle = new Bundle();
        bundle.putString("child_uid", childId);
        bundle.putBoolean("is_edit", true);
        // putSerializable only accepts a Serializable, so Schedule must implement it; the
        // receiving screen reads the schedule under the "schedule" key.
        bundle.putSerializable("schedule", schedule);
        startActivity(ScheduleAddActivity.class, bundle);
    }

    @Override
    public void showMonthPopupWindow(int selectedPosition, List<String> months) {
        // The popup and month adapter are built once, on the first call. Later calls reuse them
        // and only refresh the month data.
        if (popupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.layout_schedule_date_popup, null);
            // A tap on the popup's root view, outside the month list, dismisses the popup.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            rvMoths = ((BasicRecyclerView) popupView.findViewById(R.id.rv_months));
            monthAdapter = new ScheduleMonthAdapter(this, null);
            rvMoths.setAdapter(monthAdapter);
            rvMoths.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(String widgetBean, int position) {
                    // The month string is read from the adapter at the tapped position, not from
                    // widgetBean. After that, dismissing the popup fires the dismiss listener,
                    // which turns the arrow back down.
                    resetSelectedMonth(false, position, monthAdapter.getItem(position));
                    popupWindow.dismiss();
                }
            });
            popupWindow = PopupWindowUtil.getPopupWindow(this, popupView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetArrow(true);
                }
            });
        }
        // The month data and selection are refreshed on every call. The arrow points up only while
        // the popup shows directly below the navigation bar with no offset.
        monthAdapter.replaceAll(months);
        monthAdapter.setSelectedPosition(selectedPosition);
        monthAdapter.notifyDataSetChanged();
        resetArrow(false);
        popupWindow.showAsDropDown(navigation_bar, 0, 0);
    }

    @Override
    public void refreshScheduleList(List<Schedule> schedules) {
        // The load-state view is moved to success before the list is filled.
        loadState.onLoadSuccess();
        schedulesAdapter.replaceAll(schedules);
        rvSchedules.reset();
    }

    @Override
    public void loadMoreScheduleList(List<Schedule> schedules) {
        // Rows are appended to the existing list, unlike refreshScheduleList, which replaces them.
        schedulesAdapter.addAll(schedules);
    }

    @Override
    public void showTodaySchedule(int position, String monthStr) {
        // This is the same path as picking a month in the popup, but with scrollToToday set to
        // true.
        resetSelectedMonth(true, position, monthStr);
    }


    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.hide();
    }

    @Override
    public void refreshComplete(boolean needScrollToday) {
        //下拉刷新完成之后，列表上拉同时恢复初始状态
        rvSchedules.scrollToPosition(0);
        //关闭刷新动画
        ptlRefresh.refreshComplete();
        loading.hide();
        if (needScrollToday)
            scrollToToday();
    }

    @Override
    public void loadMoreComplete() {
        rvSchedules.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        loadState.setEmptyMessage("本月还没有安排日程");
        loadState.onLoadSuccessEmpty();
    }

    @Override
    public void showErrorView() {
        // The failure view appears only when the adapter holds at most one item. For example, a
        // failed load-more with 5 rows loaded leaves the list visible.
        if (schedulesAdapter.getItemCount() <= 1)
            loadState.onLoadFailed();
    }

    @Override
    public void noMore() {
        rvSchedules.noMoreLoading();
    }

    @Override
    public void deleteSuccess(int position, String msg) {
        ToastUtils.showToastShort(this, msg);
        schedulesAdapter.remove(position);
        // The same one-item threshold applies after a removal: with 2 items, deleting one leaves 1
        // and switches to the empty state.
        if (schedulesAdapter.getItemCount() <= 1) {
            loadState.onLoadSuccessEmpty();
        }
    }

    @Override
    public void deleteFailed(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Subcriber(tag = "event_schedule_delete_success")
    public void eventDeleteSuccess(String str) {
        mPresenter.getSchedules(false);
    }

    @Subcriber(tag = "event_schedule_add_success")
    public void eventAddSuccess(String str) {
        mPresenter.getSchedules(false);
    }

    @Subcriber(tag = ScheduleActivity.EVENT_SCHEDULE_DELETE)
    public void eventDelete(int position) {
        // The position comes from the posted event, and if getItem returns null for it, no delete
        // request is made.
        Schedule schedule = schedulesAdapter.getItem(position);
        if (schedule != null)
            mPresenter.deleteSchedules(position, schedule.getId());
    }

    @Subcriber(tag = ScheduleActivity.EVENT_SCHEDULE_AUDIO_PLAY)
    public void eventAudioPlay(String fileUrl) {
        // The player is created and given this activity as its listener only once; later events
        // reuse it for each new URL.
        if (audioPlayer == null) {
            audioPlayer = new SimpleAudioPlayer(this);
            audioPlayer.setOnAudioClickedListener(this);
        }
        audioPlayer.startWithUri(fileUrl);
    }

    /**
     * 重置导航栏选中月份
     */
    private void resetSelectedMonth(boolean scrollToToday, int position, String monthStr) {
        // monthAdapter is still null if the popup has never been opened, for example when
        // showTodaySchedule runs at startup.
        if (monthAdapter != null) {
            monthAdapter.setSelectedPosition(position);
            monthAdapter.notifyDataSetChanged();
        }
        // The old month's rows are cleared right away, so they do not stay visible while the
        // presenter loads the new month.
        schedulesAdapter.clear();
        schedulesAdapter.notifyDataSetChanged();
        tvNavCenter.setText(monthStr);
        mPresenter.resetMonth(scrollToToday, position);
    }

    /**
     * 重置模块中间箭头方向
     *
     * @param down 是否向下
     */
    private void resetArrow(boolean down) {
        // The arrow drawable is placed in the right-hand compound slot, with no drawables on the
        // other three sides.
        if (down) {
            tvNavCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.btn_arrow_down), null);
        } else {
            tvNavCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.btn_arrow_up), null);
        }
    }

    /**
     * 回到当前日期（如果在当前月份）
     */
    private void scrollToToday() {
        // A negative position means today's row is not in the list, so nothing scrolls. Otherwise
        // an offset of 0 puts that row at the top, and the cast needs the list to use a
        // LinearLayoutManager.
        int dayPosition = schedulesAdapter.getCurrentDayPosition();
        if (dayPosition >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvSchedules.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(dayPosition, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released, and the field is set back to null so later calls such as
        // audioStopPlay see no player.
        if (audioPlayer != null) {
            audioPlayer.destroy();
            audioPlayer = null;
        }
    }
}
