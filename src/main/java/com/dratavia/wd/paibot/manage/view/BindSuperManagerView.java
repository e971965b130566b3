/*
 * Success and failure callbacks for binding a super manager; failure receives only a message
 * string.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

public interface BindSuperManagerView extends IView {

    void bindSuperManagerSuccess(CommonBindResponse bean);

    void bindSuperManagerFailure(String msg);

}
