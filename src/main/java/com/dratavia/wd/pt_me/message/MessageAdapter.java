package com.dratavia.wd.pt_me.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.model.MessageDetail;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;

import java.text.ParseException;
import java.util.List;

public class MessageAdapter extends LoadMoreAdapter<MessageDetail, MessageAdapter.MessageHolder> {
    /**
     * 使用ButterKnife.Bind注解View
     */
    static class MessageHolder extends BasicViewHolder {
        @Bind(R.id.iv_tip)
        ImageView iv_tip;

        @Bind(R.id.tv_content)
        TextView tv_content;

        @Bind(R.id.tv_time)
        TextView tv_time;

        @Bind(R.id.tv_from)
        TextView tv_from;

        public MessageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 构造方法
     */
    public MessageAdapter(Context context, List<MessageDetail> messageDetails) {
        super(context, messageDetails);
    }

    /**
     * 设置ViewHolder的布局
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.activity_message_item;
    }

    /**
     * 创建自定义ViewHolder
     */
    @Override
    public MessageHolder getViewHolder(View itemView, int viewType) {
        return new MessageHolder(itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindItem(MessageHolder holder, MessageDetail data, int position) throws ParseException {
        if (data != null) {
            if (data.show_location == 2) {
                if ("unread".equalsIgnoreCase(data.status)) {
                    holder.iv_tip.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_tip.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.iv_tip.setVisibility(View.INVISIBLE);
            }
            if (StringUtils.isEmpty(data.content)) {
                holder.tv_content.setText("");
            } else {
                holder.tv_content.setText(data.content);
            }
            holder.tv_time.setText(DateUtils.timeCalculate(data.release_time));

            if (data.show_location == 2) {
                holder.tv_from.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.goods_name)) {
                    holder.tv_from.setText("从" + data.goods_name + "发起");
                } else {
                    holder.tv_from.setText("");
                }
            } else {
                holder.tv_from.setVisibility(View.INVISIBLE);
            }

        }
    }

}
