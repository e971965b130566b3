/*
 * Gathers integer status codes as public constants; HTTP_DEFAULT_CODE and HTTP_NO_ERROR_CODE are
 * both 0, so a check against either one accepts the same value.
 */
package com.dratavia.wd.retrofit;

// TODO 所有Http请求返回结果的code都应该定义常量

/**
 * 定义所有的状态码
 */
public class HttpCode {

    /**
     * 默认状态码
     */
    public static final int HTTP_DEFAULT_CODE = 0;

    /**
     * Http请求返回状态码错误码
     */
    // 成功
    public static final int HTTP_NO_ERROR_CODE = 0;

    /**
     * Http请求返回的固定错误码
     */
    public static final int HTTP_LOGIN_EXPIRE_CODE = 601; // 登录过期

    /**
     * Http请求返回的其他状态码
     */
    public static final int HTTP_SUCCESS_CODE = 200; // 一切正常不用管
    public static final int HTTP_USER_ALREADY_REGISTERED_CODE = 606; // 已经注册过不用再注册了
    public static final int HTTP_USER_NAME_OCCUPIED_CODE = 611; // 这个昵称已经被抢走了
    /**
     * 604 is listed after 611 but is a separate value; none of the 6xx codes here share a number.
     */
    public static final int HTTP_LOGIN_KICKED_CODE = 604; // 被踢下线

}
