/*
 * Holds thirteen public string constants, ACTION_1 through ACTION_13, and no other members or
 * behaviour; each value is its constant's name in lowercase, so ACTION_7 holds "action_7" and no
 * two constants share a value.
 */
package com.dratavia.ptx.push.core;

/**
 * GPush Action名称
 */
public class GPushAction {

    public static final String ACTION_1 = "action_1";
    public static final String ACTION_2 = "action_2";
    public static final String ACTION_3 = "action_3";
    public static final String ACTION_4 = "action_4";
    public static final String ACTION_5 = "action_5";
    public static final String ACTION_6 = "action_6";
    public static final String ACTION_7 = "action_7";
    public static final String ACTION_8 = "action_8";
    public static final String ACTION_9 = "action_9";
    public static final String ACTION_10 = "action_10";
    public static final String ACTION_11 = "action_11";
    public static final String ACTION_12 = "action_12";
    public static final String ACTION_13 = "action_13";
}
