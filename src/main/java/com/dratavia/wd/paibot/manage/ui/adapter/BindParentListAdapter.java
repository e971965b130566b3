package com.dratavia.wd.paibot.manage.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

/**
 * Every row uses one layout. A group heading is shown inline by making ll_parent_group visible on
 * the first row of each group.
 */
public class BindParentListAdapter extends BasicAdapter<BindParent, BasicViewHolder> {
    /**
     * Once set, these flags hide the matching heading on every later bind until resetTitle runs.
     * They are public, so callers can reset them directly.
     */
    public boolean hasShowFamilyTitle = false;
    public boolean hasShowRequstTitle = false;
    public boolean isSuper;

    public BindParentListAdapter(Context context, List<BindParent> productArticleList) {
        super(context, productArticleList);
    }

    @Override
    public int getLayoutId(int viewType) {
        int id = R.layout.activity_paibot_bind_parent_list_item;
        return id;
    }

    @Override
    public BasicViewHolder getViewHolder(View view, int viewType) {
        BasicViewHolder holder = new ParentListHolder(view);
        return holder;
    }

    @Override
    public void onBindItem(BasicViewHolder holder, final BindParent bindParent, final int position) {
        ParentListHolder parentListHolder = (ParentListHolder) holder;

        // Position 0 is always drawn as the super administrator, whatever its authorize value. It
        // has no more button and no request panel.
        if (position == 0) {
            //超级管理员
            parentListHolder.ll_parent_group.setVisibility(View.VISIBLE);
            parentListHolder.tv_parent_group.setText("超级管理员");
            parentListHolder.iv_more.setVisibility(View.GONE);
            parentListHolder.ll_request.setVisibility(View.GONE);
            parentListHolder.iv_manager_icon.setVisibility(View.VISIBLE);
        } else {
            // An authorize value of "1" puts the row in the family group. Every other value puts
            // it in the request group.
            if (bindParent.getAuthorize().equals("1")) {
                if (!hasShowFamilyTitle) {
                    hasShowFamilyTitle = true;
                    parentListHolder.ll_parent_group.setVisibility(View.VISIBLE);
                    parentListHolder.tv_parent_group.setText("家庭中心");
                } else {
                    parentListHolder.ll_parent_group.setVisibility(View.GONE);
                }

                // Only a super administrator viewer gets the more button on family rows.
                if (isSuper) {
                    parentListHolder.iv_more.setVisibility(View.VISIBLE);
                } else {
                    parentListHolder.iv_more.setVisibility(View.GONE);
                }
                parentListHolder.ll_request.setVisibility(View.GONE);
                parentListHolder.iv_manager_icon.setVisibility(View.GONE);
            } else {
                if (!hasShowRequstTitle) {
                    hasShowRequstTitle = true;
                    parentListHolder.ll_parent_group.setVisibility(View.VISIBLE);
                    parentListHolder.tv_parent_group.setText("请求");
                } else {
                    parentListHolder.ll_parent_group.setVisibility(View.GONE);
                }
                parentListHolder.iv_more.setVisibility(View.GONE);
                parentListHolder.ll_request.setVisibility(View.VISIBLE);
                parentListHolder.iv_manager_icon.setVisibility(View.GONE);
            }
        }


        // A "我" entry's avatar is used as given. Other avatars are paths under PT_CLOUD_FILE, and
        // an empty one falls back to a bundled resource.
        if (!StringUtils.isEmpty(bindParent.getParent_info().getAvatar())) {
            if (bindParent.getParent_info().getNickname().equals("我")) {
                parentListHolder.iv_parent_list_icon.setImageURL(bindParent.getParent_info().getAvatar());
            } else {
                parentListHolder.iv_parent_list_icon.setImageURL(BaseApi.PT_CLOUD_FILE + bindParent.getParent_info().getAvatar());
            }
        } else {
            parentListHolder.iv_parent_list_icon.setImageURL("res://dratavia/2130837951");
        }
        parentListHolder.tv_parent_name.setText(bindParent.getParent_info().getNickname());
        parentListHolder.tv_parent_relation.setText(getIdentity(bindParent.getRelationship()));

        // The divider shows only when there is a phone number. The text is cleared otherwise so a
        // reused row drops an old number.
        if (!StringUtils.isEmpty(bindParent.getParent_info().getPhone_num())) {
            parentListHolder.tv_parent_telephone.setText(bindParent.getParent_info().getPhone_num());
            parentListHolder.v_diviver.setVisibility(View.VISIBLE);
        } else {
            parentListHolder.tv_parent_telephone.setText("");
            parentListHolder.v_diviver.setVisibility(View.GONE);
        }

        // The position travels in the tag, so each click reads the position from the row's latest
        // bind.
        parentListHolder.iv_more.setTag(position);
        parentListHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // selectBindParent is set before posting because the events do not carry the row.
                // The answer event carries only "ACCEPT" or "REFUSE".
                selectBindParent = mItems.get(position);
                EventBusHelper.post(selectBindParent, "event_cancel_bind");
            }
        });

        parentListHolder.tv_request_yes.setTag(position);
        parentListHolder.tv_request_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                selectBindParent = mItems.get(position);
                EventBusHelper.post("ACCEPT", "event_request_answer");
            }
        });

        parentListHolder.tv_request_no.setTag(position);
        parentListHolder.tv_request_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                selectBindParent = mItems.get(position);
                EventBusHelper.post("REFUSE", "event_request_answer");
            }
        });
    }

    /**
     * The row last acted on through a button; it is null until the first click.
     */
    public BindParent selectBindParent;

    public void setIsSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    /**
     * Call this before the list is bound again from the top. Otherwise every group heading stays
     * hidden.
     */
    public void resetTitle() {
        hasShowFamilyTitle = false;
        hasShowRequstTitle = false;
    }

    /**
     * Maps a relationship code to its label; "7" and unknown codes share the last label. A null
     * code throws NullPointerException, as any switch on a String does.
     */
    private String getIdentity(String code) {
        String identity = "";
        switch (code) {
            case "1":
                identity = "孩子的爸爸";
                break;
            case "2":
                identity = "孩子的妈妈";
                break;
            case "3":
                identity = "孩子的爷爷";
                break;
            case "4":
                identity = "孩子的奶奶";
                break;
            case "5":
                identity = "孩子的外公";
                break;
            case "6":
                identity = "孩子的外婆";
                break;
            case "7":
                identity = "孩子的其他";
                break;
            default:
                identity = "孩子的其他";
                break;
        }
        return identity;
    }

    /**
     * Holder for both member and request rows; bound views are toggled per group.
     */
    static class ParentListHolder extends BasicViewHolder {
        @Bind(R.id.ll_parent_group)
        LinearLayout ll_parent_group;
        @Bind(R.id.tv_parent_group)
        TextView tv_parent_group;
        @Bind(R.id.ll_parent_list_item)
        RelativeLayout ll_parent_list_item;
        @Bind(R.id.iv_parent_list_icon)
        ImageDraweeView iv_parent_list_icon;
        @Bind(R.id.iv_manager_icon)
        ImageDraweeView iv_manager_icon;
        @Bind(R.id.tv_parent_name)
        TextView tv_parent_name;
        @Bind(R.id.v_diviver)
        View v_diviver;
        @Bind(R.id.tv_parent_relation)
        TextView tv_parent_relation;
        @Bind(R.id.tv_parent_telephone)
        TextView tv_parent_telephone;
        @Bind(R.id.iv_more)
        ImageView iv_more;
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

        public ParentListHolder(View itemView) {
            super(itemView);
        }
    }
}
