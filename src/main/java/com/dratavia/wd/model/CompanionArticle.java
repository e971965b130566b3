/*
 * Serializable article or course entry: id and type, title, description, thumbnail, comment and
 * like totals, and like and course state held as ints, all private with no accessors here.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * 伴学资讯
 */
public class CompanionArticle implements Serializable {
    private String article_id;//文章id
    private int type;//类型
    /**
     * 文章标题
     */
    private String article_title;
    /**
     * 文章描述，课程标题
     */
    private String article_contents;
    /**
     * 缩略图
     */
    private String article_icon;
    /**
     * 评论总数
     */
    private int comments_count;
    /**
     * 点赞总数
     */
    private int like_count;
    /**
     * 是否点赞
     */
    private int is_like;
    /**
     * 评论列表
     */
    private int comment_list;
    /**
     * 课程状态
     */
    private int sub_status;
}
