/*
 * Declares callbacks for a bound-parent list: loading, cancelling a binding and handling an
 * authorization each report through a success and failure pair, and setIsSuperManager passes a
 * boolean.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;

import java.util.List;

public interface BindParentListView extends IView {

    void getBindParentList(List<BindParent> list);

    void setIsSuperManager(boolean isMe);

    void getBindParentListFailure(String msg);

    void cancelBindSuccess();

    void cancelBindFailure(String msg);

    void handleAuthorizeSuccess();

    void handleAuthorizeFailure(String msg);

}
