/*
 * Shows a child's abilities, one fixed layout per row, each with an icon loaded from a URL, a
 * count badge and the ability name. Every row has the same view type, so getViewHolder always
 * builds an AbilityViewHolder and onBindItem copies one ChildAbility's fields into it.
 */
package com.dratavia.wd.pt_companion.ability.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildAbility;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.text.ParseException;
import java.util.List;

/**
 * the childrens abilities adapter.
 */
public class ChildAbilitiesAdapter extends BasicAdapter<ChildAbility, ChildAbilitiesAdapter.AbilityViewHolder> {

    public ChildAbilitiesAdapter(Context context, List<ChildAbility> data) {
        super(context, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_child_ability_detail_item;
    }

    @Override
    public AbilityViewHolder getViewHolder(View itemView, int viewType) {
        return new AbilityViewHolder(itemView);
    }

    @Override
    public void onBindItem(AbilityViewHolder holder, ChildAbility entity, int position) throws ParseException {
        // A null entity leaves the recycled row's views showing whatever they held before.
        if (entity != null) {
            holder.ivIcon.setImageURL(entity.getIcon());
            int count = entity.getNoticeCount();
            // The badge appears only for a count above zero, so 3 shows "3" while 0 or less hides
            // it; both branches set visibility because holders are recycled.
            if (count > 0) {
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(String.valueOf(count));
            } else {
                holder.tvNumber.setVisibility(View.GONE);
            }
            holder.tvAbility.setText(entity.getAbility());
        }
    }

    /**
     * the ability holder
     */
    public class AbilityViewHolder extends BasicViewHolder {
        @Bind(R.id.iv_icon)
        ImageDraweeView ivIcon;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_ability)
        TextView tvAbility;

        public AbilityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
