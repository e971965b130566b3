// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): a share request.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        /** To a chat. */
        public static final int WXSceneSession = 0;
        /** To the moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
