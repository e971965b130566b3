/*
 * Shows the companion home screen for the selected child and turns presenter callbacks into view
 * states. On view creation it resets the header, shows a looping loading panel with bouncing icons
 * and asks the presenter for the child list. The presenter answers with noChildYet, the
 * waiting-for-permission state or the bound-child state; refreshChildIndexSuccess then fades the
 * loading panel out and fades the product grid and chart pager in. Load failures stop the
 * animation and turn the loading panel into a tap-to-retry target. Taps, popup menu items and
 * event bus tags go to the presenter, which replies through the start* navigation methods.
 */
package com.dratavia.wd.pt_companion.companion.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import com.dratavia.wd.pt_companion.companion.ui.adapter.CompanionProductAdapter;
import com.dratavia.wd.pt_companion.companion.view.CompanionView;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.util.AnimatorUtil;
import com.dratavia.wd.util.PopupWindowUtil;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.FastBlur;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.viewpagerindicator.CirclePageIndicator;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class CompanionFragment extends PTFragment<CompanionPresenter> implements CompanionView, View.OnClickListener {

    /**
     * nickName
     */
    @Bind(R.id.tv_nickname)
    TextView tvNickName;
    /**
     * 显示小孩头像
     */
    @Bind(R.id.iv_child_icon)
    ImageDraweeView ivChildIcon;
    /**
     * 红色点
     */
    @Bind(R.id.iv_result_dot)
    ImageDraweeView ivResultDot;
    /**
     * report
     */
    @Bind(R.id.iv_result_list)
    ImageView ivResultList;
    /**
     * 主菜单点击
     */
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    /**
     * 首页items
     */
    @Bind(R.id.rv_products)
    RecyclerView rvProducts;
    /**
     * rl content waiting
     */
    @Bind(R.id.rl_content_waiting)
    RelativeLayout rlContentWaiting;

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

    /**
     * Loops the three loading icons. It is built once in startLoadingAnimations, restarted by its
     * own end listener, and stopped only after that listener is removed.
     */
    private AnimatorSet loadingAnimSet;

    @Bind(R.id.rl_index_header)
    RelativeLayout rlIndexHeader;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.ci_indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.iv_data_empty)
    ImageView ivDataEmpty;

    /**
     * Both adapters stay null until refreshBindChildView first runs. refreshContent and the
     * delayed chart refresh depend on that order.
     */
    private CompanionProductAdapter goodsAdapter;

    private CompanionChartAdapter chartAdapter;

    /**
     * Built on first use in showPopUpMenu. Its item clicks come back through onClick.
     */
    PopupWindow popupMenu;

    /**
     * Stops repeated avatar taps from launching ChildrenListActivity a second time. It is cleared
     * in onResume once the user returns.
     */
    private boolean showBlur = false;

    @Override protected int getLayoutId() {
        return R.layout.fragment_companion_layout;
    }

    @Override protected CompanionPresenter createPresenter() {
        return new CompanionPresenterImpl(this);
    }

    /**
     * The loading view is shown before the request, so a failure callback finds the animation
     * running and the panel ready to become a retry target.
     */
    @Override public void onViewCreatedFinish(Bundle savedInstanceState) {
        initView();
        showLoadingView();
        mPresenter.loadChildList();
    }

    private void initView() {
        resetContentPosition();
        // The report and menu buttons stay disabled until refreshBindChildView confirms a bound
        // child.
        ivResultList.setClickable(false);
        ivMenu.setClickable(false);
        ivResultDot.setVisibility(View.GONE);
        // Default avatar URI. refreshWaitingPermissionView and refreshBindChildView fall back to
        // the same URI when the child has no avatar.
        ivChildIcon.setImageURL("res://dratavia/2130837950");
        tvNickName.setText("这里是孩子昵称");
    }

    private void resetContentPosition() {
        // The layout manager exists only after refreshBindChildView has run; before that there is
        // no scroll or header offset to undo. Both are reset together because the scroll listener
        // ties the header translation to the list's scroll offset.
        if (rvProducts.getLayoutManager() != null) {
            rlIndexHeader.setTranslationY(0);
            rvProducts.getLayoutManager().scrollToPosition(0);
        }
    }

    private void refreshViewpagerWithDelay() {
        if (chartAdapter != null) {
            // The notify runs 300 ms later on the looper of the calling thread. With no chart
            // adapter yet, nothing is scheduled.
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
        refreshViewpagerWithDelay();
        //更新报告状态
        mPresenter.checkReportStatus();

        // Reset here so the avatar can open the children list again after the user comes back from
        // it.
        showBlur = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stopping first removes the looping listener before the set is dropped. A null set makes
        // startLoadingAnimations build fresh animators for the icons of the next view.
        stopLoadingAnimations();
        loadingAnimSet = null;
        super.onDestroyView();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // chartAdapter is null until the first bound-child refresh, so hint changes before that do
        // nothing.
        if (getUserVisibleHint() && chartAdapter != null) {
            refreshViewpagerWithDelay();
        }
    }

    @Override
    public void noChildYet() {
        Intent intent = new Intent(getActivity(), GuidanceLinkActivity.class);
        startActivity(intent);
    }

    @Override
    public void refreshWaitingPermissionView(ChildInfo currentChildInfo, final String permission) {
        // The waiting panel appears only when the 300 ms fade-out ends, so it never overlaps the
        // loading panel.
        doLoadingDismiss(new AnimatorUtil.SimpleAnimationListener() {
            @Override public void onAnimationEnd(Animator animation) {
                rlLoading.setVisibility(View.GONE);
                rlContentWaiting.setVisibility(View.VISIBLE);
                tvWaitingRole.setText("正在等待孩子的" + permission + "通过您的权限申请");
                // Replaces the debouncing listener attached at bind time with the fragment itself.
                // The tap still lands in onClick's tv_urge case.
                tvUrge.setOnClickListener(CompanionFragment.this);
            }
        });

        // While permission is pending, the report and menu buttons are disabled and dimmed to 20%
        // alpha. refreshBindChildView restores alpha 1 and clickability.
        ivResultDot.setVisibility(View.GONE);
        ivResultList.setClickable(false);
        ivMenu.setClickable(false);
        ivResultList.setAlpha(0.2f);
        ivMenu.setAlpha(0.2f);

        // A null or empty avatar falls back to the default resource URI.
        String avatar = TextUtils.isEmpty(currentChildInfo.getAvatar()) ? "res://dratavia/2130837950" : currentChildInfo.getAvatar();
        ivChildIcon.setImageURL(avatar);
        tvNickName.setText(currentChildInfo.getNick_name());
    }

    @Override public void refreshBindChildView(ChildInfo currentChildInfo) {
        ivResultDot.setVisibility(View.GONE);
        ivResultList.setClickable(true);
        ivMenu.setClickable(true);
        ivResultList.setAlpha(1.0f);
        ivMenu.setAlpha(1.0f);

        String avatar = TextUtils.isEmpty(currentChildInfo.getAvatar()) ? "res://dratavia/2130837950" : currentChildInfo.getAvatar();
        ivChildIcon.setImageURL(avatar);
        tvNickName.setText(currentChildInfo.getNick_name());

        //运营数据
        if (goodsAdapter == null) {
            // Runs only on the first bound-child refresh. It sets up a three-column grid with 2 px
            // dividers and an adapter that holds no items until refreshContent calls replaceAll.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            rvProducts.setLayoutManager(layoutManager);
            rvProducts.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.color_EBEBEB))
                    .size(2)
                    .build());
            goodsAdapter = new CompanionProductAdapter(getActivity(), null);
            rvProducts.setAdapter(goodsAdapter);
            rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                // Keeps the header moving with the list. While the first item is attached and its
                // bottom is at or below the top edge, the header shifts up by the total scroll
                // offset; for example, 120 px scrolled gives translationY -120. Once the first
                // item is recycled, findViewByPosition returns null and the header is pushed up by
                // its full measured height.
                @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    final View view = recyclerView.getLayoutManager().findViewByPosition(0);
                    int offset = recyclerView.computeVerticalScrollOffset();
                    if (view != null) {
                        if (view.getBottom() >= 0) {
                            rlIndexHeader.setTranslationY(-offset);
                        }
                    } else {
                        if (rlIndexHeader.getBottom() >= 0) {
                            rlIndexHeader.setTranslationY(-rlIndexHeader.getMeasuredHeight());
                        }
                    }
                }
            });
        }

        //时间轴
        if (chartAdapter == null) {
            chartAdapter = new CompanionChartAdapter(getActivity());
            viewPager.setAdapter(chartAdapter);
            // Keeps two pages on each side of the current page alive. The indicator starts on page
            // 0, which matches the reset in startViewPagerAnim.
            viewPager.setOffscreenPageLimit(2);
            indicator.setViewPager(viewPager, 0);
        }

        // Report status is checked after every bound-child refresh so the red dot hidden above can
        // reappear.
        mPresenter.checkReportStatus();
    }

    @Override public void loadChildIndex() {
        mPresenter.loadChildIndexData();
    }

    @Override public void refreshChildIndexSuccess(final boolean initialize, final List<ChildIndex.ChartBean> charts, final List<ChildIndex.ActiveGoodsBean> activeGoods) {
        // Only the first load waits for the loading panel's fade-out before showing content. Later
        // refreshes update in place at once.
        if (initialize) {
            doLoadingDismiss(new AnimatorUtil.SimpleAnimationListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    refreshContent(charts, activeGoods);
                }
            });
        } else {
            refreshContent(charts, activeGoods);
        }
    }

    /**
     * Both failure callbacks leave the same state: retry text, a clickable loading panel whose tap
     * lands in onClick's rl_loading case, and stopped icons.
     */
    @Override public void onChildListLoadFailed() {
        tvLoading.setText("加载失败，点击屏幕重试");
        rlLoading.setClickable(true);
        stopLoadingAnimations();
    }

    @Override
    public void onChildIndexLoadFailed(String msg) {
        rlLoading.setClickable(true);
        tvLoading.setText("加载失败，点击屏幕重试");
        stopLoadingAnimations();
    }

    @Override public void reloadChildList() {
        showLoadingView();
        mPresenter.loadChildList();
    }

    @Override public void resendApplyFailed(String errorMsg) {
        ToastUtils.showToastShort(getActivity(), errorMsg);
    }

    @Override public void resendApplySuccess(String buttonMsg) {
        new AlertDialog.Builder(getActivity()).setMessage(buttonMsg).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override public void giveUpFailed(String errorMsg) {
        ToastUtils.showToastShort(getActivity(), errorMsg);
    }

    @Override
    public void showBindSuperManager() {
        // Only the confirm button shows the loading indicator and sends the request. The result
        // comes back through bindSuperManagerSuccess or bindSuperManagerFailed.
        new AlertDialog.Builder(getActivity()).setMessage("孩子的管理员狠心的抛弃了TA,是否要成为孩子的超级管理员?")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    loading.show();
                    mPresenter.bindSuperManager();
                }
            })
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .create()
            .show();

    }

    @Override public void bindSuperManagerSuccess() {
        // Success restarts the whole flow from the child list, with the loading view shown again.
        this.reloadChildList();
    }

    @Override public void bindSuperManagerFailed(String errorMsg) {
        ToastUtils.showToastShort(getActivity(), errorMsg);
    }

    @Override
    public void requestFailedOfNetWork() {
        ToastUtils.showToastShort(getActivity(), R.string.no_network_tips);
    }

    /**
     * Closes the shared loading indicator that the urge, give-up and super-manager actions open.
     */
    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override public void showNewReportDot() {
        ivResultDot.setVisibility(View.VISIBLE);
    }

    @Override public void hideNewReportDot() {
        ivResultDot.setVisibility(View.GONE);
    }

    /**
     * Handles both the views wired in the binder and the popup menu items wired in showPopUpMenu.
     * Each popup item asks the presenter first and then dismisses the menu.
     */
    @OnClick({
            R.id.iv_child_icon, R.id.iv_result_list, R.id.iv_menu,
            R.id.tv_urge, R.id.rl_loading, R.id.tv_give_up_apply
    }) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                showPopUpMenu();
                break;
            case R.id.iv_child_icon:
                // showBlur stays true until onResume, so further avatar taps are ignored while the
                // children list is being opened.
                if (!showBlur) {
                    showBlur = true;
                    Intent intent = new Intent(mContext, ChildrenListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_flash_open_activity, 0);
                    //发布事件，显示虚化背景
                    EventBusHelper.post("hasNewMsg", "EVENT_SHOW_BLUR_VIEW");
                }
                break;
            case R.id.iv_result_list:
                mPresenter.lookUpReportCard();
                break;
            case R.id.tv_urge:
                // The loading indicator is shown before the resend and give-up requests. Their
                // failure callbacks only show a toast, so the indicator has to be closed through
                // hideLoading.
                loading.show();
                mPresenter.resendApplyNotice();
                break;
            case R.id.tv_give_up_apply:
                loading.show();
                mPresenter.giveUpApply();
                break;
            case R.id.rl_loading:
                //点击重试,重新加载数据
                showLoadingView();
                mPresenter.loadChildList();
                break;
            case R.id.iv_menu_close:
                popupMenu.dismiss();
                break;
            case R.id.tv_qr:
                mPresenter.qrCodeAny();
                popupMenu.dismiss();
                break;
            case R.id.tv_parent_center:
                mPresenter.gotoParentCenter();
                popupMenu.dismiss();
                break;
            case R.id.tv_kid_code:
                mPresenter.scanChildCode();
                popupMenu.dismiss();
                break;
        }
    }

    /**
     * The extras keys must match the keys GoodsActivationActivity reads. type is always the
     * literal unactivated.
     */
    @Override public void startActiveProduct(String cid) {
        Intent intent = new Intent(getActivity(), GoodsActivationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("type", "unactivated");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void startQrCodeAny(String currentChildId) {
        Intent intent = new Intent(getActivity(), QRActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", currentChildId);
        bundle.putInt("scanType", 100);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void startProductDetail(String goodsId, String goodsAppid, String goodsName, String currentChildId) {
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", currentChildId);
        bundle.putString("goods_id", goodsId);
        bundle.putString("goods_appid", goodsAppid);
        bundle.putString("bundle_goods_name", goodsName);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void startScanChildCode(ChildInfo childInfo) {
        Intent intent = new Intent(getActivity(), ChildQRCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void startReportCard(String currentChildId) {
        Intent intent = new Intent(getActivity(), ReportCardActivity.class);
        Bundle bundle = new Bundle();
        // Stores the child id string under the same key that startScanChildCode and
        // startParentCenter use for a serializable ChildInfo, so ReportCardActivity must read it
        // as a String.
        bundle.putString("bundle_child_info", currentChildId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override public void startParentCenter(ChildInfo childInfo) {
        Intent intent = new Intent(getActivity(), BindParentListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_child_info", childInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Hides every content panel so only the loading panel shows, then starts the icon loop again.
     */
    private void showLoadingView() {
        rlLoading.setVisibility(View.VISIBLE);
        rlContentWaiting.setVisibility(View.GONE);
        rvProducts.setVisibility(View.GONE);
        rlIndexHeader.setVisibility(View.GONE);
        startLoadingAnimations();
    }

    /**
     * Requires that refreshBindChildView has already created both adapters; otherwise the adapter
     * calls here throw a NullPointerException.
     */
    private void refreshContent(List<ChildIndex.ChartBean> charts, List<ChildIndex.ActiveGoodsBean> activeGoods) {
        rlLoading.setVisibility(View.GONE);
        goodsAdapter.replaceAll(activeGoods);
        goodsAdapter.notifyDataSetChanged();

        // The emptiness test runs on charts before setData, so null and an empty list both count
        // as no data.
        startViewPagerAnim(charts == null || charts.isEmpty());
        chartAdapter.setData(charts);

        rvProducts.setVisibility(View.VISIBLE);
        // The grid and header are made visible first, then fade from alpha 0 to 1 over 800 ms.
        ObjectAnimator animator1 = AnimatorUtil.alphaAnimator(rvProducts, 800, new DecelerateInterpolator(), 0, 1);
        animator1.start();
        rlIndexHeader.setVisibility(View.VISIBLE);
        ObjectAnimator animator2 = AnimatorUtil.alphaAnimator(rlIndexHeader, 800, new DecelerateInterpolator(), 0, 1);
        animator2.start();
    }

    /**
     * Fades the loading panel from alpha 1 to 0 over 300 ms and calls listener at the end. The
     * bounce loop is stopped first so its restart listener cannot fire during the fade.
     * startLoadingAnimations sets alpha back to 1 the next time loading is shown.
     */
    private void doLoadingDismiss(Animator.AnimatorListener listener) {
        ObjectAnimator alphaOutAnimator = AnimatorUtil.alphaAnimator(rlLoading, 300, new LinearInterpolator(), 1, 0);
        alphaOutAnimator.addListener(listener);
        stopLoadingAnimations();
        alphaOutAnimator.start();
    }

    /**
     * Builds one icon's hop. translationY moves from startY to 50 dp above it, then to 40 dp above
     * it, over 800 ms with deceleration, then back to startY over 200 ms with acceleration. For
     * example, with getTop() of 100 px at 2x density, 50 dp and 40 dp are 100 and 80 px, so the
     * values run 100, 0, 20, then 100.
     */
    private AnimatorSet getLoadingAnimator(View view) {
        int startY = view.getTop();
        AnimatorSet animatorSet = new AnimatorSet();
        int position1 = startY - DensityUtil.dp2px(getActivity(), 50);
        int position2 = startY - DensityUtil.dp2px(getActivity(), 40);
        ObjectAnimator animator1 = AnimatorUtil.translationYAnimator(view, 800, new DecelerateInterpolator(), startY, position1, position2);
        ObjectAnimator animator2 = AnimatorUtil.translationYAnimator(view, 200, new AccelerateInterpolator(), position2, startY);
        animatorSet.playSequentially(animator1, animator2);
        return animatorSet;
    }

    private void stopLoadingAnimations() {
        // Listeners are removed before end() because end() fires onAnimationEnd, which would
        // otherwise restart the loop. end() leaves the icons at their final values.
        if (loadingAnimSet != null) {
            loadingAnimSet.removeAllListeners();
            loadingAnimSet.end();
        }
    }

    private void startLoadingAnimations() {
        // Resets the panel text, makes the panel fully opaque again after a fade-out, and turns
        // off retry taps while loading runs.
        tvLoading.setText("加载中，请稍等哒");
        rlLoading.setAlpha(1);
        rlLoading.setClickable(false);

        // Built once and then reused; the three icons hop one after another.
        if (loadingAnimSet == null) {
            AnimatorSet loadingAnimSet1 = getLoadingAnimator(ivLoadingI1);
            AnimatorSet loadingAnimSet2 = getLoadingAnimator(ivLoadingI2);
            AnimatorSet loadingAnimSet3 = getLoadingAnimator(ivLoadingI3);
            loadingAnimSet = new AnimatorSet();
            loadingAnimSet.playSequentially(loadingAnimSet1, loadingAnimSet2, loadingAnimSet3);
        }
        // stopLoadingAnimations strips this listener, so it is attached again on every start. Its
        // onAnimationEnd restarts the set, which makes the hops loop.
        loadingAnimSet.removeAllListeners();
        loadingAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override public void onAnimationEnd(Animator animation) {
                loadingAnimSet.start();
            }
        });
        if (loadingAnimSet.isRunning()) {
            loadingAnimSet.end();
        }
        loadingAnimSet.start();
    }

    private void startViewPagerAnim(boolean chartsIsEmpty) {
        //复原
        viewPager.setCurrentItem(0);
        // With no charts the empty image is shown and the pager does not move. Otherwise the pager
        // slides from 60 px below its place up to 0 over 800 ms.
        if (chartsIsEmpty) {
            ivDataEmpty.setVisibility(View.VISIBLE);
        } else {
            ivDataEmpty.setVisibility(View.GONE);
            ObjectAnimator objectAnimator = AnimatorUtil.translationYAnimator(viewPager, 800, new DecelerateInterpolator(), 60, 0);
            objectAnimator.start();
        }
    }

    private void showPopUpMenu() {
        // Inflated and wired only once. The four item listeners point at this fragment, so their
        // ids are handled in onClick.
        if (popupMenu == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_companion_popup_menu, null);
            popupMenu = PopupWindowUtil.getPopupWindow(getActivity(), view);
            ImageView ivCloseMenu = (ImageView) view.findViewById(R.id.iv_menu_close);
            ivCloseMenu.setOnClickListener(this);
            TextView tvQr = (TextView) view.findViewById(R.id.tv_qr);
            tvQr.setOnClickListener(this);
            TextView tvParentCenter = (TextView) view.findViewById(R.id.tv_parent_center);
            tvParentCenter.setOnClickListener(this);
            TextView tvKidCode = (TextView) view.findViewById(R.id.tv_kid_code);
            tvKidCode.setOnClickListener(this);
        }

        // The background is rebuilt on every open from a blurred snapshot of the fragment's
        // current view, so it matches what is on screen at that moment.
        Bitmap bitmap = FastBlur.convertViewToBitmap(getView());
        Bitmap newBitmap = FastBlur.apply(getActivity(), bitmap, 25);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getActivity().getResources(), newBitmap);
        popupMenu.setBackgroundDrawable(bitmapDrawable);

        PopupWindowUtil.showPopupWindowByAlpha(popupMenu);
    }

    @Subcriber(tag = "event_companion_active_product") public void eventActiveProduct(String data) {
        mPresenter.activeProduct();
    }

    @Subcriber(tag = "event_companion_product_detail") public void eventProductDetail(ChildIndex.ActiveGoodsBean goodsBean) {
        // The goods id and appid are turned into strings with String.valueOf before they reach the
        // presenter.
        mPresenter.gotoProductDetail(String.valueOf(goodsBean.getGoods_id()), String.valueOf(goodsBean.getAppid()), goodsBean.getGoods_name());
    }

    @Subcriber(tag = "event_children_selected_child") public void eventSelectedChildChanged(String childId) {
        // Scroll position and header offset are reset before the switch so the new child's content
        // starts at the top.
        resetContentPosition();
        mPresenter.changeSelectedChild(childId);
    }

    @Subcriber(tag = "event_children_add_child") public void onCreateOrApplyChildSuccess(String childId) {
        // Repeats the startup sequence, but passes the new child id to loadChildList.
        initView();
        showLoadingView();
        mPresenter.loadChildList(childId);
    }

    @Subcriber(tag = "report_message_notice") public void eventReportMessage(PushMessageDB messageDB) {
        mPresenter.checkReportStatus();
    }

    @Subcriber(tag = "event_remove_binding") public void eventPaiBandRelease(String childInfo) {
        mPresenter.onPaiBandRelease();
    }

    @Subcriber(tag = "child_permission_result") public void eventPermissionApplyResult(String child) {
        //权限申请结果通知
        mPresenter.onPermissionApplyResult(child);
    }

    @Subcriber(tag = "event_trans_scan_child") public void eventScanExistChild(final String childId) {
        //通过扫码进入
        mPresenter.changeSelectedChild(childId);
    }

    @Subcriber(tag = "event_modify_child_success") public void eventChildInfoModified(String childId) {
        //孩子个人信息刷新
        mPresenter.refreshChildList(childId);
    }

    @Subcriber(tag = "event_child_add_good") public void eventActiveSuccess(String childId) {
        mPresenter.refreshChildIndex();
    }

    /**
     * 能力更新
     */
    @Subcriber(tag = "grown_ability_notice") public void eventAbilityNotice(String childId) {
        // Redraws the chart pages at once, unlike the 300 ms delayed refresh used on resume.
        // Before the first bound-child refresh there is no adapter to notify.
        if (chartAdapter != null)
            chartAdapter.notifyDataSetChanged();
    }
}
