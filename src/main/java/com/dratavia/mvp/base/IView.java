package com.dratavia.mvp.base;

/**
 * 所有View的基类
 */
public interface IView {

}
