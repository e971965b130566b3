package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * 家长
 */
public class Parent implements Serializable {
}
