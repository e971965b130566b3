/*
 * Hands each push received from the server to GPushClient's pushMessage.
 */
package com.dratavia.ptx.push.core;

/**
 * 提供给push服务器调用的接口
 */
class GPushCallback {

    public void callback(String appId, byte[] content) {
        GPushClient.instance().pushMessage(appId, content);
    }

}
