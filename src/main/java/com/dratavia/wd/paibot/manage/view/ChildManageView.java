/*
 * Success and failure callbacks for cancelling a binding; success receives the CommonBindResponse.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

public interface ChildManageView extends IView {

    void cancelBindSuccess(CommonBindResponse bean);

    void cancelBindFailure(String msg);

}
