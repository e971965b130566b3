/*
 * Callbacks a presenter uses to drive the ability log page: first and later pages of logs, empty
 * and error states, and a description dialog.
 */
package com.dratavia.wd.pt_companion.ability.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;

/**
 * 成长能力日志页视图
 */
public interface AbilityDetailView extends IView {

    void initNav(String ability);

    void loadSuccess(AbilityLogs logs);

    void loadMoreSuccess(AbilityLogs logs);

    void showEmptyView();

    void noMoreData();

    void showErrorToast(String msg);

    void showErrorView();

    void showDesDialog(String content);
}
