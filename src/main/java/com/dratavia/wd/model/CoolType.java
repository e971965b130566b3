package com.dratavia.wd.model;

/**
 * 酷币兑换-进度显示状态
 */
public enum CoolType {
    /**
     * Which progress a cool-coin exchange shows, from events or from comments.
     */
    EVENT, //获取活动
    COMMENT, //获取评论
}
