/*
 * Callbacks for third-party sharing: collection, copy-link and cancel default to no-ops, while
 * every share target must be implemented.
 */
package com.dratavia.wd.share;

/**
 * 三方分享
 */
public abstract class OnShareClickListener {

    public void onCollection() {
        //收藏
    }

    public void onCopyUrl() {
        //复制链接
    }

    public void onCancel(){
        //取消
    }

    public abstract void onQQZone();

    public abstract void onSinaWeibo();

    public abstract void onQQFriend();

    public abstract void onWechat();

    public abstract void onWechatFriend();

}
