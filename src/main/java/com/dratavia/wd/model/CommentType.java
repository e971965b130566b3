package com.dratavia.wd.model;

/**
 * 评论动态-类型
 */
public enum CommentType {
    /**
     * Separates a comment from a reply to one.
     */
    COMMENT, //评论
    REPLY //回复
}
