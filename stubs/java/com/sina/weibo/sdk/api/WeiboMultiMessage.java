// Stand-in for the Weibo SDK com.sina.weibo.sdk (not served by any registry): a shared post.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public String text;
    public String imageUrl;
    public String webpageUrl;
}
