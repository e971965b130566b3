/*
 * Renders a bracelet's QR card (QR image, child avatar, child name and serial) into a layout,
 * captures that layout as a bitmap, saves it to the photo library and closes at once.
 * onViewCreatedFinish reads the extras and calls initView to fill the views. Only then does it
 * take the snapshot, so the saved image contains the filled data.
 */
package com.dratavia.wd.bracelet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.util.QRCodeUtils;
import com.dratavia.wd.webview.DrataviaParse;
import com.sunnybear.library.controller.BasicFragmentActivity;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.io.File;
import java.util.UUID;

public class SaveQRCodeActivity extends BasicFragmentActivity {
    public static final String BUNDLE_C_CHILD_INFO = "bundle_c_child_info";
    public static final String BUNDLE_PAIBAND_SN = "bundle_paiband_sn";
    public static final String BUNDLE_QRCODE_PATH = "bundle_qrcode_path";

    @Bind(R.id.iv_save_qrcode)
    ImageDraweeView mIvSaveQrcode;
    @Bind(R.id.iv_c_icon)
    ImageDraweeView mIvCIcon;
    @Bind(R.id.tv_cid)
    TextView mTvCid;
    @Bind(R.id.tv_sn)
    TextView mTvSn;
    @Bind(R.id.rl_save_qrcode)
    RelativeLayout mRlSaveQrcode;

    private String qrBitmapPath;
    private ChildInfo mCurrentChildInfo;
    private String paibandSN;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_qrcode;
    }


    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }


    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        Bundle extras = getIntent().getExtras();
        // With no extras, all three fields stay null.
        if (extras != null) {
            mCurrentChildInfo = (ChildInfo) extras.getSerializable(BUNDLE_C_CHILD_INFO);
            paibandSN = extras.getString(BUNDLE_PAIBAND_SN);
            qrBitmapPath = extras.getString(BUNDLE_QRCODE_PATH);
        }
        initView();
        Bitmap bitmap = ImageUtils.cutOutViewToBitmap(mRlSaveQrcode);
        saveBitmap2Photoes(bitmap);
        // finish follows the save directly, so the screen exists only to be captured.
        finish();
    }

    private void initView() {
        // A missing child or a missing avatar falls back to the fixed resource URL.
        boolean hasAvatar = mCurrentChildInfo != null && mCurrentChildInfo.getAvatar() != null;
        String defaultUrl = "res://dratavia/2130837950";
        String avatarUrl = hasAvatar ? mCurrentChildInfo.getAvatar() : defaultUrl;
        String child_user_name = mCurrentChildInfo.getChild_user_name();

        // The QR code encodes the URL built from paibandSN, at 360 by 360 pixels.
        Bitmap qrBitmap = QRCodeUtils.createQRCode(DrataviaParse.generateQRUrl(paibandSN), 360, 360, true);
        mIvSaveQrcode.setImageBitmap(qrBitmap);
        mIvCIcon.setImageURL(avatarUrl);
        mTvCid.setText((StringUtils.isEmpty(child_user_name) ? "" : child_user_name));
        mTvSn.setText(paibandSN);
    }

    private void saveBitmap2Photoes(final Bitmap picBitmap) {
        // insertImage returns the new entry's content URI as a string, or null on failure. The
        // random UUID title gives each saved image a distinct name.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), picBitmap, UUID.randomUUID().toString(), "手环二维码");
        // A failed insert, or a path that cannot be resolved, returns quietly without the toast.
        if (uri == null) {
            return;
        }
        String savePath = ImageUtils.getImageAbsolutePath(this, Uri.parse(uri));
        if (savePath == null) {
            return;
        }
        // From KitKat on, the scanner is asked to scan this one file. Older releases get the
        // media-mounted broadcast with the file URI instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File file = new File(savePath);
            Uri contentUri = Uri.fromFile(file);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            Uri contentUri = Uri.parse("file://" + savePath);
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, contentUri));
        }
        Toast.makeText(this, "已将二维码\r\n保存到您的相册", Toast.LENGTH_SHORT).show();
    }


}
