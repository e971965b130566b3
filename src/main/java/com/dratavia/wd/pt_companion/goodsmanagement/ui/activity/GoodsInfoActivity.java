/*
 * Shows one product's page: intent extras go to the presenter, and the loaded goods info returns
 * through getGoodsInfo, which drives initView to lay out the first banner (web page or image), the
 * function list and, for one app id, the bottom tool bar. For the bracelet app id it also runs a
 * Bluetooth status bar with retry and sync controls, a battery readout and a firmware check that
 * can open the OTA upgrade screen. Event bus subscriber methods deliver connection status,
 * battery, version and sync results; most UI changes from them only happen while isResume is set.
 * onViewCreatedFinish starts the first presenter requests, and each onResume reloads the page
 * through refreshView, then redraws the bar from PaibandDataHandler's status.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.ui.OtaUpgradeActivity;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.GoodsInfoPresenter;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.impl.GoodsInfoPresenterImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter.GoodsInfoFunctionAdapter;
import com.dratavia.wd.pt_companion.goodsmanagement.view.GoodsInfoView;
import com.dratavia.wd.pt_discovery.ProducArticleListActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.util.ActionPushUtils;
import com.dratavia.wd.util.Constants;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.AnimationUtils;
import com.sunnybear.library.util.AppUtils;
import com.sunnybear.library.util.DialogUtil;
import com.sunnybear.library.util.ListUtils;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NotificationUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

import java.util.List;

public class GoodsInfoActivity extends PTNavActivity<GoodsInfoPresenter> implements GoodsInfoView, View.OnClickListener {

    /**
     * Both ids are compared with mGoodsAppid. The bracelet id turns on the Bluetooth bar in
     * initView and blocks leaving while a sync runs; the robot id turns on the bottom tool bar.
     */
    public static final String PAIBAND_APP_ID = "8012"; //拍手环appId
    public static final String PAIBOT_APP_ID = "1101";  //拍机器人appId
    private static final String TAG = GoodsInfoActivity.class.getSimpleName();
    /**
     * Request code for the Bluetooth enable page. onActivityResult starts a connection on
     * RESULT_OK and sets bluetoothSettingDenied on RESULT_CANCELED.
     */
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    @Bind(R.id.rl_function)
    RelativeLayout rl_function;
    @Bind(R.id.iv_func_0)
    ImageView iv_func_0;
    @Bind(R.id.tv_function_0)
    TextView tv_function_0;
    @Bind(R.id.ll_synchro)
    LinearLayout ll_synchro;
    @Bind(R.id.tv_synchro)
    TextView tv_synchro;
    @Bind(R.id.ll_retry)
    LinearLayout ll_retry;
    @Bind(R.id.iv_synchro)
    ImageView iv_synchro;
    @Bind(R.id.fl_battery)
    FrameLayout fl_battery;
    @Bind(R.id.tv_battery)
    TextView tv_battery;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.wv_content)
    BasicWebView wv_content;
    @Bind(R.id.iv_bg_img)
    ImageDraweeView iv_bg_img;
    @Bind(R.id.ll_tools)
    LinearLayout ll_tools;
    @Bind(R.id.rl_tools1)
    RelativeLayout rlTools1;
    @Bind(R.id.iv_icon_1)
    ImageDraweeView ivIcon1;
    @Bind(R.id.tv_number_1)
    TextView tvNumber1;
    @Bind(R.id.tv_tab_1)
    TextView tvTab1;
    @Bind(R.id.rl_tools2)
    RelativeLayout rlTools2;
    @Bind(R.id.iv_icon_2)
    ImageDraweeView ivIcon2;
    @Bind(R.id.tv_number_2)
    TextView tvNumber2;
    @Bind(R.id.tv_tab_2)
    TextView tvTab2;
    @Bind(R.id.rl_tools3)
    RelativeLayout rlTools3;
    @Bind(R.id.iv_icon_3)
    ImageDraweeView ivIcon3;
    @Bind(R.id.tv_number_3)
    TextView tvNumber3;
    @Bind(R.id.tv_tab_3)
    TextView tvTab3;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.brv_function)
    BasicRecyclerView brv_function;

    /**
     * Last value from the voltage event. getUpdateInfo only opens the OTA screen when this is 30
     * or more, so it stays 0 until the first reading arrives.
     */
    private int battery;
    /**
     * Firmware version parts, filled by eventVersion from an int array in the order t, m, s. They
     * are passed to getUpdateData and copied into MessageDetail.
     */
    private int mVersion, sVersion, tVersion = 0;
    private String mCid;
    private int mStatus;
    private String mGoods_name;
    /**
     * Set in onStop to whether the whole app has gone to the background. After a failed OTA,
     * onResume only resyncs when this is true.
     */
    private boolean isActive = true;
    /**
     * Becomes true once an update check has been requested, so eventVersion asks only once unless
     * isOtaFail is set.
     */
    private boolean isGetedVersion;
    /**
     * Once the user declines the Bluetooth page, initView no longer reopens it; only the retry
     * button and onRetryClick do.
     */
    private boolean bluetoothSettingDenied = false;
    /**
     * Set from the OTA result. While true, onResume skips refreshView and eventVersion asks for
     * update data again.
     */
    private boolean isOtaFail;

    private FirmwareUpdateBean.SubClass mUpdateInfo;
    private PaibandInstructionsBean.SubClass mFaqInfo;
    private GoodsInfoFunctionAdapter funcAdapter;
    /**
     * Built lazily by refreshPaibandSyncDataView and reused for every sync.
     */
    private RotateAnimation mAnimation;

    /**
     * 商品信息
     */
    private GoodsFuncInfoBean mGoodsFuncInfo;
    /**
     * 商品图片轮播
     */
    private List<GoodsFuncInfoBean.GoodsBannerBean> mBanners;
    /**
     * 底部工具栏
     */
    private List<GoodsFuncInfoBean.FunctionBean> mApp_tools;
    /**
     * 商品功能列表
     */
    private List<GoodsFuncInfoBean.FunctionBean> mMenuBeanList;
    /**
     * 当前商品appid
     */
    private String mGoodsAppid;
    /**
     * 删除绑定
     */
    private SelectDialog mSelectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    /**
     * The presenter gets this activity as its view, so every presenter result arrives through the
     * GoodsInfoView methods below.
     */
    @Override
    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenterImpl(this);
    }

    /**
     * initData must run first because it hands the intent extras to the presenter before the
     * requests that follow. The retry listener reloads through refreshView, which checks the
     * network again.
     */
    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        isGetedVersion = false;
        isOtaFail = false;
        initData();
        mPresenter.getTitle();
        mPresenter.getChildid();
        mPresenter.getGoodsAppid();
        mPresenter.getFAQData(1);

        loadState.setOnRetryListener(new ILoadState.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                refreshView();
            }
        });
    }

    /**
     * 注册安全距离广播
     */
    private void registerPaibandSafeDistance() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ReceiverAction.PAIBAND_SAFE_DISTANCE);
        registerReceiver(paibandSafeDistanceReceiver, filter);
    }

    private void unregisterPaibandSafeDistance() {
        unregisterReceiver(paibandSafeDistanceReceiver);
    }

    /**
     * When online, subscribe starts the load. When offline, the main content and the status bar
     * are hidden and the failed state is shown with a toast.
     */
    private void refreshView() {
        if (onNetworkIsAvailable()) {
            mPresenter.subscribe();
        } else {
            ll_main.setVisibility(View.GONE);
            rl_function.setVisibility(View.GONE);
            showNoNetworkView();
            ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
        }
    }

    @Override
    public void showNoNetworkView() {
        // The loading dialog is hidden first so it does not stay over the failed state.
        hideLoadingView();
        loadState.onLoadFailed();
    }

    /**
     * 初始化基本数据
     */
    private void initData() {
        // ll_main stays hidden until getGoodsInfo receives non-null data.
        ll_main.setVisibility(View.GONE);
        mPresenter.initData(getIntent().getExtras());

        // A 1000 ms fade-in and an 800 ms enlargement are combined into one set. The same set goes
        // on all three views and starts at once, so they animate together.
        AlphaAnimation animation = AnimationUtils.getShowAlphaAnimation(1000);
        ScaleAnimation animation1 = AnimationUtils.getAmplificationAnimation(800);
        AnimationSet set = AnimationUtils.getAnimationSet();

        set.addAnimation(animation);
        set.addAnimation(animation1);
        rl_function.setAnimation(set);
        wv_content.setAnimation(set);
        iv_bg_img.setAnimation(set);
        set.startNow();
    }

    /**
     * 初始化商品信息的View
     */
    private void initView() {
        // A null bean is handled by getGoodsInfo, so this method only lays out real data.
        if (mGoodsFuncInfo != null) {
            mGoods_name = mGoodsFuncInfo.getGoods_name();
            mGoodsAppid = mGoodsFuncInfo.getAppid();
            mBanners = mGoodsFuncInfo.getBanner();          //商品轮播图
            mApp_tools = mGoodsFuncInfo.getApp_tools();     //商品底部工具栏
            mMenuBeanList = mGoodsFuncInfo.getMenu();       //商品功能列表
            setMainTitle(mGoods_name);                      //商品名称
            // Hidden by default; only the bracelet branch below shows it again.
            rl_function.setVisibility(View.GONE);

            // The tag set here is read back by onRightAction. Any type other than "1" or "2"
            // leaves the right title as it was.
            switch (mGoodsFuncInfo.getOperation_type()) {   //协助登录或者是删除绑定
                case "1":
                    setRightTitle(getString(R.string.assist_in_logging_in));
                    setRightTitleTag("1");
                    break;
                case "2":
                    setRightTitle(getString(R.string.remove_binding));
                    setRightTitleTag("2");
                    break;
            }

            // Only the first banner is used. Media type "h5" loads the web view, "image" shows its
            // cover, and any other type hides both.
            if (!ListUtils.isEmpty(mBanners)) {
                GoodsFuncInfoBean.GoodsBannerBean goodsBanner = mBanners.get(0);
                if (goodsBanner != null) {
                    if ("h5".equals(goodsBanner.getMedia_type())) {
                        wv_content.setVisibility(View.VISIBLE);
                        iv_bg_img.setVisibility(View.GONE);
                        setWebViewData();
                    } else if (("image").equals(goodsBanner.getMedia_type())) {
                        wv_content.setVisibility(View.GONE);
                        iv_bg_img.setVisibility(View.VISIBLE);
                        iv_bg_img.setImageURL(goodsBanner.getCover());

                        // The image gets a click target only when both location fields are
                        // non-empty and the type is "h5". For example, type "image" with location
                        // type "native" shows the cover but tapping it does nothing.
                        if (!StringUtils.isEmpty(goodsBanner.getLocation_action()) && !StringUtils.isEmpty(goodsBanner.getLocation_type())) {
                            if ("h5".equals(goodsBanner.getLocation_type())) {
                                iv_bg_img.setOnClickListener(onBannerImageBGListener);
                            }
                        }
                    } else {
                        wv_content.setVisibility(View.GONE);
                        iv_bg_img.setVisibility(View.GONE);
                    }
                }
            }

            setFunctionAdapter();

            if (PAIBOT_APP_ID.equals(mGoodsAppid)) {
                setTools();
            }
            if (PAIBAND_APP_ID.equals(mGoodsAppid)) {
                rl_function.setVisibility(View.VISIBLE);
                // With Bluetooth off and no earlier refusal, the settings page opens and the
                // result comes to onActivityResult. Otherwise only status 0, which
                // refreshPaibandStatus draws as disconnected, starts a search and sync; other
                // statuses leave the bar as it is.
                if (!PaibandDataHandler.isBluetoothOpen() && !bluetoothSettingDenied) {
                    PaibandDataHandler.openBluetoothSettingPage(this, REQUEST_CODE_BLUETOOTH_ON);
                } else {
                    switch (PaibandDataHandler.getPaibandStatus()) {
                        case 0:
                            refreshBluetoothConnectingView();
                            mPresenter.startPaibandSearchAndSync();
                            break;
                    }
                }
            }
        }
    }

    /**
     * 刷新手环断开连接界面
     */
    private void refreshBluetoothDisconnectedView() {
        // Red background with retry shown, and the sync button and battery hidden.
        rl_function.setBackgroundColor(getResources().getColor(R.color.bg_color_FD5B45));
        iv_func_0.setImageDrawable(getResources().getDrawable(R.drawable.icon_30_30));
        tv_function_0.setText(getString(R.string.pi_bluetooth_not_connected));
        ll_synchro.setVisibility(View.GONE);
        ll_retry.setVisibility(View.VISIBLE);
        fl_battery.setVisibility(View.GONE);
    }

    /**
     * 刷新手环连接中界面
     */
    private void refreshBluetoothConnectingView() {
        // Unlike the other two views, this one does not touch fl_battery, so the battery keeps
        // whatever visibility it had before.
        rl_function.setBackground(getResources().getDrawable(R.drawable.img_tab));
        iv_func_0.setImageDrawable(getResources().getDrawable(R.drawable.icon_30_29));
        tv_function_0.setText(getString(R.string.pi_bluetooth_connection));
        ll_synchro.setVisibility(View.GONE);
        ll_retry.setVisibility(View.GONE);
    }

    /**
     * 刷新手环连接成功界面
     */
    private void refreshBluetoothConnectedView() {
        rl_function.setBackground(getResources().getDrawable(R.drawable.img_tab));
        iv_func_0.setImageDrawable(getResources().getDrawable(R.drawable.icon_30_29));
        tv_function_0.setText(getString(R.string.pi_bluetooth_connectivity));
        ll_synchro.setVisibility(View.VISIBLE);
        ll_retry.setVisibility(View.GONE);
        fl_battery.setVisibility(View.VISIBLE);
    }

    /**
     * 获取当前孩子Id
     *
     * @param cid
     */
    @Override
    public void getChildid(String cid) {
        // mCid goes into web URLs, the QR bundle and MessageDetail. onToolsClick refuses to act
        // while it is null.
        mCid = cid;
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(String title) {
        setMainTitle(title);
    }

    /**
     * 设置当前商品appid
     */
    @Override
    public void setGoodsAppid(String goodsAppid) {
        // An empty id is ignored so an earlier value stays. initView later overwrites it with the
        // bean's appid.
        if (!StringUtils.isEmpty(goodsAppid)) {
            mGoodsAppid = goodsAppid;
        }
    }

    /**
     * 请求数据失败时调用
     */
    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    /**
     * 返回商品基本信息的数据集合
     */
    @Override
    public void getGoodsInfo(GoodsFuncInfoBean bean) {
        // A null bean gives the empty state. Otherwise the container is shown and takes focus, the
        // load state is marked successful and initView lays out the data.
        mGoodsFuncInfo = bean;
        if (mGoodsFuncInfo == null) {
            ll_main.setVisibility(View.GONE);
            loadState.onLoadSuccessEmpty();
        } else {
            ll_main.setVisibility(View.VISIBLE);
            ll_main.setFocusable(true);
            ll_main.setFocusableInTouchMode(true);
            ll_main.requestFocus();
            loadState.onLoadSuccess();
            initView();
        }
    }

    /**
     * 判断是不是有固件需要升级
     */
    @Override
    public void getUpdateInfo(FirmwareUpdateBean.SubClass bean) {
        // Logs the previous value before it is replaced. The bean is stored even when the page is
        // not opened.
        Logger.i(TAG, "getUpdateInfo:mUpdateInfo-- " + mUpdateInfo);
        mUpdateInfo = bean;
        // For example, with battery 30 and the s part flagged isupgrade 1, a forced upgrade opens.
        // With battery 29 nothing opens.
        if (bean != null && battery > 29 && isResume) {
            GlobalApplication application = (GlobalApplication) getApplication();
            if ((bean.getS() != null && bean.getS().getIsupgrade() == 1)
                    || (bean.getM() != null && bean.getM().getIsupgrade() == 1)
                    || BluetoothFuncManager.getInstance().isOTAFail()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("force_ota", true);
                bundle.putString("m0_version", (bean.getM() != null && bean.getM().getUrl() != null) ? bean.getM().getUrl() : null);
                bundle.putString("s0_version", bean.getS() != null ? bean.getS().getUrl() : null);

                Intent intent = new Intent(this, OtaUpgradeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10001);
            } else if (!application.isShowedOTADialog()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("force_ota", false);
                bundle.putString("m0_version", (bean.getM() != null && bean.getM().getUrl() != null) ? bean.getM().getUrl() : null);
                bundle.putString("s0_version", bean.getS() != null ? bean.getS().getUrl() : null);

                Intent intent = new Intent(this, OtaUpgradeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10001);
                application.setShowedOTADialog(true);
            }
        }
    }

    /**
     * 请求说明书的回调
     */
    @Override
    public void getFAQInfo(PaibandInstructionsBean.SubClass bean) {
        mFaqInfo = bean;
    }

    @Override
    public void onLeftAction() {
        // During a bracelet sync (status 4, the state refreshPaibandStatus draws as syncing)
        // leaving is refused with a toast. Other products finish without stopping the bracelet.
        if (!StringUtils.isEmpty(mGoodsAppid) && PAIBAND_APP_ID.equals(mGoodsAppid)) {
            if (PaibandDataHandler.getPaibandStatus() == 4) {
                ToastUtils.showToastLong(this, getString(R.string.pi_sync_please_later));
            } else {
                PaibandDataHandler.stopPaibandInteract();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 去协助登录或者是删除绑定
     */
    @Override
    public void onRightAction() {
        // String.valueOf turns a null tag into "null", so the switch never receives a null.
        super.onRightAction();
        // No tag or another tag does nothing.
        switch (String.valueOf(getRightTitleTag())) {
            case "1":
                YouMengHelper.onEvent(this, "Activity_Assist_In_Logging_In", "协助登录");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_assist_in_logging_in", mGoodsFuncInfo);
                // The goods info, scan type, child id and help-login flag go to the QR screen in
                // one bundle.
                bundle.putInt("scanType", 102);
                bundle.putString("cid", mCid);
                bundle.putBoolean("type_help_login", true);
                startActivity(QRActivity.class, bundle);
                break;
            case "2":
                showSelectDialog();
                break;
        }
    }

    /**
     * 解除绑定确认框
     */
    private void showSelectDialog() {
        // The dialog is created once and reused. Its left button confirms and calls removeBinding;
        // its right button only closes it.
        if (mSelectDialog == null) {
            mSelectDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    YouMengHelper.onEvent(GoodsInfoActivity.this, "Activity_Remove_Binding", "解除绑定");
                    mPresenter.removeBinding();
                    dismiss();
                }

                @Override
                public void onRightClick(View v) {
                    dismiss();
                }
            };
        }
        mSelectDialog.show();
        // Texts and colours are set after show() on every call.
        mSelectDialog.tv_des.setText(getString(R.string.pi_remove_binding));
        mSelectDialog.tv_first.setText(getString(R.string.confirm));
        mSelectDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
        mSelectDialog.tv_second.setText(getString(R.string.cancel));
        mSelectDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
    }

    /**
     * 点击手环同步按钮事件
     */
    private void startPaibandSyncData() {
        // Status 1 or 4 (connecting or syncing in refreshPaibandStatus) only gives a toast.
        // Otherwise the spinner starts before the presenter begins the sync.
        if (PaibandDataHandler.getPaibandStatus() != 1 && PaibandDataHandler.getPaibandStatus() != 4) {
            refreshPaibandSyncDataView();
            mPresenter.startPaibandSync();
        } else {
            Toast.makeText(this, getString(R.string.pi_repeat_click), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 点击手环重试按钮事件
     */
    private void onRetryClick() {
        // Also runs after an OTA result, so the bracelet reconnects either way.
        if (PaibandDataHandler.isBluetoothOpen()) {
            refreshBluetoothConnectingView();
            mPresenter.startPaibandSearchAndSync();
        } else {
            PaibandDataHandler.openBluetoothSettingPage(this, REQUEST_CODE_BLUETOOTH_ON);
        }
    }

    /**
     * 商品功能列表h5类型的点击事件
     *
     * @param menu
     */
    @Subcriber(tag = "event_click_type_h5")
    public void eventClickItemTypeH5(GoodsFuncInfoBean.FunctionBean menu) {
        if (menu != null) {
            YouMengHelper.onEvent(this, "Activity_Click_Type_H5", "功能列表item");
            // The menu item's action is used as the base URL, with goods_appid and cid added as
            // parameters.
            String webViewUrl = UrlUtil.newBuilder(menu.getLocation_action()).param("goods_appid", mGoodsAppid).param("cid", mCid).build();
            Bundle bundle = new Bundle();
            bundle.putString("url", webViewUrl);
            bundle.putString("title", menu.getName());
            startActivity(BaseWebViewActivity.class, bundle);
        }
    }

    /**
     * 商品功能列表本地类型的点击事件
     *
     * @param menu
     */
    @Subcriber(tag = "event_click_type_local")
    public void eventClickItemTypeLocal(GoodsFuncInfoBean.FunctionBean menu) {
        if (menu != null) {
            YouMengHelper.onEvent(this, "Activity_Click_Type_Local", "功能列表item");
            // These two actions go to ActionPushUtils with a snapshot of the device state. The
            // not-connected toast does not stop that call. All other actions open the article
            // list, with the action passed as the menu index.
            if ("action_14".equals(menu.getLocation_action()) || "action_12".equals(menu.getLocation_action())) {
                if (!BluetoothFuncManager.getInstance().isConnected())
                    ToastUtils.showToastShort(this, getString(R.string.ota_not_connected_bracelet));
                MessageDetail detail = new MessageDetail();
                detail.battery = battery;
                detail.t = tVersion;
                detail.m = mVersion;
                detail.s = sVersion;
                detail.updateInfo = mUpdateInfo;
                detail.mFQAInfo = mFaqInfo;
                detail.cid = mCid;
                detail.function_name = menu.getName();
                detail.location_type = menu.getLocation_type();
                detail.location_action = menu.getLocation_action();
                ActionPushUtils.doAction(this, detail);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", mGoodsFuncInfo.getGoods_id());
                bundle.putString("menu_index", menu.getLocation_action());
                bundle.putString("product_name", mGoodsFuncInfo.getGoods_name());
                startActivity(ProducArticleListActivity.class, bundle);
            }
        }
    }

    /**
     * 点击底部工具栏事件跳转到相应页面
     *
     * @param functionBean
     */
    private void onToolsClick(GoodsFuncInfoBean.FunctionBean functionBean) {
        // Without a child id only a toast is shown.
        if (mCid != null) {
            MessageDetail detail = new MessageDetail();
            detail.cid = mCid;
            detail.location_type = functionBean.getLocation_type();
            detail.location_action = functionBean.getLocation_action();
            ActionPushUtils.doAction(this, detail);
        } else {
            ToastUtils.showToastShort(mContext, getString(R.string.child_information_is_empty));
        }
    }

    /**
     * 设置商品轮播图默认只取第一条数据
     */
    private void setWebViewData() {
        // Called only from initView after it has checked that mBanners is non-empty.
        GoodsFuncInfoBean.GoodsBannerBean banner = mBanners.get(0);
        if (banner != null) {
            String webViewUrl = UrlUtil.newBuilder(banner.getUrl()).param("cid", mCid).param("goods_appid", mGoodsAppid).build();
            wv_content.loadUrl(webViewUrl);
        }
    }

    /**
     * 更新底部工具栏
     */
    private void setTools() {
        // Only the first tool being active makes ll_tools and the divider visible. For tools
        // [inactive, active], rlTools2 is made visible inside a container this method never
        // showed.
        if (!ListUtils.isEmpty(mApp_tools)) {
            GoodsFuncInfoBean.FunctionBean bean1 = mApp_tools.get(0);
            if ("1".equals(bean1.getIs_active())) {
                ll_tools.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                rlTools1.setVisibility(View.VISIBLE);
                ivIcon1.setImageURL(bean1.getIcon());
                tvTab1.setText(bean1.getName());
            }
            if (mApp_tools.size() > 1) {
                GoodsFuncInfoBean.FunctionBean bean2 = mApp_tools.get(1);
                if ("1".equals(bean2.getIs_active())) {
                    rlTools2.setVisibility(View.VISIBLE);
                    ivIcon2.setImageURL(bean2.getIcon());
                    tvTab2.setText(bean2.getName());
                }
            }
            if (mApp_tools.size() > 2) {
                GoodsFuncInfoBean.FunctionBean bean3 = mApp_tools.get(2);
                if ("1".equals(bean3.getIs_active())) {
                    rlTools3.setVisibility(View.VISIBLE);
                    ivIcon3.setImageURL(bean3.getIcon());
                    tvTab3.setText(bean3.getName());
                }
            }
        }
    }

    /**
     * 配置功能列表适配器
     */
    private void setFunctionAdapter() {
        // The adapter is built once and only for a non-empty list. Later goods info with a
        // different menu does not replace it.
        if (funcAdapter == null) {
            if (!ListUtils.isEmpty(mMenuBeanList)) {
                funcAdapter = new GoodsInfoFunctionAdapter(this, mMenuBeanList);
                brv_function.setAdapter(funcAdapter);
            }
        }
    }

    /**
     * 商品轮播图点击跳转
     */
    private View.OnClickListener onBannerImageBGListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            YouMengHelper.onEvent(GoodsInfoActivity.this, "Activity_Click_Type_H5", "Banner点击跳转");
            // Takes the child id from AccountHelper rather than mCid, and uses the goods name as
            // the page title.
            String webViewUrl = UrlUtil.newBuilder(mBanners.get(0).getLocation_action()).param("cid", AccountHelper.getCurrentChildId()).param("goods_appid", mGoodsAppid).build();
            Bundle bundle = new Bundle();
            bundle.putString("url", webViewUrl);
            bundle.putString("title", mGoods_name);
            GoodsInfoActivity.this.startActivity(BaseWebViewActivity.class, bundle);
        }
    };

    //安全距离广播接受
    BroadcastReceiver paibandSafeDistanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // In the background the alert becomes a system notification; in the foreground it is a
            // dialog.
            if (intent.getAction().equals(Constants.ReceiverAction.PAIBAND_SAFE_DISTANCE)) {
                if (AppUtils.isApplicationInBackground(GoodsInfoActivity.this)) {
                    NotificationUtils.sendNotification(GoodsInfoActivity.this, getString(R.string.pi_safe_distance), getString(R.string.pi_beyond_prompt));
                } else {
                    DialogUtil.show(GoodsInfoActivity.this, getString(R.string.pi_safe_distance), getString(R.string.pi_beyond_prompt));
                }
            }
        }
    };

    @Override
    @OnClick({R.id.tv_retry, R.id.ll_synchro, R.id.rl_tools1, R.id.rl_tools2, R.id.rl_tools3})
    public void onClick(View view) {
        // The tool buttons map by position to mApp_tools, so rlTools2 opens the item at index 1.
        switch (view.getId()) {
            case R.id.tv_retry:
                if (PaibandDataHandler.getPaibandStatus() == 1) {
                    ToastUtils.showToastShort(this, "正在链接中,请稍后");
                } else {
                    onRetryClick();
                }
                break;
            case R.id.ll_synchro:
                startPaibandSyncData();
                break;
            case R.id.rl_tools1:
                onToolsClick(mApp_tools.get(0));
                break;
            case R.id.rl_tools2:
                onToolsClick(mApp_tools.get(1));
                break;
            case R.id.rl_tools3:
                onToolsClick(mApp_tools.get(2));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a bracelet sync, super is skipped and false is returned, so the key does not
        // close the page. Any other key press, back or not, stops bracelet interaction first.
        if (keyCode == KeyEvent.KEYCODE_BACK && PAIBAND_APP_ID.equals(mGoodsAppid) && PaibandDataHandler.getPaibandStatus() == 4) {
            ToastUtils.showToastLong(this, getString(R.string.pi_sync_please_later));
            return false;
        } else {
            PaibandDataHandler.stopPaibandInteract();
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The web view's memory is freed on every stop, not only when the page closes.
        wv_content.freeMemory();
        isActive = AppUtils.isApplicationInBackground(this);
        Logger.i(TAG, "isActive:" + (isActive ? "true" : "false"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is stopped and destroyed, and the spinner cleared, after super.onDestroy.
        if (wv_content != null) {
            wv_content.stopLoading();
            wv_content.destroy();
        }
        iv_synchro.clearAnimation();
        PaibandDataHandler.stopPaibandInteract();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than OK and CANCELED leave the bar unchanged.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    refreshBluetoothConnectingView();
                    mPresenter.startPaibandSearchAndSync();
                    break;
                case Activity.RESULT_CANCELED:
                    ToastUtils.showToastShort(this, getString(R.string.pi_open_bluetooth_failed));
                    bluetoothSettingDenied = true;
                    refreshBluetoothDisconnectedView();
                    break;
            }
        }

        // 10001 is the request code getUpdateInfo uses for the OTA screen. With null data nothing
        // changes. Otherwise the bracelet reconnects after either outcome.
        if (requestCode == 10001) {
            if (data != null) {
                if (data.getBooleanExtra("ota_result", false)) {
                    // On success the s version is taken from the update info when it has an s
                    // part, and the info is cleared so it is not offered again. Integer.valueOf
                    // throws if the version text is not numeric.
                    if (mUpdateInfo.getS() != null) {
                        sVersion = Integer.valueOf(mUpdateInfo.getS().getVersions());
                    }
                    mUpdateInfo = null;
                    isOtaFail = false;
                } else {
                    isOtaFail = true;
                }
                onRetryClick();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a failed OTA the page is not reloaded. It only resyncs when the sync timed out,
        // the last stop sent the app to the background and status is 2 (connected).
        if (!isOtaFail) {
            refreshView();
        } else {
            if (PaibandDataHandler.isSyncTimeOut() && isActive && PaibandDataHandler.getPaibandStatus() == 2) {
                PaibandDataHandler.syncPaiband();
            }
        }

        // Battery and version are requested on every resume, and their events may then trigger an
        // update check.
        mPresenter.getElectricityAndVersion();
        refreshPaibandStatus();
    }

    /**
     * 刷新手环连接状态
     */
    private void refreshPaibandStatus() {
        // Statuses other than 0, 1, 2 and 4 leave the bar as it is.
        switch (PaibandDataHandler.getPaibandStatus()) {
            case 0:
                refreshBluetoothDisconnectedView();
                break;
            case 1:
                refreshBluetoothConnectingView();
                break;
            case 2:
                refreshBluetoothConnectedView();
                break;
            case 4:
                refreshPaibandSyncDataView();
                break;
        }
    }

    /**
     * 刷新手环同步数据界面
     */
    private void refreshPaibandSyncDataView() {
        if (mAnimation == null) {
            mAnimation = AnimationUtils.getRotateAnimationByCenter(1000);
            // A repeat count of -1 is Animation.INFINITE, so the spinner runs until
            // onSyncDataFinish clears it.
            mAnimation.setRepeatCount(-1);
        }
        iv_synchro.startAnimation(mAnimation);
        // The button stays disabled until onSyncDataFinish enables it again.
        ll_synchro.setEnabled(false);
        tv_synchro.setText(getString(R.string.pi_in_synchronization));
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoadingView() {
        loading.show();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoadingView() {
        loading.hide();
    }

    @Subcriber(tag = "event_bus_bluetooth_status")
    public void onPaibandConnectStatus(int status) {
        // The status is stored even while paused. onResume then redraws from PaibandDataHandler
        // anyway. The BluetoothProfile constants are 0, 1 and 2, and 4 is compared directly.
        mStatus = status;
        if (isResume) {
            /**
             * 断开连接
             */
            if (mStatus == BluetoothProfile.STATE_DISCONNECTED) {
                refreshBluetoothDisconnectedView();
            }

            /**
             * 手环正在连接中界面
             */
            else if (BluetoothProfile.STATE_CONNECTING == mStatus) {
                refreshBluetoothConnectingView();
            }

            /**
             * 手环连接成功刷新手环连接状态
             */
            else if (BluetoothProfile.STATE_CONNECTED == mStatus) {
                refreshBluetoothConnectedView();
            }

            /**
             * 刷新手环同步数据界面
             */
            else if (4 == mStatus) {
                refreshPaibandSyncDataView();
            }
        }
    }

    /**
     * The product is unbound: the page closes once the unbind has succeeded.
     */
    @Subcriber(tag = "event_remove_binding")
    public void onBindingRemoved(String childInfo) {
        // The childInfo argument is not read.
        finish();
    }

    /**
     * 显示电池电量
     */
    @Subcriber(tag = "event_bus_callback_voltage_get")
    public void eventElectricity(Object obj) {
        if (obj != null) {
            // The object is unboxed as an Integer, so any other type throws. The value is stored
            // while paused; only the text waits for isResume.
            battery = (int) obj;
            if (isResume) {
                tv_battery.setText(String.valueOf(battery));
            }
        }
    }

    /**
     * 版本信息更新
     */
    @Subcriber(tag = "event_bus_callback_version_get")
    public void eventVersion(Object obj) {
        int[] version = (int[]) obj;
        // Array order is t, m, s. A shorter array throws before any field after it is set.
        tVersion = version[0];
        mVersion = version[1];
        sVersion = version[2];
        Logger.i(TAG, "t--> " + tVersion + "\r\n" + "m--> " + mVersion + "\r\n" + "t--> " + sVersion);

        // One update check per activity, or again after a failed OTA, and only while resumed.
        if ((!isGetedVersion || isOtaFail) && isResume) {
            mPresenter.getUpdateData(tVersion, mVersion, sVersion);
            isGetedVersion = true;
        }
    }

    /**
     * 手环同步结束，根据结果码提示并刷新界面
     */
    @Subcriber(tag = "syncData")
    public void onSyncDataFinish(int resultCode) {
        // The spinner and button are reset even while paused, so the button is never left
        // disabled.
        iv_synchro.clearAnimation();
        tv_synchro.setText("同步");
        ll_synchro.setEnabled(true);

        if (isResume) {
            // Codes 2 and 9 give the same message. 2, 3, 5 and 9 show disconnected, and 4 and 7
            // show connected. Only 0 reloads the page, and any other code only resets the button.
            switch (resultCode) {
                case 0:
                    DialogUtil.show(this, R.string.paiband_sync_tip_success);
                    refreshView();
                    break;
                case 1:
                    DialogUtil.show(this, R.string.paiband_sync_tip_success_no_data);
                    break;
                case 2:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_no_device);
                    refreshBluetoothDisconnectedView();
                    break;
                case 3:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_no_setting_get_fail);
                    refreshBluetoothDisconnectedView();
                    break;
                case 4:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_upload_data_fail);
                    refreshBluetoothConnectedView();
                    break;
                case 5:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_ota_failed);
                    refreshBluetoothDisconnectedView();
                    break;
                case 7:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_interact_paiband_fail);
                    refreshBluetoothConnectedView();
                    break;
                case 9:
                    DialogUtil.show(this, R.string.paiband_sync_tip_fail_no_device);
                    refreshBluetoothDisconnectedView();
                    break;
            }
            // If the version never arrived, it is requested again now that the sync is done.
            if (!isGetedVersion) {
                mPresenter.getElectricityAndVersion();
            }
        }
    }

}
