/*
 * Callbacks for binding a manager; success carries no data, failure a message.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;

public interface RequestManageView extends IView {

    void bindManagerSuccess();

    void bindManagerFailure(String msg);

}
