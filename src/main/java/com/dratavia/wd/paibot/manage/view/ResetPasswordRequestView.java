/*
 * Success and failure callbacks for a child password reset; success receives a CommonBindResponse.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

public interface ResetPasswordRequestView extends IView {

    void childResetPasswdSuccess(CommonBindResponse bean);

    void childResetPasswdFailure(String msg);


}
