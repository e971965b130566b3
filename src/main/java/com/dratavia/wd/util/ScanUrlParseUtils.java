package com.dratavia.wd.util;

import com.dratavia.wd.retrofit.api.BaseApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Reads scanned codes of the form scheme://host/path?query (http, https, ptlogin...).
 */
public class ScanUrlParseUtils {

    public static String getScheme(String url) {
        return url.substring(0, url.indexOf("://"));
    }

    /** The code's address with the main API's scheme (http or https) in place of its own. */
    public static String getRequestUrl(String url) {
        return HttpUrl.get(BaseApi.BASE_URL).scheme() + url.substring(url.indexOf("://"));
    }

    /** The query's parameters, decoded. */
    public static Map<String, String> getParams(String url) {
        HttpUrl httpUrl = parse(url);
        Map<String, String> params = new HashMap<>();
        for (String name : httpUrl.queryParameterNames()) {
            params.put(name, httpUrl.queryParameter(name));
        }
        return params;
    }

    /** A query parameter, decoded; null when absent. */
    public static String getSingleParams(String url, String key) {
        return parse(url).queryParameter(key);
    }

    private static HttpUrl parse(String url) {
        return HttpUrl.get("http" + url.substring(url.indexOf("://")));
    }
}
