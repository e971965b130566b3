/*
 * Runs a QR scan screen that reads codes from the live camera or from an album image and hands
 * each decoded string to a presenter picked by its scheme. Both decoders report through the
 * callback fields into processor. processor checks the network, derives the scheme, drops any
 * previous presenter and builds a new one allowed by the scanType from the launch arguments. The
 * presenter answers through the QRView methods, which either open a follow-up screen and finish,
 * or show a toast and restart the camera. The camera coder is built in onViewCreatedFinish and
 * driven by onResume, onPause and onDestroy.
 */
package com.dratavia.wd.qrcode.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.ui.BluetoothResultActivity;
import com.dratavia.wd.paibot.manage.ui.activity.BindSuperManagerActivity;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindActivity;
import com.dratavia.wd.paibot.manage.ui.activity.RequestManageActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.qrcode.QRPresenterFactory;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.qrcoder.CameraQRCallback;
import com.dratavia.wd.qrcode.qrcoder.CameraQRCoder;
import com.dratavia.wd.qrcode.qrcoder.LocalQRCallback;
import com.dratavia.wd.qrcode.qrcoder.LocalQRCoder;
import com.dratavia.wd.qrcode.view.QRView;
import com.dratavia.wd.user.WebLoginActivity;
import com.dratavia.wd.util.ScanUrlParseUtils;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.bubble.TooltipView;

import java.util.Map;

/**
 * 二维码扫描界面
 */
public class QRActivity extends PTNavActivity<QRPresenter> implements QRView, View.OnClickListener {

    /**
     * Launch-argument key whose int value is one of the three SCAN_ constants below. It limits
     * which codes processor accepts and picks the help text and error toast; when the key is
     * absent, SCAN_ANY is used.
     */
    public static final String KEY_SCAN_TYPE = "scanType";
    public static final int SCAN_ANY = 100;
    public static final int SCAN_CHILD = 101;
    public static final int SCAN_PRODUCT = 102;

    /**
     * These request codes tell onActivityResult whether it is returning from the Bluetooth
     * settings screen or from the image picker.
     */
    private final static int REQUEST_BLUETOOTH_GRANT = 10001;
    private static final int REQUEST_QR_FROM_ALBUM = 10002;
    @Bind(R.id.capture_preview)
    FrameLayout scanPreview;
    @Bind(R.id.capture_crop_view)
    ImageView scanCropView;
    @Bind(R.id.scan_line)
    ImageView scan_line;
    @Bind(R.id.tv_question_1)
    TextView tv_question_1;
    @Bind(R.id.ttv_question_1)
    TooltipView ttv_question_1;
    @Bind(R.id.tv_question_2)
    TextView tv_question_2;
    @Bind(R.id.ttv_question_2)
    TooltipView ttv_question_2;
    /**
     * Created in onViewCreatedFinish. The lifecycle methods and the failure paths call into it, so
     * none of them may run before that.
     */
    public CameraQRCoder cameraQRCoder;
    /**
     * Built on the first album pick and reused afterwards. It can still be null at onDestroy,
     * hence the check there.
     */
    private LocalQRCoder localQRCoder;
    /**
     * Created once by showCompanionDialog and shown again on later calls.
     */
    private SelectDialog mDialog;
    /**
     * Set once in initViews, then read by processor and showErrorInfo.
     */
    private int scanType;//扫描界面类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    //不传入默认的presenter，因为会根据不同的二维码进行切换具体的presenter
    @Override
    protected QRPresenter createPresenter() {
        // Null leaves mPresenter empty until processor assigns one, so each use of it here is
        // null-checked.
        return null;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        YouMengHelper.onEvent(mContext, "Scan_action", "扫一扫");
        addNavigation();
        setMainTitleColor(Color.WHITE);
        initViews();
        //初始化扫描类
        cameraQRCoder = new CameraQRCoder(this, scanPreview, scanCropView);
        // The callback is set before onResume calls start, so results from the first scan already
        // reach processor.
        cameraQRCoder.setOnQRCallback(cameraQrCallback);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // A missing key falls back to SCAN_ANY. That case sets no question text, leaving the
        // labels as the layout defines them.
        scanType = args.getInt(KEY_SCAN_TYPE, SCAN_ANY);
        // Only the SCAN_PRODUCT branch consults this flag; without it, that branch changes no
        // text.
        boolean to_help_login = args.getBoolean("type_help_login", false);
        switch (scanType) {
            case SCAN_CHILD:
                tv_question_1.setText("什么是孩子二维码？");
                ttv_question_1.setText(R.string.question_4);
                break;
            case SCAN_PRODUCT:
                if (to_help_login) {
                    tv_question_1.setText("什么是协助登录？");
                    ttv_question_1.setText(R.string.question_5);
                }
                break;
        }
    }

    //=============================================================事件点击===========================================================
    @Override
    @OnClick({R.id.capture_container, R.id.tv_question_1, R.id.tv_question_2})
    public void onClick(View v) {
        // Tapping the preview hides both tooltips. Tapping a question label toggles its own
        // tooltip and hides the other, so at most one tooltip is visible.
        switch (v.getId()) {
            case R.id.capture_container:
                ttv_question_1.setVisibility(View.GONE);
                ttv_question_2.setVisibility(View.GONE);
                break;
            case R.id.tv_question_1:
                ttv_question_1.setVisibility(ttv_question_1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ttv_question_2.setVisibility(View.GONE);
                break;
            case R.id.tv_question_2:
                ttv_question_2.setVisibility(ttv_question_2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ttv_question_1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRightAction() {
        // Opens the system image picker. The chosen image comes back to onActivityResult under
        // REQUEST_QR_FROM_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_QR_FROM_ALBUM);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scanning restarts whenever the screen returns to the front, including after the picker
        // or the Bluetooth settings close.
        cameraQRCoder.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops camera scanning while another screen, such as the image picker, is in front.
        cameraQRCoder.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera coder always exists here. The album coder exists only if an image was picked.
        cameraQRCoder.release();
        if (localQRCoder != null) localQRCoder.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each branch tests its own outcome instead.
        switch (requestCode) {
            case REQUEST_BLUETOOTH_GRANT:
                // If the user comes back from the Bluetooth settings with Bluetooth still off, the
                // screen closes instead of scanning again.
                if (!BluetoothFuncManager.getInstance().isBluetoothEnable()) {
                    finish();
                }
                break;
            case REQUEST_QR_FROM_ALBUM:
                // Null data, as from a cancelled pick, skips decoding, and the camera resumes
                // through onResume.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // The content Uri is turned into a file path because LocalQRCoder decodes from
                    // a path.
                    String picturePath = ImageUtils.getImageAbsolutePath(QRActivity.this, selectedImage);
                    if (localQRCoder == null) {
                        localQRCoder = new LocalQRCoder();
                        localQRCoder.setOnQRCallback(localQrCallback);
                    }
                    localQRCoder.startWithFile(picturePath);
                }
                break;
        }
    }


    //==============================================================扫码回调==========================================================
    private CameraQRCallback cameraQrCallback = new CameraQRCallback() {
        @Override
        public void onQRSuccess(String result) {
            Logger.d("scan_result:" + result);
            // Camera and album results share this one path, so scheme checks and the choice of
            // presenter are identical for both.
            processor(result);
        }

        @Override
        public void onQRFailed(String msg) {
            ToastUtils.showToastShort(QRActivity.this, msg);
            // After a failure the camera restarts, so the user can try again without leaving the
            // screen.
            cameraQRCoder.start();
        }

        @Override
        public void onQRStart() {
            // The scan-line animation follows the camera coder's start and stop notices.
            startAnimation();
        }

        @Override
        public void onQRStop() {
            stopAnimation();
        }
    };


    /**
     * 图片来源回调
     */
    private LocalQRCallback localQrCallback = new LocalQRCallback() {
        @Override
        public void onQRSuccess(String result) {
            Logger.d("scan_result:" + result);
            // Same handling as a camera result.
            processor(result);
        }

        @Override
        public void onQRFailed(String msg) {
            ToastUtils.showToastShort(QRActivity.this, msg);
            // A failed image decode returns to live camera scanning.
            cameraQRCoder.start();
        }

        @Override
        public void onQRStart() {
            startAnimation();
        }

        @Override
        public void onQRStop() {
            // Unlike the camera callback, this stop notice stops the camera coder rather than the
            // scan-line animation.
            cameraQRCoder.stop();
        }
    };

    //==========================================================二维码处理=================================================================
    private void processor(String scanResult) {
        //判断网络
        if (!NetworkUtils.isNetworkReachable(mContext)) {
            // When offline, the code is not parsed at all and the current presenter is left
            // untouched before scanning restarts.
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
            cameraQRCoder.start();
        } else {
            //解析出protocol
            String scheme = getResultScheme(scanResult);
            //判断scheme是否存在
            if (scheme == null) {
                // A code with no scheme is rejected before any presenter is dropped, so the
                // previous presenter survives this case.
                ToastUtils.showToastShort(mContext, "请扫描示例产品的二维码！");
                cameraQRCoder.start();
            } else {
                Logger.d("scheme:" + scheme);
                if (mPresenter != null) {
                    // The old presenter is destroyed before a new one is chosen, so at most one is
                    // live. Any case below that picks none leaves mPresenter null and ends in
                    // showErrorInfo.
                    mPresenter.onDestroy();
                    mPresenter = null;
                }
                //根据不同的scheme，对应不同处理
                switch (scheme) {
                    // Official-site login codes are accepted only on the general scan screen. On
                    // the child or product screen no presenter is set.
                    case "ptlogin":
                        if (scanType == SCAN_ANY)
                            mPresenter = QRPresenterFactory.newQROfficialWebSitePresenter(this);
                        break;
                    // This scheme and bluetooth choose no presenter, so both end in showErrorInfo
                    // below.
                    case "ptdevicecontrol":
                        break;
                    case "http":
                    case "https":
                        // For web links the query parameter type picks the presenter: child,
                        // ptdevice or chat. Any other non-empty value picks none. For example,
                        // ?type=child scanned on a SCAN_PRODUCT screen yields no presenter and the
                        // product error toast.
                        String type = ScanUrlParseUtils.getSingleParams(scanResult, "type");
                        //根据type字段切换presenter
                        if (!StringUtils.isEmpty(type)) {
                            if ("child".equals(type)) {
                                //只适用于扫一扫和孩子扫描两种场景
                                if (scanType == SCAN_ANY || scanType == SCAN_CHILD)
                                    mPresenter = QRPresenterFactory.newChildCodePresenter(this);
                            } else {
                                //只适用于扫一扫和产品二维码扫描两种场景
                                if (scanType == SCAN_ANY || scanType == SCAN_PRODUCT) {
                                    // chat uses the products presenter with 121, while the two
                                    // JSON login schemes below use it with 122.
                                    if ("ptdevice".equals(type)) {
                                        mPresenter = QRPresenterFactory.newQRPaibandPresenter(this);
                                    } else if ("chat".equals(type))
                                        mPresenter = QRPresenterFactory.newProductsPresenter(this, 121);
                                }
                            }
                        } else {
                            //检查此二维码是否是游戏内二维码
                            Map<String, String> map = ScanUrlParseUtils.getParams(scanResult);
                            // A link without type but carrying both s and code gets this toast.
                            // Since no presenter is set, showErrorInfo then adds a second toast.
                            if (map.containsKey("s") && map.containsKey("code"))
                                ToastUtils.showToastShort(mContext, "该二维码无效\n请确定游戏app已更新到最新版本");
                        }
                        break;
                    case "ptchild":
                        //只适用于扫一扫和孩子扫描两种场景
                        if (scanType == SCAN_ANY || scanType == SCAN_CHILD)
                            mPresenter = QRPresenterFactory.newChildCodePresenter(this);
                        break;
                    // Both JSON login schemes lead to the same products presenter with 122,
                    // limited to the general and product screens.
                    case "pico-account-server":
                        //只适用于扫一扫和产品二维码扫描两种场景
                        if (scanType == SCAN_ANY || scanType == SCAN_PRODUCT)
                            mPresenter = QRPresenterFactory.newProductsPresenter(this, 122);
                        break;
                    case "pt-browser-login":
                        //只适用于扫一扫和产品二维码扫描两种场景
                        if (scanType == SCAN_ANY || scanType == SCAN_PRODUCT)
                            mPresenter = QRPresenterFactory.newProductsPresenter(this, 122);
                        break;
                    case "bluetooth":
                        break;
                    default:
                        // Unknown schemes return here, so the showErrorInfo at the end is not
                        // reached a second time.
                        showErrorInfo();
                        return;
                }

                //根据对应的presenter进行逻辑处理
                if (mPresenter != null) {
                    // initData receives the same launch arguments the activity read, before the
                    // presenter handles the code.
                    mPresenter.initData(args);
                    mPresenter.processor(scanResult);
                } else {
                    showErrorInfo();
                }
            }
        }
    }

    /**
     * 解析出二维码的scheme
     *
     * @param result 扫描出的二维码
     * @return 二维码的协议
     */
    private String getResultScheme(String result) {
        // JSON is tried first and only two type values are accepted; anything else falls through
        // to URL parsing. For example, {"type":"pt-browser-login"} yields that scheme, while
        // {"type":"other"} and plain link text go to getScheme.
        String scheme = null;
        //按照json的格式解析
        try {
            // Text that is not a JSON object throws here and is caught below, leaving scheme null.
            JSONObject jsonObject = JSONObject.parseObject(result);
            if (jsonObject.containsKey("type")) {
                String typeValue = jsonObject.getString("type");
                if (!StringUtils.isEmpty(typeValue)) {
                    if ("pico-account-server".equals(typeValue) || "pt-browser-login".equals(typeValue))
                        scheme = typeValue;
                }
            }
            // Valid JSON with no accepted type leaves scheme null, so URL parsing is still tried.
        } catch (Exception e) {
            scheme = null;
        }

        //按照url格式解析
        if (scheme == null) {
            try {
                scheme = ScanUrlParseUtils.getScheme(result);
            } catch (Exception e) {
                e.printStackTrace();
                // A URL parse failure returns null. processor then shows its own toast and
                // restarts scanning.
            }
        }
        // Null when neither parser yields a scheme.
        return scheme;
    }

    @Override
    public void startWebLogin(String url) {
        // Each start method packs its data into a Bundle or Intent for the next screen and then
        // finishes this one, so Back does not return to the scanner.
        Bundle bundle = new Bundle();
        bundle.putString("url_login", url);
        startActivity(WebLoginActivity.class, bundle);//打开网页授权登录
        finish();
    }

    @Override
    public void startCreateBind(SerialNumData serialNumData, String qrCodeResult) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serialNumData", serialNumData);
        bundle.putString("data_qrcode", qrCodeResult);
        startActivity(CreateAndBindActivity.class, bundle);
        finish();
    }

    @Override
    public void assistLoginSuccess(String child_uid, String goodId, String goodAppid, String appName) {
        ToastUtils.showToastShort(mContext, "已完成，记得每天来看看孩子的成长数值哦！");
        ActivityManager.getInstance().popOtherActivity(IndexActivity.class, QRActivity.class);
        EventBusHelper.post(child_uid, "event_child_add_good");
        Bundle bundle = new Bundle();
        bundle.putString("cid", child_uid);
        // goods_id takes precedence. goods_appid is sent only when no id is given, and neither is
        // sent when both are empty.
        if (!StringUtils.isEmpty(goodId))
            bundle.putString("goods_id", goodId);
        else if (!StringUtils.isEmpty(goodAppid))
            bundle.putString("goods_appid", goodAppid);

        bundle.putString("bundle_goods_name", appName);
        startActivity(GoodsInfoActivity.class, bundle);
        finish();
    }

    @Override
    public void startGoodsInfo(String child_uid, String goodId, String goodAppid, String appName) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", child_uid);
        if (!StringUtils.isEmpty(goodId))
            bundle.putString("goods_id", goodId);
        else if (!StringUtils.isEmpty(goodAppid))
            bundle.putString("goods_appid", goodAppid);
        bundle.putString("bundle_goods_name", appName);
        startActivity(GoodsInfoActivity.class, bundle);//打开产品详情界面
        // Unlike assistLoginSuccess, the event is posted after the goods screen starts. The stack
        // is trimmed after finish, with GoodsInfoActivity instead of QRActivity passed to
        // popOtherActivity.
        EventBusHelper.post(child_uid, "event_trans_scan_child");
        finish();
        ActivityManager.getInstance().popOtherActivity(IndexActivity.class, GoodsInfoActivity.class);
    }

    @Override
    public void startRequestManage(SerialNumData serialNumData, String child_uid, String child_name) {
        Bundle bundle = new Bundle();
        // scan_type takes the same values as SCAN_PRODUCT when a serial-number record is present,
        // and SCAN_CHILD for a child given by uid and name.
        if (serialNumData != null) {
            bundle.putSerializable("serialNumData", serialNumData);
            bundle.putInt("scan_type", 102);
            startActivity(RequestManageActivity.class, bundle);//请求管理权限
        } else {
            bundle.putString("child_uid", child_uid);
            bundle.putString("child_name", child_name);
            bundle.putInt("scan_type", 101);
            startActivity(RequestManageActivity.class, bundle);//请求管理权限
        }
        finish();
    }

    @Override
    public void startRequestManagePaiBand(SerialNumData serialNumData, String deviceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serialNumData", serialNumData);
        // Same as startRequestManage with a serial record, plus page_type 1 and the device type
        // sent as child_app_id.
        bundle.putInt("page_type", 1);
        bundle.putInt("scan_type", 102);
        bundle.putString("child_app_id", deviceType);
        startActivity(RequestManageActivity.class, bundle);//请求管理权限
        finish();
    }

    @Override
    public void startBindSuperManager(SerialNumData serialNumData, String child_uid, String child_name) {
        Bundle bundle = new Bundle();
        // Either the serial record or the child uid and name pair is sent, never both.
        if (serialNumData != null) {
            bundle.putSerializable("serialNumData", serialNumData);
        } else {
            bundle.putString("child_uid", child_uid);
            bundle.putString("child_name", child_name);
        }
        startActivity(BindSuperManagerActivity.class, bundle);
        finish();
    }

    @Override
    public void startBindSuperManagerPaiBand(SerialNumData serialNumData, String deviceType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("serialNumData", serialNumData);
        // Matches startRequestManagePaiBand's extras, minus scan_type.
        bundle.putInt("page_type", 1);
        bundle.putString("child_app_id", deviceType);
        startActivity(BindSuperManagerActivity.class, bundle);
        finish();
    }

    @Override
    public void startBluetoothResult(String deviceMacAddress, String deviceSerialNum, String serviceId, String deviceType, String childId, String goodid, String goodAppid) {
        Intent intent = new Intent(this, BluetoothResultActivity.class);
        intent.putExtra("bluetooth_activity_device_mac_address", deviceMacAddress);
        intent.putExtra("bluetooth_activity_device_series_id", deviceSerialNum);
        intent.putExtra("bluetooth_activity_service_id", serviceId);
        intent.putExtra("bluetooth_activity_device_type", deviceType);
        // cid is added only when non-empty, and goods_id wins over goods_appid as on the goods
        // screens.
        if (!StringUtils.isEmpty(childId))
            intent.putExtra("cid", childId);
        if (!StringUtils.isEmpty(goodid))
            intent.putExtra("goods_id", goodid);
        else  if (!StringUtils.isEmpty(goodAppid))
            intent.putExtra("goods_appid", goodAppid);
        startActivity(intent);
        finish();
    }

    @Override
    public void openBluetoothSetting() {
        // The result returns to onActivityResult under REQUEST_BLUETOOTH_GRANT, which closes the
        // screen if Bluetooth is still off.
        BluetoothFuncManager.getInstance().openBluetoothSetting(QRActivity.this, REQUEST_BLUETOOTH_GRANT);
    }

    @Override
    public void showFailed(String msg) {
        // A given message is shown long. An empty one falls back to the network-trouble text,
        // shown short, and either way scanning restarts.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showToastLong(this, msg);
        else
            ToastUtils.showToastShort(this, "您的网络不给力，请稍后重试");
        cameraQRCoder.start();
    }

    @Override
    public void showErrorInfo() {
        // The initial text covers any scanType outside the three constants.
        String scaneErrorInfo = "请扫描示例产品的二维码！";
        switch (scanType) {
            case SCAN_ANY:
                scaneErrorInfo = "请扫描示例产品的二维码！";
                break;
            case SCAN_CHILD:
                scaneErrorInfo = "找不到孩子，请扫描孩子二维码！";
                break;
            case SCAN_PRODUCT:
                scaneErrorInfo = "找不到产品，请扫描产品二维码！";
                break;
        }
        ToastUtils.showToastShort(mContext, scaneErrorInfo);
        cameraQRCoder.start();
    }

    @Override
    public void showWrongProductInfo(String appName) {
        ToastUtils.showToastShort(mContext, "请扫描" + appName + "的二维码");
        cameraQRCoder.start();
    }

    private String companionChildUid;

    @Override
    public void showCompanionDialog(final String child_uid) {
        // The dialog is built once and then reused; its left-click handler reads the child of the
        // latest call.
        companionChildUid = child_uid;
        if (mDialog == null) {
            mDialog = new SelectDialog(this, false) {
                @Override
                public void onLeftClick(View v) {
                    // Confirm posts two events, opens the index and closes this screen. Cancel
                    // only dismisses the dialog and restarts scanning.
                    mDialog.dismiss();
                    EventBusHelper.post(0, "event_index_set_item");
                    EventBusHelper.post(companionChildUid, "event_trans_scan_child");
                    startActivity(IndexActivity.class);
                    finish();
                    ActivityManager.getInstance().popOtherActivity(IndexActivity.class);
                }

                @Override
                public void onRightClick(View v) {
                    mDialog.dismiss();
                    cameraQRCoder.start();
                }
            };
            // Texts and colors are set only when the dialog is created, because later calls reuse
            // it.
            mDialog.tv_des.setText(getString(R.string.manage_to_companion));
            mDialog.tv_first.setText("确定");
            mDialog.tv_first.setTextColor(getResources().getColor(R.color.text_color_ED5564));
            mDialog.tv_second.setText("取消");
            mDialog.tv_second.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        mDialog.show();
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.hide();
    }

    private ObjectAnimator translationY;

    private void startAnimation() {
        scan_line.setVisibility(View.VISIBLE);
        // The line sweeps from 150 dp above to 150 dp below its layout position, converted to
        // pixels, over 1200 ms. It restarts without end until stopAnimation runs.
        int height = DensityUtil.dp2px(mContext, 150);
        // The animator is built once and reused. The isStarted check keeps repeated start notices
        // from restarting it mid-sweep.
        if (translationY == null) {
            translationY = ObjectAnimator.ofFloat(scan_line, "translationY", -height, height);
            translationY.setRepeatCount(ObjectAnimator.INFINITE);
            translationY.setRepeatMode(ObjectAnimator.RESTART);
            translationY.setDuration(1200);
        }
        if (!translationY.isStarted()) translationY.start();
    }

    private void stopAnimation() {
        if (translationY != null) {
            // After these calls the animator is no longer started, so the next startAnimation
            // passes its isStarted check and runs it again.
            translationY.cancel();
            translationY.end();
        }
        scan_line.setVisibility(View.GONE);
    }
}
