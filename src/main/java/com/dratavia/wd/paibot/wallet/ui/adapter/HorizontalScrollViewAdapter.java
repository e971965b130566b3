/*
 * Supplies item views for a horizontal strip of top-up amounts through adapter-style getCount,
 * getItem and getView. Because it extends nothing, the caller must invoke these methods itself.
 * Each item shows an image picked by position from a fixed table, the coin text, and show_fee
 * followed by "元". The amount list is held by reference, so the count follows the caller's
 * changes.
 */
package com.dratavia.wd.paibot.wallet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;

import java.util.List;

public class HorizontalScrollViewAdapter
{
	private LayoutInflater mInflater;
	private List<AmountListBean> mAmountList;

	public HorizontalScrollViewAdapter(Context context, List<AmountListBean> amountList)
	{
		this.mContext = context;
		this.mAmountList = amountList;
		mInflater = LayoutInflater.from(context);

	}

	private Context mContext;

	public int getCount()
	{
		return mAmountList.size();
	}

	public AmountListBean getItem(int position)
	{
		return mAmountList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	static class AmountViewHolder
	{
		ImageView mImg;
        TextView grape_currency;
		TextView rmb;
		RelativeLayout rlBg;
	}

	/**
	 * The six images are reused in order when there are more amounts than images.
	 */
	private Integer[] photos =
	{ R.drawable.img_assistant_wallet_top_up_01, R.drawable.img_assistant_wallet_top_up_02
			, R.drawable.img_assistant_wallet_top_up_03, R.drawable.img_assistant_wallet_top_up_04
			, R.drawable.img_assistant_wallet_top_up_05, R.drawable.img_assistant_wallet_top_up_06
	};

	public View getView(int position, View convertView, ViewGroup parent)
	{
		AmountViewHolder viewHolder = null;
		if (convertView == null)
		{
			viewHolder = new AmountViewHolder();
			// Inflating with the parent and false uses the parent's layout params without
			// attaching the view.
			convertView = mInflater.inflate(R.layout.layout_paibot_wallet_item_index_gallery, parent
					, false);
			viewHolder.mImg = (ImageView) convertView.findViewById(R.id.iv_wallet_amount_items);
			viewHolder.grape_currency = (TextView) convertView.findViewById(R.id.tv_grape_currency);
			viewHolder.rmb = (TextView) convertView.findViewById(R.id.tv_rmb);
			viewHolder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
			// The holder is stored as the tag so a recycled view skips the findViewById calls.
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (AmountViewHolder) convertView.getTag();
		}
        //当list长度大于本地图片长度时，图片复用
		if (position<photos.length)
		{
			viewHolder.mImg.setImageResource(photos[position]);
		}else {
			// For example, position 7 gives 7 % 6 = 1, the second image. Lower positions get the
			// same index directly.
			int pos = position % photos.length;
			viewHolder.mImg.setImageResource(photos[pos]);
		}


		viewHolder.grape_currency.setText(mAmountList.get(position).getDratavia_coin());

		//金额后加上单位“元”
		viewHolder.rmb.setText(mAmountList.get(position).getShow_fee()  + "元");
		return convertView;
	}
}
