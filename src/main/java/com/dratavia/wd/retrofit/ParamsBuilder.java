/*
 * Builds the string map of request parameters, seeding each new map with the current parent uid,
 * app id and login token. start returns only those defaults, while gpush also adds the push token
 * and push app id from GPushClient. The put overloads chain further entries and turn numbers into
 * strings. build returns the builder's own map, not a copy, so later puts still change it.
 */
package com.dratavia.wd.retrofit;

import com.dratavia.ptx.push.core.GPushClient;
import com.dratavia.wd.account.AccountHelper;
import com.sunnybear.library.BasicApplication;

import java.util.HashMap;

/**
 * 参数构造器
 */
public class ParamsBuilder {
    public static final String PARAM_SIGN = "sign";
    public static final String PARAM_APPID = "appid";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_PUSH_TOKEN = "push_token";
    public static final String PARAM_PUSH_APPID = "push_appid";
    public static final String PARAM_PARENT_UID = "parent_uid";

    private HashMap<String, String> mParams = new HashMap<>();

    /**
     * 构造ParamsBuilder的构造方法
     */
    private ParamsBuilder() {
        // Defaults are read at construction, so each builder reflects the account signed in when
        // start() or gpush() is called.
        mParams.put(PARAM_PARENT_UID, AccountHelper.getCurrentUid());
        mParams.put(PARAM_APPID, BasicApplication.app_id);
        mParams.put(PARAM_TOKEN, AccountHelper.getCurrentToken());
    }

    /**
     * 开始
     *
     * @return 返回建造器对象
     */
    public static ParamsBuilder start() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        return paramsBuilder;
    }

    /**
     * 构造好GPush的参数建造器
     */
    public static ParamsBuilder gpush() {
        ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.mParams.put(ParamsBuilder.PARAM_PUSH_TOKEN, GPushClient.instance().getPushToken());
        paramsBuilder.mParams.put(ParamsBuilder.PARAM_PUSH_APPID, GPushClient.instance().getPushAppId());
        return paramsBuilder;
    }

    /**
     * 方法说明：存入建造器
     * @param key 键值
     * @param value 对应的值
     *
     * @return 返回建造器自身对象
     */
    public ParamsBuilder put(String key, String value) {
        // A null value is skipped, so any existing entry for the key stays unchanged. The int and
        // long overloads always store their value.
        if (null != value)
            mParams.put(key, value);

        return this;
    }

    /**
     * Integer型的存值
     *
     * @param key 键值
     * @param value Integer型的值
     * @return 返回构造器自身对象
     */
    public ParamsBuilder put(String key, int value) {
        mParams.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Long型的存值
     *
     * @param key 键值
     * @param value Long类型的值
     * @return 返回构造器自身对象
     */
    public ParamsBuilder put(String key, long value) {
        mParams.put(key, String.valueOf(value));
        return this;
    }

    /**
     * mock为true时清空所有参数
     *
     * @param mock 是否清空
     * @return 返回构造器自身对象
     */
    public ParamsBuilder mock(boolean mock) {
        // mock(true) drops the defaults too. For example, start().put("a", 1).mock(true).build()
        // is empty, though puts made afterwards still add entries.
        if (mock) mParams.clear();
        return this;
    }


    /**
     * 构建建造器自身对象
     *
     * @return 对应键值对的map
     */
    public HashMap<String, String> build() {
        return mParams;
    }
}
