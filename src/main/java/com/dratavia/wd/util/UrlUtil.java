/*
 * Builds in-app page URLs by appending fixed session parameters, then caller-supplied query and
 * fragment parameters, to an origin URL. The builder collects pairs in its two maps. build passes
 * the builder to assembleUrl, which splits off the fragment. assembleParams then writes the final
 * string, using startAppendParams to choose each separator. uid and token are read from
 * AccountHelper when build runs, not when the builder is created.
 */
package com.dratavia.wd.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlUtil {

    public static final String TAG = UrlUtil.class.getSimpleName();

    /* 商品参数 */
    public static final String PARAM_NAV = "nav";
    public static final String PARAM_CID = "cid";
    public static final String PARAM_ID = "id";
    public static final String PARAM_SERVICE_ID = "service_id";
    public static final String PARAM_GOODS_APPID = "goods_appid";
    public static final String PARAM_GOODS_ID = "goods_id";
    public static final String PARAM_NICK_NAME="nick_name";//用户昵称


    private UrlUtil(){}

    /**
     * An empty or null origin is accepted here, and build then returns null.
     */
    public static UrlBuilder newBuilder(String originUrl){
        return new UrlBuilder(originUrl);
    }

    public static class UrlBuilder{
        String originUrl;
        /**
         * Created on the first param call, so a builder with no pairs leaves it null and adds no
         * extra query pairs.
         */
        Map<String, Object> urlParams;
        Map<String, Object> hashParams;

        UrlBuilder(String originUrl){
            this.originUrl = originUrl;
        }

        public UrlBuilder param(String key, Object value){
            if(urlParams == null){
                urlParams = new HashMap<String, Object>();
            }
            urlParams.put(key, value);
            return this;
        }

        public UrlBuilder hashParam(String key, Object value){
            if(hashParams == null){
                hashParams = new HashMap<String, Object>();
            }
            hashParams.put(key, value);
            return this;
        }

        public String build(){
            String url = assembleUrl(this);
            // the assembled url carries the user token, so only the origin is logged
            Log.d(TAG, "originUrl: "+originUrl);
            return url;
        }
    }

    private static String assembleUrl(UrlBuilder builder){
        String origin = builder.originUrl;
        if(TextUtils.isEmpty(origin))
            return null;

        String pathAndParams = origin;
        String hash = null;
        int hashIndex = origin.indexOf("#");
        if(hashIndex > 0){
            pathAndParams = origin.substring(0, hashIndex);
            hash = origin.substring(hashIndex, origin.length());
        }
        Log.d(TAG, "pathAndParams: "+pathAndParams+", hash: "+hash);
        return assembleParams(pathAndParams, hash, builder);
    }

    private static String assembleParams(String pathAndParams, String hash, UrlBuilder builder){
        StringBuilder sb = new StringBuilder(pathAndParams);

        startAppendParams(sb, pathAndParams);

        // No leading separator here, because startAppendParams has already written "?", "&" or
        // nothing.
        sb.append("inapp=1");
        //添加公共参数
        sb.append("&uid=").append(AccountHelper.getCurrentUid());
        sb.append("&token=").append(AccountHelper.getCurrentToken());
        sb.append("&appid=").append(GlobalApplication.app_id);
        sb.append("&device_id=").append(GlobalApplication.app_device_id);

        if(builder.urlParams != null){
            // HashMap gives no fixed order, so pairs appear in any order. Values are appended
            // percent-encoded after toString, and a null value becomes the text "null".
            Iterator<String> iterator = builder.urlParams.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                sb.append("&").append(key).append("=").append(Uri.encode(String.valueOf(builder.urlParams.get(key))));
            }
        }

        if(!TextUtils.isEmpty(hash)){
            sb.append(hash);
        }

        if(builder.hashParams != null){
            if(TextUtils.isEmpty(hash)){
                sb.append("#?");
            } else{
                startAppendParams(sb, hash);
            }

            Iterator<String> iterator = builder.hashParams.keySet().iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                sb.append(key).append("=").append(builder.hashParams.get(key)).append("&");
            }
        }

        return sb.toString();
    }

    /**
     * Picks the separator from the text already present: "a?x=1" gets "&", "a?" gets nothing since
     * its "?" is last, and "a" gets "?".
     */
    private static void startAppendParams(StringBuilder sb, String params){
        //检测原址中是否含有参数
        if(params.contains("?")){
            //若url原有参数，且不是最后一个字符，加上一个&
            if(params.lastIndexOf("?") < params.length()-1){
                sb.append("&");
            }
        } else {
            //加上参数开始符"?"
            sb.append("?");
        }
    }


}
