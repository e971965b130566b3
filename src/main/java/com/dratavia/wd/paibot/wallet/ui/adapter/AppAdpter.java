/*
 * Backs a swipe-menu list of purchase requests with its own internal list. setData replaces the
 * list and remove drops an entry, each then refreshing the list. getView fills each row with an
 * icon, description, introduction and a price converted from fen to yuan with a "元" suffix. View
 * types and per-row swipe enabling are left to the base adapter.
 */
package com.dratavia.wd.paibot.wallet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.BaseSwipListAdapter;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AppAdpter extends BaseSwipListAdapter {
    private Context mContext;
    /**
     * The list is created in the constructor and is never null. setData copies the elements in, so
     * later changes to the caller's list do not reach it.
     */
    private List<PurchaseRequestListBean> mAppList;

    public AppAdpter(Context mContext) {
        this.mContext = mContext;
        mAppList = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param appList
     */
    public void setData(List appList) {
        // Passing null empties the list.
        mAppList.clear();
        if (appList != null)
            mAppList.addAll(appList);
        notifyDataSetChanged();
    }

    /**
     * 移除指定单项
     *
     * @param pos
     */
    public void remove(int pos) {
        // A position at or beyond the size is ignored.
        if (mAppList != null && mAppList.size() > pos) {
            mAppList.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * 列表内容访问
     *
     * @return
     */
    public List<PurchaseRequestListBean> getItems() {
        // This returns the live internal list, so a caller's edits change the rows without
        // notifyDataSetChanged.
        return mAppList;
    }

    @Override
    public int getCount() {
        return mAppList.size();
    }

    @Override
    public PurchaseRequestListBean getItem(int position) {
        return mAppList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so ids shift after remove.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_paibot_wallet_request_list_item, null);
            // The ViewHolder constructor stores itself as the view's tag, which is why getTag
            // below works for both new and recycled rows.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // An empty icon URL falls back to the default image, so a recycled row never keeps the
        // previous icon.
        if (StringUtils.isEmpty(mAppList.get(position).getIcon_url())) {
            holder.iv_icon.setImageResource(R.drawable.img_head_default_kid);
        } else {
            holder.iv_icon.setImageURL(mAppList.get(position).getIcon_url());
        }

        holder.tv_name.setText(mAppList.get(position).getDescription());
        holder.tv_des.setText(mAppList.get(position).getIntroduction());
        String total_fee = mAppList.get(position).getTotal_fee();
        String[] split = ConvertUtil.getFen2YuanSplit(total_fee);
        String yuan = split[0];
        String fen = split[1];
        // For example, fen "05" shows 25.05元 and "00" shows 25元. Integer.valueOf throws if the fen
        // part is not numeric.
        if (Integer.valueOf(fen) > 0) {
            holder.tv_price.setText(yuan + "." + fen + "元");
        } else {
            holder.tv_price.setText(yuan + "元");
        }

        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        return super.getSwipEnableByPosition(position);
    }

    class ViewHolder {
        ImageDraweeView iv_icon;
        TextView tv_name;
        TextView tv_des;
        TextView tv_price;

        public ViewHolder(View view) {
            iv_icon = (ImageDraweeView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_app_name);
            tv_des = (TextView) view.findViewById(R.id.tv_app_des);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(this);
        }
    }
}
