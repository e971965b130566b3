/*
 * Builds the web page addresses the app opens by adding the current account's uid and token, the
 * app id, the device id and an optional cid or goods app id to a URL as query parameters.
 * getAssemblyUrl looks for "/browser/" or "paiband" in the URL to pick one of three assemblers.
 * UrlBuilder collects optional values and hands itself to assembleUrl, which uses assembleParams.
 * Several assemblers keep a '#' fragment at the end so that parameters land before it. Account and
 * application values are read each time a URL is built and are not stored here.
 */
package com.dratavia.wd.util;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.model.ChildInfo;
import com.sunnybear.library.util.ListUtils;
import com.sunnybear.library.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装URL的地址
 * cid
 * goodsAppId
 */
public class UrlAssemblyUtil {
    public static final String TAG = "UrlAssemblyUtil";

    public UrlAssemblyUtil() {
    }

    /**
     * 创建一个UrlBuilder
     *
     * @param url url
     * @return UrlBuilder
     */
    public static UrlBuilder newBuilder(String url) {
        return new UrlBuilder(url);
    }

    /**
     * 组装URL
     *
     * @param builder URL的Builder
     * @return return
     */
    private static final String assembleUrl(UrlBuilder builder) {
        String resultUrl = builder.url;
        // An empty or null URL yields null; any other URL is split at its first '#', and
        // parameters go into the part before it.
        if (TextUtils.isEmpty(resultUrl)) {
            resultUrl = null;
        } else {
            StringBuilder outUrl = null;
            //先判断 传递过来的Url中，是否有#这个标识符
            // 因为#这个标识符一般都是vue，react等js框架做单页面渲染的时候带过来的，所以，这个标识符必须在标识符'？'的后面
            if (resultUrl.contains("#")) {
                //有就先把#这个标识符后面的字符串截取出来，放到另外一个StringBuilder当中。
                int indexOf = resultUrl.indexOf("#");
                String identification = resultUrl.substring(indexOf);
                //得到了#标识符，然后去掉这个标识符，因为做字符串拼接的时候，先把#这个标识符后面的字符串截取掉
                resultUrl = resultUrl.substring(0, indexOf);
                //然后再组装参数字符串。
                outUrl = assembleParams(resultUrl, builder);
                outUrl.append(identification);
            } else {
                //没有#标识符，则直接组装。
                outUrl = assembleParams(resultUrl, builder);
            }
            if (outUrl != null) {
                resultUrl = outUrl.toString();
            }
        }

        return resultUrl;
    }

    /**
     * 组装URLparams
     *
     * @param url     url
     * @param builder url的Builder
     * @return url
     */
    private static StringBuilder assembleParams(String url, UrlBuilder builder) {
        //判断传递参数是否有 '？'，如果没有，则在字符串结尾加上 “？” 给后面添加字符串使用。
        String resultUrl = url.contains("?") ? url.trim() : url.trim() + "?";

        //现在开始组装所需要的一些参数。
        StringBuilder tempS = new StringBuilder();
        //增加inapp=1标识
        tempS.append("inapp=1");
        // uid and token are read from the current account on every call.
        tempS.append("&uid=" + AccountHelper.getCurrentUid());
        tempS.append("&token=" + AccountHelper.getCurrentToken());
        //当前APPID值
        tempS.append("&appid=" + GlobalApplication.app_id);
        tempS.append("&device_id=" + GlobalApplication.app_device_id);
        //cid 不为空
        if (!TextUtils.isEmpty(builder.cid)) {
            // cid and goods_appid are added only when the builder holds a non-empty value, and no
            // value is URL-encoded.
            tempS.append("&cid=" + builder.cid);
        }
        //商品id 不为空
        if (!TextUtils.isEmpty(builder.goodsAppId)) {
            tempS.append("&goods_appid=" + builder.goodsAppId);
        }

        StringBuilder outS = new StringBuilder(resultUrl);
        // The trailing '&' separates the inserted block from any query that already follows the
        // '?': "h/p?a=1" becomes "h/p?inapp=1&uid=U&token=T&appid=A&device_id=D&a=1", while a URL
        // with no query ends in a bare '&'.
        tempS.append("&");
        //在第一个'?'之后插入参数
        outS.insert(outS.indexOf("?") + 1, tempS);
        return outS;
    }

    /**
     * 根据url地址和cid参数返回一个拼接好的URL字符串
     *
     * @param url    地址
     * @param appId  参数
     * @param cid    参数
     * @return 返回一个拼接好的URL字符串
     */
    public static String getAssemblyUrl(String url, String appId, String cid) {
        String resultUrl = null;
        if (!StringUtils.isEmpty(url)) {
            // Order matters: a URL containing "/browser/" is handled as a PTBrowser link even if
            // it also contains "paiband". Any other URL goes to assembleWeiDuUrl, the only branch
            // that receives appId.
            if (url.contains("/browser/")) {
                //PTBrowser
                resultUrl = assemblePaibotUrl(url, cid);
            } else if (url.contains("paiband")) {
                //手环绑定
                resultUrl = assemblePaibandUrl(url, cid);
            } else {
                //其它的都是直接走一个方法。
                resultUrl = assembleWeiDuUrl(url, appId, cid);
            }
        }
        // Only the input is logged; an empty or null url leaves resultUrl null.
        Log.d(TAG, "originUrl: " + url);
        return resultUrl;
    }

    /**
     * 只有cid 参数，故调用此方法，
     *
     * @param url url
     * @param cid cid
     * @return get Assembly Url
     */
    public static String getAssemblyUrl(String url, String cid) {
        return getAssemblyUrl(url, null, cid);
    }

    /**
     * 什么都没有，直接组装URL
     *
     * @param url url
     * @return get Assembly Url
     */
    public static String getAssemblyUrl(String url) {
        return getAssemblyUrl(url, null, null);
    }

    /**
     * 组装PTBrowser链接。
     *
     * @param url url
     * @return Assembly Url
     */
    public static String assemblePaibotUrl(String url, String cid) {
        String resultUrl;
        if (StringUtils.isEmpty(url)) {
            resultUrl = null;
        } else {
            // Only URLs containing "browser" get parameters, and others come back unchanged. With
            // a '#', the parameters are joined directly onto the text before it, with no '?' or
            // '&' added: "h/browser/?#/p" becomes
            // "h/browser/?inapp=1&uid=U&token=T&appid=A&device_id=D&cid=C#/p".
            if (url.contains("browser")) {
                if (url.contains("#")) {
                    String start = url.substring(0, url.indexOf("#"));
                    String uid = "&uid=" + AccountHelper.getCurrentUid();
                    String token = "&token=" + AccountHelper.getCurrentToken();
                    //当前APPID值
                    String appid = "&appid=" + GlobalApplication.app_id;
                    String device_id = "&device_id=" + GlobalApplication.app_device_id;
                    //cids
                    String cids = TextUtils.isEmpty(cid) ? "" : "&cid=" + cid;

                    String end = url.substring(url.indexOf("#"));
                    resultUrl = start + "inapp=1" + uid + token + appid + device_id + cids + end;
                } else {
                    // Without a '#', the cid argument is not used; the cached child list is sent
                    // instead, as described in setPTBrowserUrl.
                    resultUrl = setPTBrowserUrl(url);
                }
            } else {
                resultUrl = url;
            }
        }
        return resultUrl;
    }

    /**
     * 设置PTBrowser的URL
     */
    public static String setPTBrowserUrl(String url) {
        String bind_list = getBindList();
        String start = url.substring(0, url.lastIndexOf("/"));
        String uid = "&uid=" + AccountHelper.getCurrentUid();
        String token = "&token=" + AccountHelper.getCurrentToken();
        //当前APPID值
        String appid = "&appid=" + GlobalApplication.app_id;
        String deviceId = "&device_id=" + GlobalApplication.app_device_id;
        //cids
        String cids = bind_list == null ? "" : "&cid=" + Uri.encode(bind_list);

        String end = "#!" + url.substring(url.lastIndexOf("/"));
        String result = start + "inapp=1" + uid + token + appid + deviceId + cids + end;
        return result;
    }

    /**
     * 组装派斯链接。
     *
     * @param url url
     * @return Paiband Url
     */
    public static String assemblePaibandUrl(String url, String cid) {
        String resultUrl;
        if (StringUtils.isEmpty(url)) {
            resultUrl = null;
        } else {
            if (url.contains("paiband") && url.contains("#")) {
                // Any "paiband=1" text is removed before the split at '#', so it never appears in
                // the result.
                if (url.contains("paiband=1")) {
                    url = url.replace("paiband=1", "");
                }

                String start = url.substring(0, url.indexOf("#"));
                //cids
                String cids = "&cid=" + cid;
                String uid = "&uid=" + AccountHelper.getCurrentUid();
                String token = "&token=" + AccountHelper.getCurrentToken();
                //当前APPID值
                String appid = "&appid=" + GlobalApplication.app_id;
                String deviceId = "&device_id=" + GlobalApplication.app_device_id;
                String thirdParty = "&openid=" + "123";

                String end = url.substring(url.indexOf("#"));
                resultUrl = start + "?inapp=1" + cids + uid + token + appid + deviceId + thirdParty + end;
            } else {
                resultUrl = url;
            }
        }
        return resultUrl;
    }

    /**
     * H5 页面跳转 传入参数
     *
     * @param url         地址
     * @param hashMaps    传了哪些参数
     * @param hasVariable 不为空时才拼接参数
     * @return 拼接好的url
     */
    public static String UrlHandler(String url, @Nullable Map<String, String> hashMaps, @Nullable String hasVariable) {

        String newUrl = url;
        // Nothing changes unless the map has entries and hasVariable is non-empty; the content of
        // hasVariable is not otherwise used.
        if (hashMaps != null && hashMaps.size() != 0 && !TextUtils.isEmpty(hasVariable)) {
            //检查是否有‘#’
            String endUrl = "";

            String resultUrl = "";

            StringBuffer sb = new StringBuffer();
            if (url.contains("#")) {
                resultUrl = url.substring(0, url.indexOf("#"));
                endUrl = url.substring(url.indexOf("#"));
            } else {
                resultUrl = url;
            }

            //添加 url 和他的对象
            for (String keys : hashMaps.keySet()) {
                sb.append("&");
                sb.append(keys);
                sb.append("=");
                sb.append(hashMaps.get(keys));
            }

            //把 "&" 替换成 “？” 先检查url 里 是否有
            if (!resultUrl.contains("?")) {
                // If the part before '#' has no query yet, the leading '&' becomes '?': "h/p#/x"
                // with {a=1} gives "h/p?a=1#/x".
                sb.replace(0, 1, "?");
            }

            resultUrl += sb.toString();

            newUrl = resultUrl + endUrl;
        }
        return newUrl;
    }

    /**
     * 组装微度商城、商品等链接。
     *
     * @param url url
     * @return 微度商城url
     */
    public static String assembleWeiDuUrl(String url, String appId, String cid) {
        StringBuilder b = new StringBuilder(url);
        // Parameters go at the very end of the string, after any '#' fragment, starting with '?'
        // or '&' depending on whether the URL already contains '?'.
        b.append(url.contains("?") ? "&inapp=1" : "?inapp=1");
        b.append("&uid=" + AccountHelper.getCurrentUid());
        b.append("&token=" + AccountHelper.getCurrentToken());
        b.append("&device_id=" + GlobalApplication.app_device_id);

        //Support
        if (url.contains("support")) {
            // For URLs containing "support", appid is always the current app id, appId is sent as
            // goods_appid and cid is ignored. Other URLs send cid when it is non-empty and use
            // appId as appid, falling back to the current app id.
            b.append("&appid=" + GlobalApplication.app_id);
            b.append("&goods_appid=" + appId);
        } else {
            if (!TextUtils.isEmpty(cid)) {
                b.append("&cid=" + cid);
            }

            //appId为空时使用当前APPID
            b.append("&appid=" + (TextUtils.isEmpty(appId) ? GlobalApplication.app_id : appId));
        }

        return b.toString();
    }

    /**
     * 直接获取用户绑定的子账号列表
     *
     * @return 子账号列表的json字符串，例如：{"uidlist":[{"uid":..,"name":..,"avatar":..}]}；无子账号时为null
     */
    public static String getBindList() {
        //获取所有的子账号
        List<ChildInfo> childInfoList = DiscCacheUtils.getCachedChildList();
        String result = null;
        //判断子账号有无
        if (!ListUtils.isEmpty(childInfoList)) {
            //创建 json 对象
            JSONObject jsonObject = new JSONObject();
            List<Map<String, String>> childList = new ArrayList<>();
            for (ChildInfo mChildInfo : childInfoList) {
                if (mChildInfo != null) {
                    Map<String, String> map = new HashMap<>();
                    //id
                    map.put("uid", mChildInfo.getCid());
                    //名称
                    map.put("name", mChildInfo.getNick_name());
                    //头像
                    map.put("avatar", !TextUtils.isEmpty(mChildInfo.getAvatar()) ? mChildInfo.getAvatar() : "");
                    childList.add(map);
                }
            }
            jsonObject.put("uidlist", JSONArray.toJSON(childList));
            //给 result 赋值
            result = jsonObject.toJSONString();
        }
        return result;
    }

    /**
     * 组装手环左侧菜单栏中详情的Url
     *
     * @return .
     */
    public static String getBraceletDetailsUrl(String url, String cid) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);

        // The query starts with "?uid=", so url is expected to have no query yet. Unlike the other
        // assemblers, no inapp=1 is added, and cid is appended as given.
        String uid = "?uid=" + AccountHelper.getCurrentUid();
        String token = "&token=" + AccountHelper.getCurrentToken();
        //当前APPID值
        String appid = "&appid=" + GlobalApplication.app_id;
        String deviceId = "&device_id=" + GlobalApplication.app_device_id;
        String cid_key = "&cid=" + cid;
        builder.append(uid + token + appid + deviceId + cid_key);
        Log.d(TAG, url);
        return builder.toString();
    }

    public static String assembleUrl(String url) {

        String uid = "&uid=" + AccountHelper.getCurrentUid();
        String token = "&token=" + AccountHelper.getCurrentToken();
        //当前APPID值
        String appid = "&appid=" + GlobalApplication.app_id;
        String device_id = "&device_id=" + GlobalApplication.app_device_id;
        // Always appends a new "?inapp=1" query to the end of url, whether or not it already
        // contains '?' or '#'.
        return url  + "?inapp=1" + uid + token + appid + device_id;
    }

    /**
     * 建立者模式 拼接url 参数
     */
    public static class UrlBuilder {
        /**
         * These fields are package-private so that assembleUrl can read them directly. cid and
         * goodsAppId stay null unless their setters are called.
         */
        String url;
        String cid;
        String goodsAppId;

        public UrlBuilder(String url) {
            this.url = url;
        }

        public UrlBuilder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public UrlBuilder goodsAppId(String goodsAppId) {
            this.goodsAppId = goodsAppId;
            return this;
        }

        /**
         * 开始构建
         *
         * @return .
         */
        public String build() {
            String originUrl = url;
            // The builder is not reset, so calling build again yields a fresh URL built from the
            // account values current at that moment.
            String resultUrl = assembleUrl(this);
            Log.d(TAG, "originUrl: " + originUrl);
            return resultUrl;
        }
    }
}
