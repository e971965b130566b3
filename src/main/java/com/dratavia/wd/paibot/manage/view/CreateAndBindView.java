/*
 * Success and failure callbacks for creating and binding; success receives the CreateAndBind
 * result.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;

public interface CreateAndBindView extends IView {

    void createAndBindSuccess(CreateAndBind bean);

    void createAndBindFailure(String msg);


}
