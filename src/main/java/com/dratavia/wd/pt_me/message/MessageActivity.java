package com.dratavia.wd.pt_me.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.pt_me.presenter.impl.MessagePresenterImpl;
import com.dratavia.wd.pt_me.view.MessageView;
import com.dratavia.wd.util.ActionPushUtils;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends PTNavActivity<MessagePresenterImpl> implements MessageView {
    @Bind(R.id.tv_request)
    TextView tv_request;
    @Bind(R.id.iv_request)
    ImageView iv_request;
    @Bind(R.id.tv_notify)
    TextView tv_notify;
    @Bind(R.id.iv_notify)
    ImageView iv_notify;

    @Bind(R.id.rv_messages)
    LoadMoreRecyclerView rv_messages;
    @Bind(R.id.tv_message_empty)
    TextView tv_message_empty;

    public static final String EVENT_NEW_MESSAGE_ARRIVE = "event_new_message_arrive";

    private MessageAdapter adapter;
    private List<MessageDetail> messageDetails;
    private List<MessageDetail> requestMessageDetails;
    private List<MessageDetail> notifyMessageDetails;
    private final int TYPE_REQUEST = 2;
    private final int TYPE_NOTIFY = 3;
    private boolean requestItemSelected = true;
    private int requestPage = 0;
    private int notifyPage = 0;
    private int currentType = TYPE_REQUEST;
    private boolean notifyRequest = false;
    private MessageDetail message;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenterImpl createPresenter() {
        return new MessagePresenterImpl(this);
    }

    /**
     * 初始化一些View或加载数据放在这里
     */
    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        messageDetails = new ArrayList<>();
        requestMessageDetails = new ArrayList<>();
        notifyMessageDetails = new ArrayList<>();
        adapter = new MessageAdapter(mContext, messageDetails);
        rv_messages.setAdapter(adapter);
        rv_messages.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (currentType == TYPE_REQUEST) {
                    requestPage += 1;
                    mPresenter.getRequestMessage(requestPage);
                } else {
                    notifyPage += 1;
                    mPresenter.getNotifyMessage(notifyPage);
                }

            }
        });

        rv_messages.setOnItemClickListener(new OnItemClickListener<MessageDetail>() {
            @Override
            public void onItemClick(MessageDetail messageDetail, int position) {
                message = messageDetail;
                if (message != null && message.show_location == 2) {
                    if ("local".equals(message.location_type)) {
                        ActionPushUtils.doAction(mContext, message);
                    } else {
                        String url = message.location_action;

                        url = UrlUtil.newBuilder(url)
                                .param("goods_appid", message.goods_appid)
                                .param("cid", message.cid).build();

                        if (StringUtils.isEmpty(url)) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        startActivity(BaseWebViewActivity.class, bundle);
                    }

                    if ("unread".equals(message.status)) {
                        List<MessageDetail> updateMessage = new ArrayList<>();
                        for (MessageDetail detail : requestMessageDetails) {
                            if (message.isSame(detail)) {
                                updateMessage.add(detail);
                            }
                        }
                        mPresenter.updateMessageStatus(updateMessage, "unread", "read");
                        for (MessageDetail detail : updateMessage) {
                            detail.status = "read";
                        }
                        adapter.notifyDataSetChanged();
                        refreshTipUI();
                    }
                }
            }
        });
        mPresenter.getRequestMessage(requestPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshTipUI();
    }

    private void refreshTipUI() {
        if (mPresenter.getUnreadRequestMessageCount() > 0) {
            iv_request.setVisibility(View.VISIBLE);
        } else {
            iv_request.setVisibility(View.GONE);
        }

        if (mPresenter.getUnreadNotifyMessageCount() > 0) {
            iv_notify.setVisibility(View.VISIBLE);
        } else {
            iv_notify.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_request, R.id.rl_notify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_request:
                if (!requestItemSelected) {
                    switchSelectedItem();
                }
                break;
            case R.id.rl_notify:
                if (requestItemSelected) {
                    switchSelectedItem();
                    tv_message_empty.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNotify();
                        }
                    }, 500);
                }
                break;
        }
    }

    private void switchSelectedItem() {
        if (requestItemSelected) {
            tv_request.setTextSize(14);
            tv_request.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv_notify.setTextSize(16);
            tv_notify.setTextColor(getResources().getColor(R.color.theme));
            currentType = TYPE_NOTIFY;
            if (notifyRequest == false) {
                mPresenter.getNotifyMessage(notifyPage);
                notifyRequest = true;
            } else {
                if (notifyMessageDetails.size() < 1) {
                    rv_messages.setVisibility(View.GONE);
                    tv_message_empty.setText("还没有收到过通知");
                    tv_message_empty.setVisibility(View.VISIBLE);
                } else {
                    rv_messages.setVisibility(View.VISIBLE);
                    tv_message_empty.setVisibility(View.GONE);
                    messageDetails.clear();
                    messageDetails.addAll(notifyMessageDetails);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            tv_notify.setTextSize(14);
            tv_notify.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv_request.setTextSize(16);
            tv_request.setTextColor(getResources().getColor(R.color.theme));
            currentType = TYPE_REQUEST;
            if (requestMessageDetails.size() < 1) {
                rv_messages.setVisibility(View.GONE);
                tv_message_empty.setText("还没有收到过请求");
                tv_message_empty.setVisibility(View.VISIBLE);
            } else {
                rv_messages.setVisibility(View.VISIBLE);
                tv_message_empty.setVisibility(View.GONE);
                messageDetails.clear();
                messageDetails.addAll(requestMessageDetails);
                adapter.notifyDataSetChanged();
            }
        }
        requestItemSelected = !requestItemSelected;

    }

    private void updateNotify() {
        mPresenter.updateMessageStatus(notifyMessageDetails, "unread", "read");
        refreshTipUI();
    }

    @Override
    public void setData(int type, List<MessageDetail> data) {
        if (type == TYPE_REQUEST) {
            if (data.size() == 0) {
                rv_messages.noMoreLoading();
            } else {
                requestMessageDetails.addAll(data);
                rv_messages.loadMoreComplete();
            }
            if (type != currentType) {
                return;
            }
            messageDetails.clear();
            messageDetails.addAll(requestMessageDetails);
        } else {
            if (data.size() == 0) {
                rv_messages.noMoreLoading();
            } else {
                notifyMessageDetails.addAll(data);
                rv_messages.loadMoreComplete();
            }
            if (type != currentType) {
                return;
            }
            messageDetails.clear();
            messageDetails.addAll(notifyMessageDetails);
        }
        if (messageDetails.size() < 1) {
            rv_messages.setVisibility(View.GONE);
            tv_message_empty.setText(type == TYPE_REQUEST ? "还没有收到过请求" : "还没有收到过通知");
            tv_message_empty.setVisibility(View.VISIBLE);
        } else {
            rv_messages.setVisibility(View.VISIBLE);
            tv_message_empty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Subcriber(tag = "EVENT_PERMISSION_REFUSE")
    public void onEventModifyChild(String info) {
        if (message != null) {
            List<MessageDetail> updateMessage = new ArrayList<>();
            for (MessageDetail detail : requestMessageDetails) {
                if (message.isSame(detail)) {
                    updateMessage.add(detail);
                }
            }
            mPresenter.updateMessageStatus(updateMessage, "read", "refuse");
            for (MessageDetail detail : updateMessage) {
                detail.status = "refuse";
            }
            adapter.notifyDataSetChanged();
            refreshTipUI();
        }
    }

    @Subcriber(tag = "EVENT_PERMISSION_ACCEPT")
    public void onEventQRChild(String info) {
        if (message != null) {
            List<MessageDetail> updateMessage = new ArrayList<>();
            for (MessageDetail detail : requestMessageDetails) {
                if (message.isSame(detail)) {
                    updateMessage.add(detail);
                }
            }
            mPresenter.updateMessageStatus(updateMessage, "read", "accept");
            for (MessageDetail detail : updateMessage) {
                detail.status = "accept";
            }
            adapter.notifyDataSetChanged();
            refreshTipUI();
        }
    }

    @Subcriber(tag = EVENT_NEW_MESSAGE_ARRIVE)
    public void onEventNewMessageArrive(PushMessageDB pushMessageDB) {
        MessageDetail messageDetail = new MessageDetail();
        messageDetail.copyValueFromPushMessageDB(pushMessageDB);
        if (messageDetail.show_location == 2) {
            requestMessageDetails.add(0, messageDetail);
            if (currentType == TYPE_REQUEST) {
                messageDetails.add(0, messageDetail);
            }
        } else if (messageDetail.show_location == 3) {
            notifyMessageDetails.add(0, messageDetail);
            if (currentType == TYPE_NOTIFY) {
                messageDetails.add(0, messageDetail);
            }
            tv_message_empty.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateNotify();
                }
            }, 500);
        }
        if (messageDetails.size() > 0) {
            rv_messages.setVisibility(View.VISIBLE);
            tv_message_empty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        refreshTipUI();
    }

    @Subcriber(tag = "event_message_deletef")
    public void onEventMessageDelete(Long pushId) {
        MessageDetail toDeleteMessage = null;
        // position in the displayed list, taken before removal
        int position = -1;
        if (currentType == TYPE_REQUEST) {
            for (MessageDetail messageDetail : requestMessageDetails) {
                if (pushId == messageDetail.id) {
                    toDeleteMessage = messageDetail;
                    break;
                }
            }
            if (toDeleteMessage != null) {
                position = messageDetails.indexOf(toDeleteMessage);
                requestMessageDetails.remove(toDeleteMessage);
                messageDetails.remove(toDeleteMessage);
            }
        } else {
            for (MessageDetail messageDetail : notifyMessageDetails) {
                if (pushId == messageDetail.id) {
                    toDeleteMessage = messageDetail;
                    break;
                }
            }
            if (toDeleteMessage != null) {
                position = messageDetails.indexOf(toDeleteMessage);
                notifyMessageDetails.remove(toDeleteMessage);
                messageDetails.remove(toDeleteMessage);
            }
        }
        if (toDeleteMessage != null && position >= 0) {
            adapter.notifyItemRemoved(position);
        }
        refreshTipUI();
    }
}
