/*
 * Data contract for the ability detail screen. initData reads the arguments and must run first;
 * getAbilityLogs loads the first page of logs and loadMoreLogs loads the next, both reporting
 * through SimpleBaseCallback.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;

public interface AbilityDetailInteractor extends IInteractor {
    void initData(Bundle bundle);

    void getAbilityLogs(SimpleBaseCallback<AbilityLogs> callback);

    String getTitle();

    String getIntro();

    void loadMoreLogs(SimpleBaseCallback<AbilityLogs> callback);
}
