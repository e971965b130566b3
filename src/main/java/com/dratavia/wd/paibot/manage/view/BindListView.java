/*
 * Declares callbacks for a list screen of bound children: each operation reports back through a
 * success and failure pair, with each failure carrying a message string. Calls such as toIndex,
 * toCreateAndBind and selectBindItem return no result.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import java.util.List;

public interface BindListView extends IView {

    void getBindListSuccess(List<BindChild> list);

    void getBindListFailure(String msg);

    void selectBindItem(int position);

    void toCreateAndBind(String avatar, SerialNumData data);

    void toIndex();

    void getServiceRelationSuccess();

    void getServiceRelationFailure(String msg);

    void helpLoginSuccess();

    void helpLoginFailure(String msg);

    void toGameDetailList(String childId, ServiceMessageList messageList);

    void loginNoticeSuccess();

    void loginNoticeFailure(String msg);
}
