/*
 * Defines the string codes a push notification's location action can carry, each naming an in-app
 * page to open. WeiDuNotificationReceiver compares the template's location action against these
 * codes when a local-type notification is tapped.
 */
package com.dratavia.wd.gpush;

/**
 * 推送通知跳转的动作集合
 */
public class GPushAction {
    public static final String ACTION_1 = "action_1";//妙点钱包通知到钱包请求页
    public static final String ACTION_2 = "action_2";//妙点钱包通知到钱包列表页
    public static final String ACTION_3 = "action_3";//妙点钱包通知到钱包立即激活页
    public static final String ACTION_4 = "action_4";//妙点钱包通知到钱包页
    public static final String ACTION_5 = "action_5";//成长记录通知到我的课表页
    public static final String ACTION_6 = "action_6";//成长记录通知到课表提醒页
    public static final String ACTION_7 = "action_7";//成长记录通知到调课页
    public static final String ACTION_8 = "action_8";//妙点钱包通知到重置密码页
    public static final String ACTION_9 = "action_9";//班级信息卡片--添加家长 跳转到家长列表
    public static final String ACTION_10 = "action_10";//IM消息卡片--设置--消息免打扰设置--点击到IM权限管理页
    public static final String ACTION_11 = "action_11";//儿时能力--通知到app首页并弹成长记录弹窗页面
    public static final String ACTION_12 = "action_12";//手表操作--体温-运动-步数(通知到手表页面)
    /**
     * WeiDuNotificationReceiver has no case for this code or the two after it, so a tapped
     * notification carrying any of them falls to its default branch and opens nothing.
     */
    public static final String ACTION_13 = "action_13";
    public static final String ACTION_14 = "action_14";
    public static final String ACTION_15 = "action_15";
}
