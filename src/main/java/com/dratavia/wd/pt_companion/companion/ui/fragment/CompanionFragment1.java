/*
 * Shows the home screen for the currently selected child: a header with the avatar, nickname and
 * menu buttons, a pager of charts and a three-column product grid. A presenter does the loading
 * and answers through the CompanionView callbacks, and this fragment only switches between the
 * loading, waiting-for-permission and content layouts. On creation it starts a looping loading
 * animation and requests the child list. A successful index load fades the loading layer out and
 * fills both adapters, which can then start a Bluetooth sync with a ripple animation. Event-bus
 * subscribers feed child changes, product activation, report notices and sync results back into
 * the presenter or the views.
 */
package com.dratavia.wd.pt_companion.companion.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.mvp.base.PTFragment;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.dratavia.wd.pt_companion.children.ui.ChildrenListActivity;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.pt_companion.companion.presenter.CompanionPresenter;
import com.dratavia.wd.pt_companion.companion.presenter.impl.CompanionPresenterImpl;
import com.dratavia.wd.pt_companion.companion.ui.actvity.ReportCardActivity;
import com.dratavia.wd.pt_companion.companion.ui.adapter.CompanionChartAdapter;
import com.dratavia.wd.pt_companion.companion.ui.adapter.CompanionProductAdapter1;
import com.dratavia.wd.pt_companion.companion.view.CompanionView;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.util.AnimatorUtil;
import com.dratavia.wd.util.PopupWindowUtil;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.DialogUtil;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.FastBlur;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.viewpagerindicator.CirclePageIndicator;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CompanionFragment1 extends PTFragment<CompanionPresenter> implements CompanionView, View.OnClickListener {

    /**
     * Passed to openBluetoothSetting. onActivityResult matches it to choose between starting a
     * sync and posting sync failure code 7.
     */
    private static final int BLUETOOTH_OPEN_REQUEST_CODE = 1000;
    @Bind(R.id.tv_nickname)
    TextView tvNickName;//宝贝姓名
    @Bind(R.id.iv_child_icon)
    ImageDraweeView ivChildIcon;//宝贝头像
    @Bind(R.id.iv_result_dot)
    ImageDraweeView ivResultDot;//宝贝成绩单圆点
    @Bind(R.id.iv_result_list)
    ImageView ivResultList;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;//菜单
    @Bind(R.id.rv_products)
    RecyclerView rvProducts;// 宝贝数据
    @Bind(R.id.rl_content_waiting)
    RelativeLayout rlContentWaiting;//请求权限
    @Bind(R.id.tv_waiting_role)
    TextView tvWaitingRole;
    @Bind(R.id.tv_urge)
    TextView tvUrge;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.iv_loading_i1)
    ImageView ivLoadingI1;
    @Bind(R.id.iv_loading_i2)
    ImageView ivLoadingI2;
    @Bind(R.id.iv_loading_i3)
    ImageView ivLoadingI3;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    @Bind(R.id.rl_index_header)
    RelativeLayout rlIndexHeader;
    @Bind(R.id.view_pager)
    ViewPager viewPager;//各种图表
    @Bind(R.id.ci_indicator)
    CirclePageIndicator indicator;//viewpager
    @Bind(R.id.rl_data_sync_mask)
    RelativeLayout rlDataSyncMask;
    @Bind(R.id.iv_ani1)
    ImageView ivAni1;
    @Bind(R.id.iv_ani2)
    ImageView ivAni2;
    @Bind(R.id.iv_ani3)
    ImageView ivAni3;
    @Bind(R.id.rl_bluetooth_sync)
    RelativeLayout rlBlueToothSync;
    @Bind(R.id.iv_data_empty)
    ImageView ivDataEmpty;
    /**
     * Created in the first refreshBindChildView call. While it is null, the grid layout manager,
     * divider and scroll listener have not been installed yet, so that setup runs only once.
     */
    private CompanionProductAdapter1 goodsAdapter;
    /**
     * Built once and reused. It repeats by restarting itself from its end listener until
     * stopLoadingAnimations removes that listener.
     */
    private AnimatorSet loadingAnimSet;
    private String paibandSn;
    /**
     * Non-null only while the sync ripple is playing. hideSyncMask and onDestroy end it and clear
     * it.
     */
    private AnimatorSet syncingAnimSet = null;
    /**
     * Set when a tap on the avatar opens the children list, and cleared in onResume, so taps made
     * before that screen appears open it only once.
     */
    private boolean showBlur = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_companion_layout1;
    }

    @Override
    protected CompanionPresenter createPresenter() {
        return new CompanionPresenterImpl(this);
    }

    /**
     * Order matters here. Placeholders are set first, then the loading layer hides the content,
     * and only then is the child list requested, so any callback finds the loading view in place.
     */
    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        initView();
        showLoadingView();
        mPresenter.loadChildList();
    }

    /**
     * Resets the header to placeholders. The result-list and menu buttons stay non-clickable until
     * refreshBindChildView enables them.
     */
    private void initView() {
        resetContentPosition();
        ivResultList.setClickable(false);
        ivMenu.setClickable(false);
        ivResultDot.setVisibility(View.GONE);
        // The same placeholder URI is used later whenever a child has no avatar.
        ivChildIcon.setImageURL("res://dratavia/2130838022");
        tvNickName.setText("这里是孩子昵称");
    }

    /**
     * Does nothing before refreshBindChildView has installed a layout manager. The header's
     * translation follows the list scroll, so both are reset together to the top.
     */
    private void resetContentPosition() {
        if (rvProducts.getLayoutManager() != null) {
            rlIndexHeader.setTranslationY(0);
            rvProducts.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Posts notifyDataSetChanged 300 ms later through a Handler on the calling thread's looper. If
     * there is no chart adapter yet, nothing happens.
     */
    private void refreshViewpagerWithDelay() {
        if (chartAdapter != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chartAdapter.notifyDataSetChanged();
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViewpagerWithDelay();//恢复viewpager
        mPresenter.checkReportStatus();
        // Reopens the avatar tap once the user is back on this screen.
        showBlur = false;
    }

    /**
     * Reads the actual Bluetooth state rather than resultCode. If Bluetooth is on, it posts
     * event_start_sync_bluetooth_data with an empty payload. Otherwise it posts 7 under syncData,
     * which syncFinishFromGPush shows as a failure to open Bluetooth.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_OPEN_REQUEST_CODE) {
            if (BluetoothFuncManager.getInstance().checkBluetoothEnable()) {
                EventBusHelper.post("", "event_start_sync_bluetooth_data");
            } else {
                EventBusHelper.post(7, "syncData");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This can be called before the view or adapters exist, and the null check skips the refresh
     * in that case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && chartAdapter != null) {
            refreshViewpagerWithDelay();
        }
    }

    /**
     * Opens the guidance screen. The loading layer is left as it is.
     */
    @Override
    public void noChildYet() {
        Intent intent = new Intent(getActivity(), GuidanceLinkActivity.class);
        startActivity(intent);
    }

    /**
     * The waiting layout is shown only after the loading layer has faded out. Meanwhile the
     * result-list and menu buttons are disabled and dimmed to 0.2 alpha, and the avatar stays
     * clickable so another child can be picked. childInfo must not be null.
     */
    @Override
    public void refreshWaitingPermissionView(final ChildInfo childInfo, final String role) {
        doLoadingDismiss(new AnimatorUtil.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlLoading.setVisibility(View.GONE);
                rlContentWaiting.setVisibility(View.VISIBLE);
                tvWaitingRole.setText("正在等待孩子的" + role + "通过您的权限申请");
                // The fragment itself handles the click, so a tap on tvUrge goes to the tv_urge
                // case, which asks the presenter to resend the request.
                tvUrge.setOnClickListener(CompanionFragment1.this);
            }
        });
        ivResultDot.setVisibility(View.GONE);
        ivResultList.setClickable(false);
        ivMenu.setClickable(false);
        ivResultList.setAlpha(0.2f);
        ivMenu.setAlpha(0.2f);
        ivChildIcon.setClickable(true);

        String avatarUrl = TextUtils.isEmpty(childInfo.getAvatar()) ? "res://dratavia/2130838022" : childInfo.getAvatar();
        ivChildIcon.setImageURL(avatarUrl);
        tvNickName.setText(childInfo.getNick_name());
    }

    /**
     * Re-enables the header buttons at full alpha, then creates the grid and the chart pager the
     * first time only, and finally rechecks whether a new report exists.
     */
    @Override
    public void refreshBindChildView(ChildInfo currentChildInfo) {
        ivResultDot.setVisibility(View.GONE);
        ivResultList.setClickable(true);
        ivMenu.setClickable(true);
        ivResultList.setAlpha(1f);
        ivMenu.setAlpha(1f);
        String avatarUrl = TextUtils.isEmpty(currentChildInfo.getAvatar()) ? "res://dratavia/2130838022" : currentChildInfo.getAvatar();
        ivChildIcon.setImageURL(avatarUrl);
        tvNickName.setText(currentChildInfo.getNick_name());

        if (goodsAdapter == null) {
            // Three products per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            rvProducts.setLayoutManager(layoutManager);
            rvProducts.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(ContextCompat.getColor(getActivity(), R.color.color_EBEBEB))
                    .size(2)
                    .build());
            goodsAdapter = new CompanionProductAdapter1(getActivity(), null);
            rvProducts.setAdapter(goodsAdapter);
            // Keeps the header moving with the list, so it looks like part of the first item.
            rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // While item 0 is attached and its bottom is at or below the top edge, the
                    // header is shifted up by the total scroll offset. For example, after 120 px
                    // of scrolling it sits at -120.
                    View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    int yOffset = recyclerView.computeVerticalScrollOffset();
                    if (view != null) {
                        if (view.getBottom() >= 0) {
                            rlIndexHeader.setTranslationY(-yOffset);
                        }
                    } else {
                        // Once item 0 has been recycled, the offset is no longer meaningful, so
                        // the header is pushed up by its full measured height.
                        if (rlIndexHeader.getBottom() >= 0) {
                            rlIndexHeader.setTranslationY(-rlIndexHeader.getMeasuredHeight());
                        }
                    }
                }
            });
        }
        if (chartAdapter == null) {
            chartAdapter = new CompanionChartAdapter(getActivity());
            viewPager.setAdapter(chartAdapter);
            // Keeps two pages on each side of the current one alive, so swiping does not rebuild
            // the charts.
            viewPager.setOffscreenPageLimit(2);
            // Links the dots to the pager, starting on page 0.
            indicator.setViewPager(viewPager, 0);
        }
        mPresenter.checkReportStatus();
    }

    @Override
    public void loadChildIndex() {
        mPresenter.loadChildIndexData();
    }

    /**
     * When initialize is true, the content appears only after the loading layer has faded out.
     * Otherwise it is replaced at once with the loading layer still gone.
     */
    @Override
    public void refreshChildIndexSuccess(boolean initialize, final boolean hasBluetoothGood, final List<ChildIndex.ChartBean> charts, final List<ChildIndex.ActiveGoodsBean> activeGoods) {
        if (initialize) {
            doLoadingDismiss(new AnimatorUtil.SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    refreshContent(hasBluetoothGood, charts, activeGoods);
                }
            });
        } else {
            refreshContent(hasBluetoothGood, charts, activeGoods);
        }
    }

    /**
     * Turns the loading layer into a retry target. The rl_loading case in onClick shows the
     * loading view again and reloads the child list.
     */
    @Override
    public void onChildListLoadFailed() {
        tvLoading.setText("加载失败，点击屏幕重试");
        rlLoading.setClickable(true);
        stopLoadingAnimations();
    }

    /**
     * Handled the same way as a child-list failure, with a tap on the loading layer as the retry.
     */
    @Override
    public void onChildIndexLoadFailed(String msg) {
        rlLoading.setClickable(true);
        tvLoading.setText("加载失败，点击屏幕重试");
        stopLoadingAnimations();
    }

    @Override
    public void reloadChildList() {
        showLoadingView();
        mPresenter.loadChildList();
    }

    @Override
    public void resendApplyFailed(String msg) {
        ToastUtils.showToastShort(getActivity(), msg);
    }

    @Override
    public void resendApplySuccess(String msg) {
        ToastUtils.showToastShort(getActivity(), msg);
    }

    @Override
    public void showNewReportDot() {
        ivResultDot.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewReportDot() {
        ivResultDot.setVisibility(View.GONE);
    }

    /**
     * Handles both the header views bound by id and the popup menu items that showPopUpMenu
     * registers on this fragment. Each menu case passes its action to the presenter and then
     * dismisses the popup.
     */
    @OnClick({R.id.iv_menu, R.id.iv_result_list, R.id.tv_urge, R.id.rl_loading, R.id.iv_child_icon})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                showPopUpMenu();//弹出popupwindow
                break;
            case R.id.iv_child_icon:
                // During a data sync, the avatar only shows a toast and the children list stays
                // closed.
                if (PaibandDataHandler.isSyncData()) {
                    ToastUtils.showToastShort(getActivity(), "正在同步数据，请稍后");
                } else {
                    // The flag stays set until onResume. The blur event is posted after the new
                    // activity starts, together with its opening animation.
                    if (!showBlur) {
                        showBlur = !showBlur;
                        Intent intent = new Intent(mContext, ChildrenListActivity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_flash_open_activity, 0);
                        EventBusHelper.post(new String("hasNewMsg"), "EVENT_SHOW_BLUR_VIEW");
                    }
                }
                break;
            case R.id.iv_result_list:
                mPresenter.lookUpReportCard();
                break;
            case R.id.tv_urge:
                mPresenter.resendApplyNotice();
                break;
            case R.id.rl_loading:
                showLoadingView();
                mPresenter.loadChildList();
                break;
            case R.id.iv_menu_close:
                popupMenu.dismiss();
                break;
            case R.id.tv_active_product:
                mPresenter.activeProduct();
                popupMenu.dismiss();
                break;
            case R.id.tv_parent_center:
                mPresenter.gotoParentCenter();
                popupMenu.dismiss();
                break;
            case R.id.tv_kid_code://孩子id
                mPresenter.scanChildCode();
                popupMenu.dismiss();
                break;
        }
    }

    /**
     * The goods activation screen receives the child id under cid and the fixed type unactivated.
     */
    @Override
    public void startActiveProduct(String currentChildId) {
        Intent intent = new Intent(getActivity(), GoodsActivationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", currentChildId);
        bundle.putString("type", "unactivated");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The goods id, name and child id are passed as string extras.
     */
    @Override
    public void startProductDetail(String goodsId, String goodsName, String currentChildId) {
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", currentChildId);
        bundle.putString("goods_id", goodsId);
        bundle.putString("bundle_goods_name", goodsName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The whole ChildInfo is passed as a Serializable under bundle_child_info.
     */
    @Override
    public void startScanChildCode(ChildInfo childInfo) {
        Intent intent = new Intent(getActivity(), ChildQRCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);//孩子详情
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only the child id string is put under bundle_child_info here, while other screens get a
     * Serializable ChildInfo under that key.
     */
    @Override
    public void startReportCard(String currentChildId) {
        Intent intent = new Intent(getActivity(), ReportCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_child_info", currentChildId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void startParentCenter(ChildInfo childInfo) {
        Intent intent = new Intent(getActivity(), BindParentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);//孩子详情
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Hides every other content layer and disables the avatar. The avatar is enabled again by the
     * waiting view, by refreshContent or by the end of the pager animation.
     */
    private void showLoadingView() {
        rlLoading.setVisibility(View.VISIBLE);
        rlContentWaiting.setVisibility(View.GONE);
        rvProducts.setVisibility(View.GONE);
        rlIndexHeader.setVisibility(View.GONE);
        ivChildIcon.setClickable(false);
        startLoadingAnimations();
    }

    /**
     * Needs goodsAdapter and chartAdapter to have been created by refreshBindChildView. The charts
     * go to both adapters. When no sync is running, the pager animation decides when the avatar
     * becomes clickable again; during a sync it is enabled at once. The grid and header then fade
     * in from 0 to 1 over 800 ms.
     */
    private void refreshContent(boolean needSyncData, final List<ChildIndex.ChartBean> charts, final List<ChildIndex.ActiveGoodsBean> activeGoods) {
        rlLoading.setVisibility(View.GONE);
        goodsAdapter.setChartsData(charts);
        goodsAdapter.replaceAll(activeGoods);
        goodsAdapter.notifyDataSetChanged();

        if (!PaibandDataHandler.isSyncData()) {
            // Empty or null charts show the empty-data mask and skip the slide and the Bluetooth
            // sync.
            startViewPagerAnim(charts == null || charts.isEmpty(), needSyncData);
        } else {
            ivChildIcon.setClickable(true);
        }
        chartAdapter.setData(charts);//viewpager

        rvProducts.setVisibility(View.VISIBLE);//recycleview
        ObjectAnimator animator1 = AnimatorUtil.alphaAnimator(rvProducts, 800, new DecelerateInterpolator(), 0f, 1f);
        animator1.start();
        rlIndexHeader.setVisibility(View.VISIBLE);//header
        ObjectAnimator animator2 = AnimatorUtil.alphaAnimator(rlIndexHeader, 800, new DecelerateInterpolator(), 0f, 1f);
        animator2.start();
    }

    /**
     * The loop is stopped before the 300 ms fade-out starts, and the given listener runs when the
     * fade ends.
     */
    private void doLoadingDismiss(Animator.AnimatorListener listener) {
        //渐渐消失
        ObjectAnimator alphaOutAnimator = AnimatorUtil.alphaAnimator(rlLoading, 300, new LinearInterpolator(), 1f, 0f);
        alphaOutAnimator.addListener(listener);
        // Its listeners are removed first, so ending the loop here cannot restart it.
        stopLoadingAnimations();
        alphaOutAnimator.start();
    }

    /**
     * Builds one hop for a loading figure as two translationY steps played in sequence.
     */
    private AnimatorSet getLoadingAnimator(View view) {
        int startY = view.getTop();
        AnimatorSet animatorSet = new AnimatorSet();
        // Example with top 0 and 2 px per dp: the first step runs 0, -100, -80 over 800 ms while
        // slowing down, then the second runs -80 back to 0 over 200 ms while speeding up.
        int position1 = startY - DensityUtil.dp2px(getActivity(), 50);
        int position2 = startY - DensityUtil.dp2px(getActivity(), 40);
        ObjectAnimator animator1 = AnimatorUtil.translationYAnimator(view, 800, new DecelerateInterpolator(), startY, position1, position2);
        ObjectAnimator animator2 = AnimatorUtil.translationYAnimator(view, 200, new AccelerateInterpolator(), position2, startY);
        animatorSet.playSequentially(animator1, animator2);
        return animatorSet;
    }

    private void stopLoadingAnimations() {
        if (loadingAnimSet != null) {
            // The listeners are removed before end(), because end() fires onAnimationEnd, and the
            // loop listener would start the set again.
            loadingAnimSet.removeAllListeners();
            loadingAnimSet.end();
        }
    }

    /**
     * Resets the text, opacity and clickability that a failure or fade changed, then plays the
     * three figures' hops one after another in a loop.
     */
    private void startLoadingAnimations() {
        tvLoading.setText("加载中，请稍等哒");
        rlLoading.setAlpha(1.0f);
        rlLoading.setClickable(false);
        //小人up down
        if (loadingAnimSet == null) {
            AnimatorSet loadingAnimSet1 = getLoadingAnimator(ivLoadingI1);
            AnimatorSet loadingAnimSet2 = getLoadingAnimator(ivLoadingI2);
            AnimatorSet loadingAnimSet3 = getLoadingAnimator(ivLoadingI3);
            loadingAnimSet = new AnimatorSet();
            loadingAnimSet.playSequentially(loadingAnimSet1, loadingAnimSet2, loadingAnimSet3);
        }
        // The listener has to be added again on every start, because stopLoadingAnimations removes
        // it.
        loadingAnimSet.removeAllListeners();
        loadingAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting from the end callback is what makes the animation repeat without end.
                loadingAnimSet.start();
            }
        });
        if (loadingAnimSet.isRunning()) {
            loadingAnimSet.end();
        }
        loadingAnimSet.start();
    }

    private void startViewPagerAnim(final boolean chartsIsEmpty, final boolean needBluetoothSync) {
        // Always goes back to the first chart page before revealing anything.
        viewPager.setCurrentItem(0);
        if (chartsIsEmpty) {
            rlDataSyncMask.setVisibility(View.VISIBLE);
            ivDataEmpty.setVisibility(View.VISIBLE);
            rlBlueToothSync.setVisibility(View.GONE);
            ivChildIcon.setClickable(true);
        } else {
            rlDataSyncMask.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.GONE);
            // The pager slides from a translation of 60 up to 0 over 800 ms. The Bluetooth sync
            // starts only after the slide ends, so its mask does not cover a moving pager.
            ObjectAnimator objectAnimator = AnimatorUtil.translationYAnimator(viewPager, 800, new DecelerateInterpolator(), 60, 0);
            objectAnimator.addListener(new AnimatorUtil.SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (needBluetoothSync) {
                        startSyncBluetoothData();
                    }
                    ivChildIcon.setClickable(true);
                }
            });
            objectAnimator.start();
        }
    }

    /**
     * Stops and drops the ripple set so it cannot keep running behind the hidden mask, then hides
     * both sync layers.
     */
    private void hideSyncMask() {
        if (syncingAnimSet != null) {
            syncingAnimSet.end();
            syncingAnimSet = null;
        }
        rlDataSyncMask.setVisibility(View.GONE);
        rlBlueToothSync.setVisibility(View.GONE);
    }

    /**
     * Each ring grows from 1x to 5x while fading from 1 to 0 over 1500 ms, and repeats without
     * end.
     */
    private AnimatorSet getRippleAnimSet(View view, int delay) {
        AnimatorSet set = new AnimatorSet();
        int duration = 1500;
        ObjectAnimator scaleXAnimator = AnimatorUtil.scaleXAnimator(view, duration, null, 1.0f, 5.0f);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnimator.setRepeatCount(-1);
        ObjectAnimator scaleYAnimator = AnimatorUtil.scaleYAnimator(view, duration, null, 1.0f, 5.0f);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(-1);
        ObjectAnimator alphaAnimator = AnimatorUtil.alphaAnimator(view, duration, null, 1.0f, 0.0f);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(-1);
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // With the delays 0, 500 and 1000 ms used below, the three rings start a third of a cycle
        // apart and form a steady pulse.
        set.setStartDelay(delay);
        return set;
    }

    /**
     * Shows the Bluetooth sync mask in place of the empty-data image and plays the three staggered
     * rings together.
     */
    private void startSyncAnimation() {
        rlDataSyncMask.setVisibility(View.VISIBLE);
        rlBlueToothSync.setVisibility(View.VISIBLE);
        ivDataEmpty.setVisibility(View.GONE);
        AnimatorSet set1 = getRippleAnimSet(ivAni1, 0);
        AnimatorSet set2 = getRippleAnimSet(ivAni2, 500);
        AnimatorSet set3 = getRippleAnimSet(ivAni3, 1000);
        syncingAnimSet = new AnimatorSet();
        syncingAnimSet.playTogether(set1, set2, set3);
        syncingAnimSet.start();
    }

    /**
     * Inflated on the first menu tap and then reused.
     */
    PopupWindow popupMenu;

    /**
     * Item listeners are attached only when the popup is first built. The blurred background is
     * rebuilt on every show, so it matches the screen at that moment.
     */
    private void showPopUpMenu() {
        if (popupMenu == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_companion_popup_menu, null);
            popupMenu = PopupWindowUtil.getPopupWindow(getActivity(), view);
            ImageView ivCloseMenu = (ImageView) view.findViewById(R.id.iv_menu_close);// close
            ivCloseMenu.setOnClickListener(this);
            TextView tvActiveProduct = (TextView) view.findViewById(R.id.tv_active_product);
            tvActiveProduct.setOnClickListener(this);
            TextView tvParentCenter = (TextView) view.findViewById(R.id.tv_parent_center);
            tvParentCenter.setOnClickListener(this);
            TextView tvKidCode = (TextView) view.findViewById(R.id.tv_kid_code);
            tvKidCode.setOnClickListener(this);
        }
        // 用当前页面的模糊截图作为菜单背景
        Bitmap bitmap = FastBlur.convertViewToBitmap(getView());
        // Blurs a snapshot of the fragment's whole view with radius 25 and uses it as the popup
        // background.
        Bitmap blurBitmap = FastBlur.apply(getActivity(), bitmap, 25);
        BitmapDrawable drawable = new BitmapDrawable(getActivity().getResources(), blurBitmap);

        popupMenu.setBackgroundDrawable(drawable);
        PopupWindowUtil.showPopupWindowByAlpha(popupMenu);
    }

    @Subcriber(tag = "event_bus_bluetooth_status")
    private void onPaibandConnectStatusCallback(int status) {
        // Only status 2 starts the ripple, and every other status is ignored.
        if (status == 2) {
            startSyncAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Both loops are ended before super.onDestroy so neither keeps running on views that are
        // being torn down.
        stopLoadingAnimations();
        if (syncingAnimSet != null) {
            syncingAnimSet.end();
            syncingAnimSet = null;
        }
        super.onDestroy();
    }

    @Subcriber(tag = "event_companion_active_product")
    public void eventActiveProduct(String msg) {//点击激活
        mPresenter.activeProduct();
    }

    @Subcriber(tag = "event_companion_product_detail")
    public void eventProductDetail(ChildIndex.ActiveGoodsBean goodsBean) {
        mPresenter.gotoProductDetail(String.valueOf(goodsBean.getGoods_id()), goodsBean.getGoods_name());
    }

    /**
     * The scroll and the header position are reset before the presenter switches child, so the new
     * data starts at the top.
     */
    @Subcriber(tag = "event_children_selected_child")
    public void eventSelectedChildChanged(String childId) {
        resetContentPosition();
        mPresenter.changeSelectedChild(childId);
    }

    /**
     * Repeats the whole start-up sequence, but loads the list for the given child id.
     */
    @Subcriber(tag = "event_children_add_child")
    public void onCreateOrApplyChildSuccess(String childId) {
        initView();
        showLoadingView();
        mPresenter.loadChildList(childId);
    }

    @Subcriber(tag = "report_message_notice")
    public void eventReportMessage(PushMessageDB messageDB) {
        mPresenter.checkReportStatus();
    }

    /**
     * A band release is left to the presenter, which answers through the view callbacks.
     */
    @Subcriber(tag = "event_remove_binding")
    public void eventPaiBandRelease(String msg) {
        mPresenter.onPaiBandRelease();
    }

    @Subcriber(tag = "child_permission_result")
    public void eventPermissionApplyResult(String childId) {
        mPresenter.onPermissionApplyResult(childId);
    }

    @Subcriber(tag = "event_trans_scan_child")
    public void eventScanExistChild(String child) {
        mPresenter.changeSelectedChild(child);
    }

    @Subcriber(tag = "event_modify_child_success")
    public void eventChildInfoModified(String childId) {
        mPresenter.refreshChildList(childId);
    }

    @Subcriber(tag = "event_child_add_good")
    public void eventActiveSuccess(String msg) {
        mPresenter.refreshChildIndex();
    }

    /**
     * Always hides the sync mask and refreshes the charts. The rest runs only when the band did
     * not handle the sync itself.
     */
    @Subcriber(tag = "syncData")
    private void syncFinishFromGPush(int isSuccess) {
        hideSyncMask();//0、1:成功，其他为失败
        if (chartAdapter != null) {
            chartAdapter.notifyDataSetChanged();
        }
        // A dialog appears only when a sync was requested, and only for codes 0 to 7. Any other
        // code shows nothing. The sync flag is cleared in either case.
        if (!PaibandDataHandler.isPaiBandHandleSync()) {
            if (PaibandDataHandler.isNeedSyncData()) {
                switch (isSuccess) {
                    case 0:
                        DialogUtil.show(getActivity(), "同步", "同步成功");
                        break;
                    case 1:
                        DialogUtil.show(getActivity(), "同步", "同步成功,未获取到新的手环数据");
                        break;
                    case 2:
                        DialogUtil.show(getActivity(), "同步", "网络异常,手环基本配置获取失败，请检查网络");
                        break;
                    case 3:
                        DialogUtil.show(getActivity(), "同步", "手环交互失败");
                        break;
                    case 4:
                        DialogUtil.show(getActivity(), "同步", "网络异常,与云端数据同步失败，请检查网络");
                        break;
                    case 5:
                        DialogUtil.show(getActivity(), "同步", "手环未连接");
                        break;
                    case 6:
                        DialogUtil.show(getActivity(), "同步", "需OTA升级");
                        break;
                    case 7:
                        DialogUtil.show(getActivity(), "同步", "打开蓝牙失败");
                        break;
                }
            }
            PaibandDataHandler.clearSyncFlag();
        }
    }

    /**
     * Any ability notice refreshes all chart pages, whichever child id it carries.
     */
    @Subcriber(tag = "grown_ability_notice")
    public void eventAbilityNotice(String childId) {
        if (chartAdapter != null) {
            chartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If Bluetooth is already on, the presenter syncs the band straight away. Otherwise the system
     * setting opens, and the sync continues from onActivityResult.
     */
    private void startSyncBluetoothData() {
        if (BluetoothFuncManager.getInstance().checkBluetoothEnable()) {
            mPresenter.startSyncPaiBand();
        } else {
            BluetoothFuncManager.getInstance().openBluetoothSetting(this, BLUETOOTH_OPEN_REQUEST_CODE);
        }
    }

    /**
     * Stays null until the first refreshBindChildView. Every method that touches it checks for
     * null first, except refreshContent, which runs after it has been created.
     */
    CompanionChartAdapter chartAdapter;
}
