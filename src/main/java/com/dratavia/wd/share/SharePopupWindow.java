/*
 * The constructor routes every choice to onChoice, which closes the window and then calls the one
 * listener method matching the tapped view. onChoice uses the listener as it is, so
 * setOnShareClickListener must run before any tap; that call also sets whether collect and copy
 * show.
 */
package com.dratavia.wd.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.sunnybear.library.controller.BasicPopupWindow;

/**
 * The share choices at the bottom of the screen: WeChat chat and moments, QQ friend and zone,
 * Weibo, and optionally collect and copy link. A choice closes the window, then reaches the
 * listener.
 */
public class SharePopupWindow extends BasicPopupWindow {
    /**
     * Every id here must exist in popup_share, because the constructor calls setOnClickListener on
     * each lookup. The title view is not a choice and is not listed.
     */
    private static final int[] CHOICES = {R.id.share_wechat, R.id.share_wechat_friend, R.id.share_qq_friend,
            R.id.share_qq_zone, R.id.share_sina_weibo, R.id.share_collection, R.id.share_copy_url, R.id.share_cancel};
    private OnShareClickListener listener;

    public SharePopupWindow(Context context) {
        super(context);
        for (int id : CHOICES) {
            getContentView().findViewById(id).setOnClickListener(this::onChoice);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_share;
    }

    public void setTitle(String title) {
        ((TextView) getContentView().findViewById(R.id.share_title)).setText(title);
    }

    /** collection, copyUrl: whether those choices show; copying needs a link (url). */
    public void setOnShareClickListener(boolean collection, boolean copyUrl, OnShareClickListener listener, String url) {
        this.listener = listener;
        getContentView().findViewById(R.id.share_collection).setVisibility(collection ? View.VISIBLE : View.GONE);
        // Copy shows only when copyUrl is true and url is non-empty, so copyUrl true with a null
        // or empty url still hides it. The url itself is not kept here.
        getContentView().findViewById(R.id.share_copy_url).setVisibility(copyUrl && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
    }

    private void onChoice(View v) {
        // Dismissing first means the window is already closed when the listener runs, even if the
        // listener opens another screen.
        dismiss();
        // Each id in CHOICES has its own case, and share_cancel reaches onCancel only after the
        // dismiss.
        switch (v.getId()) {
            case R.id.share_wechat:
                listener.onWechat();
                break;
            case R.id.share_wechat_friend:
                listener.onWechatFriend();
                break;
            case R.id.share_qq_friend:
                listener.onQQFriend();
                break;
            case R.id.share_qq_zone:
                listener.onQQZone();
                break;
            case R.id.share_sina_weibo:
                listener.onSinaWeibo();
                break;
            case R.id.share_collection:
                listener.onCollection();
                break;
            case R.id.share_copy_url:
                listener.onCopyUrl();
                break;
            case R.id.share_cancel:
                listener.onCancel();
                break;
        }
    }
}
