/*
 * Full-screen activity that shows a QR code for one child, with the child's avatar beside it, and
 * lets the user share or copy a web link for that child. onCreate reads a ChildInfo from the
 * intent extras, derives childId, childName, cover_pic and link_url, wires the share popup
 * callbacks, and then draws the code. The click handler either closes the screen or opens the
 * popup. The share callbacks read the fields set in onCreate, so they rely on onCreate having
 * found extras.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.share.OnShareClickListener;
import com.dratavia.wd.share.SharePopupWindow;
import com.dratavia.wd.share.ShareTools;
import com.dratavia.wd.util.QRCodeUtils;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildQRCodeActivity extends FragmentActivity {

    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.ll_qrcode)
    LinearLayout ll_qrcode;
    @Bind(R.id.iv_child_qrcode)
    ImageDraweeView iv_child_qrcode;
    @Bind(R.id.iv_child_icon)
    ImageDraweeView iv_child_icon;

    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    private Context mContext;
    private ChildInfo childInfo;
    private SharePopupWindow mSharePopupWindow;
    private String sub_title;
    private String cover_pic;
    private String childId, childName;
    private String link_url;
    private String title;

    /*
    *      1. QQ好友
           2. QQ空间
           3. 微信好友
           4. 微信朋友圈
           5. 新浪微博
    * */

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is set makes
        // Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        setContentView(R.layout.activity_paibot_child_qrcode);
        ButterKnife.bind(this);
        mContext = this;
        mSharePopupWindow = new SharePopupWindow(mContext);
        // Without extras childId stays null, so createQRCode draws nothing and the share popup
        // gets no listener.
        if (getIntent().getExtras() != null) {
            childInfo = (ChildInfo) getIntent().getExtras().getSerializable("bundle_child_info");
            cover_pic = childInfo.getAvatar();
            childId = childInfo.getCid();
            childName = childInfo.getChild_user_name();
            link_url = UrlUtil.newBuilder(BaseApi.Url.HTML_SHARE_QR).param("cid",childId)
                    .param("nick_name", childName).build();
            addShareListener(mSharePopupWindow);
        }
        createQRCode();
    }

    private void createQRCode() {
        if (!StringUtils.isEmpty(childId)) {
            // Uri.encode percent-escapes the child's name, so spaces, ampersands or Chinese
            // characters cannot break the query string; childId is inserted as is.
            String code = "http://store.example/ad/13?uid="+childId+"&nick_name="+Uri.encode(childName)+"&type=child";
            Bitmap bitmapQRCode = null;
            try {
                // The code is rendered at 220dp converted to pixels for this screen; any exception
                // is only logged, leaving the bitmap null and both image views untouched.
                bitmapQRCode = QRCodeUtils.createQRCode(code, DensityUtil.dp2px(this, 220F), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmapQRCode != null) {
                iv_child_qrcode.setImageBitmap(bitmapQRCode);
                // The avatar view is hidden rather than left empty when the child has no avatar
                // URL.
                if (!StringUtils.isEmpty(cover_pic)) {
                    iv_child_icon.setVisibility(View.VISIBLE);
                    iv_child_icon.setImageURL(cover_pic);
                } else {
                    iv_child_icon.setVisibility(View.GONE);
                }

            }
        }
    }


    @OnClick({R.id.iv_close, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                // Called right after finish so the close button and the back key use the same exit
                // animation.
                overridePendingTransition(R.anim.anim_flash_open_activity,R.anim.anim_flash_finish_activity);
                break;
            case R.id.iv_share:
                // The popup is anchored to the root layout only when a network is reachable;
                // otherwise a short toast is shown instead.
                if (NetworkUtils.isNetworkReachable(this)) {
                    mSharePopupWindow.show(ll_main);
                } else {
                    ToastUtils.showToastShort(mContext, "您的网络不给力");
                }
                break;
        }
    }

    /**
     * 设置分享
     *
     * @param mSharePopupWindow
     */
    public void addShareListener(SharePopupWindow mSharePopupWindow) {
        title = "hello！孩子的成长需要你的共同参与";
        sub_title = "赶快来关注孩子的成长吧！";
        mSharePopupWindow.setOnShareClickListener(false, true, new OnShareClickListener() {
            /**
             * 微信好友
             */
            @Override
            public void onWechat() {
                ShareTools.wechatWebShare(mContext, true, title, sub_title, cover_pic, link_url);
            }

            /**
             * 微信朋友圈
             */
            @Override
            public void onWechatFriend() {
                ShareTools.wechatWebShare(mContext, false, title, sub_title, cover_pic, link_url);
            }

            /**
             * QQ好友
             */
            @Override
            public void onQQFriend() {
                ShareTools.OnQQZShare(mContext, true, title, sub_title, cover_pic, link_url);
            }

            /**
             * QQ空间
             */
            @Override
            public void onQQZone() {
                // sub_title is a field, so a blank-to-space substitution made here also stays in
                // place for later shares.
                sub_title = StringUtils.isEmpty(sub_title) ? " " : sub_title;//空间再去判断一次
                ShareTools.OnQQZShare(mContext, false, title, sub_title, cover_pic, link_url);
            }

            /**
             * 新浪微博
             */
            @Override
            public void onSinaWeibo() {
                // The Weibo share passes no subtitle, only title, image and link.
                ShareTools.OnWeiboShare(mContext, title, cover_pic, link_url);
            }

            /**
             * 复制链接
             */
            @Override
            public void onCopyUrl() {
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies link_url, the share page address, not the URL encoded in the QR image.
                copy.setText(link_url);
                ToastUtils.showToastShort(mContext, "复制成功");
            }
        }, link_url);

        mSharePopupWindow.setTitle("分享给好友");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_flash_open_activity, R.anim.anim_flash_finish_activity);
    }
}
