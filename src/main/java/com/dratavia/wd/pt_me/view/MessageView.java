/*
 * Callback through which a presenter hands the message screen a list of message details together
 * with a position.
 */
package com.dratavia.wd.pt_me.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.MessageDetail;

import java.util.List;

public interface MessageView extends IView {
    /**
     * 设置数据
     */
    void setData(int position, List<MessageDetail> messageList);
}
