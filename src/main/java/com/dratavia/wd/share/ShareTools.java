package com.dratavia.wd.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sunnybear.library.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page (title, text, picture address, link) through WeChat, QQ or Weibo; a share
 * that does not go out is reported with a toast. The context is the sharing screen.
 */
public class ShareTools {

    /** toFriend: to a WeChat chat, else to the moments. WeChat takes no picture address. */
    public static void wechatWebShare(Context context, boolean toFriend, String title, String description, String imageUrl, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        report(context, WXAPIFactory.createWXAPI(context, null).sendReq(req));
    }

    /** toFriend: to a QQ friend, else to the QQ zone. */
    public static void OnQQZShare(Context context, boolean toFriend, String title, String summary, String imageUrl, String url) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        Tencent tencent = Tencent.createInstance(null, context);
        report(context, toFriend ? tencent.shareToQQ((Activity) context, params) : tencent.shareToQzone((Activity) context, params));
    }

    public static void OnWeiboShare(Context context, String title, String imageUrl, String url) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.text = title;
        message.imageUrl = imageUrl;
        message.webpageUrl = url;
        report(context, new WbShareHandler((Activity) context).shareMessage(message));
    }

    private static void report(Context context, boolean sent) {
        if (!sent) {
            ToastUtils.showToastShort(context, "分享失败，请先安装客户端");
        }
    }
}
