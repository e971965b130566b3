package com.dratavia.wd.util;

/**
 * 包管理
 */
public class PackageUtils {
}
