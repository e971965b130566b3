/*
 * Shows an article web page through BaseWebViewActivity and adds sharing. After the parent's
 * setup, it reads title, share icon and url from the arguments and builds a share popup whose
 * callbacks send them to WeChat, QQ, Weibo or the clipboard. The right navigation action opens the
 * popup only when the network can be reached.
 */
package com.dratavia.wd.pt_companion;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.dratavia.wd.share.OnShareClickListener;
import com.dratavia.wd.share.SharePopupWindow;
import com.dratavia.wd.share.ShareTools;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;

/**
 * 文章详情：打开传入的 "url"（已由调用方用 UrlUtil 加上公共参数和 service_id），标题为 "title"；页面的链接
 * 如 BaseWebViewActivity。右侧按钮分享文章（"title"、"url"，图片 "share_icon"），"dis_show_right_icon" 时不显示
 */
public class ArticleDetailForActivitiesActivity extends BaseWebViewActivity {
    private SharePopupWindow mSharePopupWindow;

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        // The parent's setup must run first so its views and the navigation exist before the right
        // title is changed.
        super.onViewCreatedFinish(saveInstanceState);
        if (args.getBoolean("dis_show_right_icon")) {
            setRightTitle(null);
        }
        // Read once and captured by the listener; in the WeChat and QQ shares the title is used
        // for both the title and the description.
        final String title = args.getString("title"), icon = args.getString("share_icon"), url = args.getString("url");
        mSharePopupWindow = new SharePopupWindow(mContext);
        mSharePopupWindow.setOnShareClickListener(false, true, new OnShareClickListener() {
            @Override
            public void onWechat() {
                ShareTools.wechatWebShare(mContext, true, title, title, icon, url);
            }

            @Override
            public void onWechatFriend() {
                ShareTools.wechatWebShare(mContext, false, title, title, icon, url);
            }

            @Override
            public void onQQFriend() {
                ShareTools.OnQQZShare(mContext, true, title, title, icon, url);
            }

            @Override
            public void onQQZone() {
                ShareTools.OnQQZShare(mContext, false, title, title, icon, url);
            }

            @Override
            public void onSinaWeibo() {
                ShareTools.OnWeiboShare(mContext, title, icon, url);
            }

            @Override
            public void onCopyUrl() {
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
                ToastUtils.showToastShort(mContext, "复制成功");
            }
        }, url);
        mSharePopupWindow.setTitle("分享给好友");
    }

    @Override
    public void onRightAction() {
        if (NetworkUtils.isNetworkReachable(this)) {
            mSharePopupWindow.show(navigation_bar);
        } else {
            // Without a network the popup stays closed and only this toast appears.
            ToastUtils.showToastShort(mContext, "您的网络不给力");
        }
    }
}
