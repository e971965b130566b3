/*
 * Report card screen contract: take setup from a Bundle, then refresh or page cards.
 */
package com.dratavia.wd.pt_companion.companion.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface ReportCardPresenter extends IPresenter {

    void initData(Bundle bundle);

    void refreshCards();

    void loadMoreCards();
}
