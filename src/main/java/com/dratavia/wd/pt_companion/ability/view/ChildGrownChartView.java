/*
 * A single callback that gives the growth chart page the URL to load.
 */
package com.dratavia.wd.pt_companion.ability.view;

import com.dratavia.mvp.base.IView;

/**
 * 成长量表页视图
 */
public interface ChildGrownChartView extends IView {

    void initWebView(String url);
}
