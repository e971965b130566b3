/*
 * Fills the five annotated fields of the QR-code save screen from its layout, and clears them on
 * unbind. Each id is looked up as a required view and cast to the field's type, so a layout
 * missing any one of them fails during bind.
 */
package com.dratavia.wd.bracelet.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class SaveQRCodeActivity$$ViewBinder<T extends SaveQRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument names the field, so any lookup or cast error points to it.
        view = finder.findRequiredView(source, R.id.iv_save_qrcode, "field 'mIvSaveQrcode'");
        target.mIvSaveQrcode = finder.castView(view, R.id.iv_save_qrcode, "field 'mIvSaveQrcode'");
        view = finder.findRequiredView(source, R.id.iv_c_icon, "field 'mIvCIcon'");
        target.mIvCIcon = finder.castView(view, R.id.iv_c_icon, "field 'mIvCIcon'");
        view = finder.findRequiredView(source, R.id.tv_cid, "field 'mTvCid'");
        target.mTvCid = finder.castView(view, R.id.tv_cid, "field 'mTvCid'");
        view = finder.findRequiredView(source, R.id.tv_sn, "field 'mTvSn'");
        target.mTvSn = finder.castView(view, R.id.tv_sn, "field 'mTvSn'");
        view = finder.findRequiredView(source, R.id.rl_save_qrcode, "field 'mRlSaveQrcode'");
        target.mRlSaveQrcode = finder.castView(view, R.id.rl_save_qrcode, "field 'mRlSaveQrcode'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references the activity holds.
        target.mIvSaveQrcode = null;
        target.mIvCIcon = null;
        target.mTvCid = null;
        target.mTvSn = null;
        target.mRlSaveQrcode = null;
    }
}
