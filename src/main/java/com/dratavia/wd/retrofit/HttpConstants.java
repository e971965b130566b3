/*
 * Keeps the user-facing login and nickname messages as text constants, plus one event key,
 * user_login_expire, that is an identifier rather than display text.
 */
package com.dratavia.wd.retrofit;

// TODO 所有Http请求返回结果的字符串都应该定义常量

/**
 * 定义一些与Http请求有关的常量
 */
public class HttpConstants {

    /**
     * Http请求返回的固定错误信息
     */
    public static final String TEXT_USER_NICKNAME_OCCUPIED = "这个昵称太热门，已经被使用啦";
    public static final String TEXT_USER_LOGIN_EXPIRE = "登录过期，请重新登录";
    public static final String EVENT_USER_LOGIN_EXPIRE = "user_login_expire";

    /**
     * 长时间未登录的提示
     */
    public static final String USER_LOGIN_EXPIRE_TEXT = "长时间未登录，请重新登录";

}
