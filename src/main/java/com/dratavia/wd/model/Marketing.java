package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * 微信分享营销
 */
public class Marketing implements Serializable {
}
