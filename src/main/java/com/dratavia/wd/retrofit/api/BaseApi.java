package com.dratavia.wd.retrofit.api;

/**
 * Server addresses. The system properties dratavia.base.url (main API), dratavia.toycenter.url
 * (band / toy centre: paiband/*, device/check) and dratavia.im.address (IM server) point runs and
 * tests at other servers; web pages and files hang off the main API's address.
 */
public class BaseApi {
    public static final String BASE_URL = System.getProperty("dratavia.base.url", "https://api.dratavia.example/");
    public static final String TOY_CENTER_URL = System.getProperty("dratavia.toycenter.url", "https://toycenter.dratavia.example/");
    /** Prefix of stored files, e.g. avatars. */
    public static final String PT_CLOUD_FILE = BASE_URL + "file/";
    /** host:port the native IM client connects to. */
    public static final String IM_CLIENT_URL = System.getProperty("dratavia.im.address", "im.dratavia.example:8000");

    public static class Url {
        /** A pushed template's content, by template_id. */
        public static final String URL_GET_TEMPLATE_INFO = BASE_URL + "template/info";
        public static final String HTML_INSTALL_INTRO = BASE_URL + "h5/install_intro.html";
        public static final String HTML_CHILD_QR = BASE_URL + "h5/child_qr.html";
        public static final String HTML_SHARE_QR = BASE_URL + "h5/share_qr.html";
    }
}
