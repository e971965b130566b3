package com.dratavia.wd.model;

/**
 * 申请加入社群-审核
 */
public enum AuditType {
    /**
     * Outcome of reviewing a request to join a community.
     */
    THROUGH, //通过
    IGNORE, //忽略
    REFUSED //拒绝
}
