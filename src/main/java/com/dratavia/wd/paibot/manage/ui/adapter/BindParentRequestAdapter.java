/*
 * Adapts a list of BindParent requests to rows showing each parent's avatar, nickname and phone,
 * with refuse and accept actions. Both actions store the row's position in the public
 * clickPosition field and then post an event tagged event_request_answer. Refuse posts "REFUSE" at
 * once. Accept opens a confirmation dialog and posts "ACCEPT" only from its positive button. The
 * event carries only the answer string, so whoever handles it must read clickPosition to know
 * which row was answered.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

/**
 * 绑定家长适配器
 */
public class BindParentRequestAdapter extends BasicAdapter<BindParent, BasicViewHolder> {

    /**
     * Position of the last row whose refuse or accept button was tapped. It is overwritten on
     * every tap and is never reset.
     */
    public int clickPosition;

    public BindParentRequestAdapter(Context context, List<BindParent> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.activity_paibot_bind_parent_list_item;
    }

    @Override
    public BasicViewHolder getViewHolder(View itemView, int viewType) {
        return new ParentListHolder(itemView);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, final BindParent bindParent, final int position) {
        ParentListHolder parentListHolder = (ParentListHolder) holder;
        // The avatar URL is the cloud-file base prefix joined to the stored avatar path.
        // getParent_info() must be non-null for every item, or binding throws.
        parentListHolder.iv_parent_list_icon.setImageURL(BaseApi.PT_CLOUD_FILE + bindParent.getParent_info().getAvatar());
        // Every row hides the manager icon and shows the request block, whatever the item holds.
        parentListHolder.iv_manager_icon.setVisibility(View.GONE);
        parentListHolder.tv_parent_name.setText(bindParent.getParent_info().getNickname());
        parentListHolder.tv_parent_telephone.setText(bindParent.getParent_info().getPhone_num());
        parentListHolder.ll_request.setVisibility(View.VISIBLE);
        parentListHolder.tv_request_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. It is written before the post so a
                // handler reading clickPosition sees this row.
                clickPosition = position;
                EventBusHelper.post("REFUSE", "event_request_answer");
            }
        });
        // This tag is set, but the click listener below uses the captured position rather than
        // reading the tag.
        parentListHolder.tv_request_yes.setTag(position);
        parentListHolder.tv_request_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPosition = position;
                showManageDialog();
            }
        });
    }

    /**
     * Uses the adapter's context to show a dialog warning that the other party will gain full
     * control of the child's wallet and schedule. Cancelling posts nothing, yet clickPosition
     * keeps the value already set.
     */
    private void showManageDialog() {
        new AlertDialog.Builder(context).setMessage("对方将完全获得孩子钱包及日程的管理权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBusHelper.post("ACCEPT", "event_request_answer");
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Holds the row's views. Its package-visible fields are filled and cleared by the matching
     * ViewBinder in this package.
     */
    static class ParentListHolder extends BasicViewHolder {
        @Bind(R.id.ll_parent_list_item)
        RelativeLayout ll_parent_list_item;
        @Bind(R.id.iv_parent_list_icon)
        ImageDraweeView iv_parent_list_icon;
        @Bind(R.id.iv_manager_icon)
        ImageDraweeView iv_manager_icon;
        @Bind(R.id.tv_parent_name)
        TextView tv_parent_name;
        @Bind(R.id.tv_parent_telephone)
        TextView tv_parent_telephone;
        @Bind(R.id.ll_request_manage)
        LinearLayout ll_request_manage;
        @Bind(R.id.ll_request)
        RelativeLayout ll_request;
        @Bind(R.id.tv_request)
        TextView tv_request;
        @Bind(R.id.div_request)
        View div_request;
        @Bind(R.id.tv_request_no)
        TextView tv_request_no;
        @Bind(R.id.tv_request_yes)
        TextView tv_request_yes;

        public ParentListHolder(View view) {
            super(view);
        }
    }
}
