/*
 * Shows one child's bracelet screen: a QR code for its serial number, the installed firmware
 * version and, when a newer build is offered, an upgrade button. onViewCreatedFinish runs
 * initData, initView and getQRCode in that order, because the view setup reads the extras and the
 * QR step needs the serial number that initData loads. The serial number is read only while
 * Bluetooth is connected; without it the QR image is hidden and the save link disabled. The
 * upgrade button starts OtaUpgradeActivity for a result, and any returned data is passed on to
 * this screen's caller.
 */
package com.dratavia.wd.bracelet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.util.QRCodeUtils;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.dratavia.wd.webview.DrataviaParse;
import com.sunnybear.library.BasicApplication;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.io.File;

public class MyPaibandActivity extends PTWDActivity {

    @Bind(R.id.iv_qr_code)
    ImageDraweeView mIvQrCode;

    @Bind(R.id.iv_child_icon)
    ImageDraweeView mIvChildIcon;

    @Bind(R.id.tv_current_version)
    TextView mTvCurrentVersion;

    @Bind(R.id.tv_latest_version)
    TextView mTvLatestVersion;

    @Bind(R.id.tv_save_QRcode)
    TextView mTvSaveQRcode;

    @Bind(R.id.btn_upgrade)
    Button mBtnUpgrade;
    private Bitmap qrBitmap;
    /**
     * Null unless the bracelet was connected when initData ran; decides whether a QR code is drawn
     * and whether saving is possible.
     */
    private String paibandSN;
    /**
     * Built in createQRcode and only handed to SaveQRCodeActivity; this class writes nothing to
     * that path.
     */
    private String mFilePath;

    private String cid;
    private int battery;
    private int mMVersion;
    private int mSVersion;

    /**
     * Request code for the OTA screen, also reused as the result code sent back to this screen's
     * caller.
     */
    public static final int REQUEST_OTA = 10001;
    public static final String OTA_RESULT = "ota_result";

    private PaibandInstructionsBean.SubClass mFQAInfo;
    /**
     * Passed to createQRcode; while it stays false the avatar over the QR code is not shown.
     */
    private boolean isShowIconQR = false;
    private ChildInfo mCurrentChildInfo;
    private FirmwareUpdateBean.SubClass mUpdateInfo;
    private String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_paiband;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        initData();
        initView();
        getQRCode();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without extras, cid stays null and battery and both versions stay 0, so the screen shows
        // V0 and, with mUpdateInfo null, hides the upgrade button.
        Bundle bundle =getIntent().getExtras();
        if(bundle!=null){
            cid = bundle.getString("cid");
            mTitle =  bundle.getString("bundle_function_name");
            battery = bundle.getInt("battery");
            mMVersion = bundle.getInt("m");
            mSVersion = bundle.getInt("s");
            mFQAInfo = (PaibandInstructionsBean.SubClass) bundle.getSerializable("bundle_paiband_faq");
            mUpdateInfo = (FirmwareUpdateBean.SubClass) bundle.getSerializable("event_update_info");
        }
        mCurrentChildInfo =AccountHelper.getCurrentChildInfo(cid);
        if(BluetoothFuncManager.getInstance().isConnected()){
            // The serial number is stored per child under a key ending in cid; with no stored
            // value the default null leaves the QR code hidden.
            paibandSN=PreferenceUtils.getValue("current_child_paiband_sn"+cid,null);
        }else{
            ToastUtils.showToastShort(this, getString(R.string.ota_not_connected_bracelet));
        }
    }

    /**
     * 初始化布局后值
     */
    private void initView() {
        setMainTitle(mTitle);
        // For example, an s extra of 12 is shown as V12.
        mTvCurrentVersion.setText("V"+mSVersion);
        // An upgrade is offered only when both the update and its s part exist, the same condition
        // onUpgradeNow checks first.
        if(mUpdateInfo!=null&&mUpdateInfo.getS()!=null){
            mTvLatestVersion.setText("V"+mUpdateInfo.getS().getVersions());
            mBtnUpgrade.setVisibility(View.VISIBLE);
        }else{
            mBtnUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * 立即更新
     */
    private void onUpgradeNow() {
    if (mUpdateInfo == null||mUpdateInfo.getS()==null)
        return;
    // Battery must be at least 29: a value of 28 stops here with a toast, while 29 goes on to the
    // connection check.
    if(battery<29){
        ToastUtils.showToastShort(this, R.string.ota_battery_low);
    }else  if (!BluetoothFuncManager.getInstance().isConnected()){
        ToastUtils.showToastShort(this, getString(R.string.ota_not_connected_bracelet));
    }else{
        Bundle bundle = new Bundle();
        bundle.putBoolean("force_ota", false);
        // m0_version may be null when the update has no m part; s0_version is non-null because of
        // the guard at the top.
        bundle.putString("m0_version", mUpdateInfo.getM()==null?null:mUpdateInfo.getM().getUrl());
        bundle.putString("s0_version", mUpdateInfo.getS().getUrl());
        Intent intent = new Intent(this, OtaUpgradeActivity.class);
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can refresh the shown version.
        startActivityForResult(intent, REQUEST_OTA);
        }
    }

    /**
     * 获取二维码图片
     */
    private void getQRCode() {
        Log.v("PaiBand-SN","paibandSN="+paibandSN);
        // A missing serial number hides the QR image and greys out and disables the save link, so
        // onSaveView cannot be reached from it.
        if (StringUtils.isEmpty(paibandSN)) {
            mIvQrCode.setVisibility(View.GONE);
            mTvSaveQRcode.setTextColor(getResources().getColor(R.color.text_color_gray));
            mTvSaveQRcode.setEnabled(false);
        } else {
            mTvSaveQRcode.setTextColor(getResources().getColor(R.color.theme));
            createQRcode(isShowIconQR);
        }
    }

    private void createQRcode(boolean isShowIcon) {
        // Fallback image used when the child has no avatar.
        String uri = "res://dratavia/2130837950";
        if(mCurrentChildInfo!=null&&mCurrentChildInfo.getAvatar()!=null){
            uri =  mCurrentChildInfo.getAvatar();
        }
        // The current time in milliseconds makes each path distinct: serial, then millis, then
        // qrcode.jpg under sdCardPath.
        mFilePath = BasicApplication.sdCardPath + File.separator + paibandSN + System.currentTimeMillis() + "qrcode.jpg";
        // The QR code encodes the URL generateQRUrl builds from the serial number, drawn at 360 by
        // 360 pixels.
        qrBitmap = QRCodeUtils.createQRCode(DrataviaParse.generateQRUrl(paibandSN), 360, 360, true);
        mIvQrCode.setImageBitmap(qrBitmap);
        //设置头像
        if(isShowIcon) {
            mIvChildIcon.setVisibility(View.VISIBLE);
            mIvChildIcon.setImageURL(uri);
        }

    }

    private void onSaveView() {
        Bundle bundle = new Bundle();
        // SaveQRCodeActivity receives the child, the serial number and the same path that
        // mFilePath holds.
        bundle.putSerializable("bundle_c_child_info", mCurrentChildInfo);
        bundle.putString("bundle_paiband_sn", paibandSN);
        bundle.putString("bundle_qrcode_path", mFilePath);
        Intent intent = new Intent(this, SaveQRCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected String[] getRequestUrls() {
        // Returns an empty array, so this screen declares no requests to the base activity.
        return new String[0];
    }

    @OnClick({R.id.btn_upgrade, R.id.tv_save_QRcode, R.id.si_instructions})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade:
                onUpgradeNow();
                break;
            case R.id.tv_save_QRcode:
                onSaveView();
                break;
            case R.id.si_instructions:
                // The event is recorded on every instructions tap, even when no FAQ data arrived
                // and nothing opens.
                YouMengHelper.onEvent(this, "Activity_Click_Type_H5", "PaiBand-FQA");
                if (mFQAInfo != null) {
                    // The FAQ page URL gets cid added as a query parameter before it opens in the
                    // web view.
                    String webViewUrl = UrlUtil.newBuilder(mFQAInfo.getUrl()).param("cid", cid).build();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", webViewUrl);
                    bundle.putString("title", mFQAInfo.getTitle());
                    startActivity(BaseWebViewActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OTA results that carry data are handled; a result without data changes nothing on
        // screen.
        if ((requestCode == REQUEST_OTA)  && data != null) {
            boolean isSuccess = data.getBooleanExtra(OTA_RESULT, false);
            if (isSuccess) {
                // On success the offered version replaces the shown one and the upgrade button is
                // hidden.
                mTvCurrentVersion.setText("V"+mUpdateInfo.getS().getVersions());
                mBtnUpgrade.setVisibility(View.GONE);
            }
            // The OTA data is forwarded with REQUEST_OTA as the result code, whether or not the
            // upgrade succeeded.
            setResult(REQUEST_OTA,data);
        }
    }
}
