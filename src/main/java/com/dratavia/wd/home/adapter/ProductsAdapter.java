/*
 * Binds each DiscoveryProduct of a list to a row that shows a video cover, a title and subtitle,
 * up to four tag labels and a rotating banner of OthersTalk entries. onBindItem resets the
 * recycled holder's optional parts, then shows only what the item supplies. Shared listener fields
 * act on clicks: each reads its data back from the tag that the bind stored on the clicked view.
 * The details listener posts a StoreProduct on the event bus, the play button opens
 * YoukuVideoPlayerActivity, and a banner page opens ArticleDetailForActivitiesActivity with its
 * link.
 */
package com.dratavia.wd.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.model.DiscoveryProduct;
import com.dratavia.wd.model.OthersTalk;
import com.dratavia.wd.model.StoreProduct;
import com.dratavia.wd.model.VideoResource;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.video.YoukuVideoPlayerActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;
import com.sunnybear.library.view.viewpager.banner.adapter.CBPageAdapter;
import com.sunnybear.library.view.viewpager.banner.holder.CBViewHolderCreator;
import com.sunnybear.library.view.viewpager.banner.holder.Holder;
import com.sunnybear.library.view.viewpager.banner.listener.OnItemClickListener;

import java.text.ParseException;
import java.util.List;

/**
 * Products Adapter
 */
public class ProductsAdapter extends BasicAdapter<DiscoveryProduct, ProductsAdapter.ProductsViewHolder> {
	public ProductsAdapter(Context context, List<DiscoveryProduct> list) {
		super(context, list);
	}

	@Override
	public int getLayoutId(int viewType) {
		// Every view type uses this one row layout.
		return R.layout.layout_newproducts_list_item;
	}

	@Override
	public ProductsViewHolder getViewHolder(View itemView, int viewType) {
		return new ProductsViewHolder(itemView);
	}

	@Override
	public void onBindItem(ProductsViewHolder holder, DiscoveryProduct item, int position) throws ParseException {
		// For a null item nothing is bound, and the holder keeps its current contents.
		if (item != null) {
			// The top divider appears only above the first row.
			if(position==0){
				holder.topDivider.setVisibility(View.VISIBLE);
			}else{
				holder.topDivider.setVisibility(View.GONE);
			}
			// Holders are reused across positions, so the tag rows and the play button are hidden
			// first. The steps below show only those that this item supplies.
			holder.llFirst.setVisibility(View.GONE);
			holder.llSecond.setVisibility(View.GONE);
			holder.llThird.setVisibility(View.GONE);
			holder.llFourth.setVisibility(View.GONE);
			holder.ivPlayer.setVisibility(View.GONE);
			VideoResource videoResource = item.getVideo();
			if (videoResource != null) {
				// The cover is requested at 800 by 400 before its URL is set.
				holder.ivProductIcon.resize(800, 400).setImageURL(videoResource.getVideo_img());
				holder.tvTitle.setText(videoResource.getTitle());
				String subTitle = videoResource.getSub_title();
				// A non-empty subtitle gets a leading space and is passed through
				// StringUtils.ToSBC. A null or empty subtitle is set as it is.
				if(!TextUtils.isEmpty(subTitle)){
					subTitle = StringUtils.ToSBC(" " + videoResource.getSub_title());
				}
				holder.tvSubTitle.setText(subTitle);
				
				String video_url = videoResource.getVideo_url();
				// The play button shows only when there is a video URL. Its tag carries the
				// VideoResource that onPlayClickListener reads.
				holder.ivPlayer.setVisibility(StringUtils.isEmpty(video_url) ? View.GONE : View.VISIBLE);
				holder.ivPlayer.setTag(videoResource);
				holder.ivPlayer.setOnClickListener(onPlayClickListener);
			}

			// Without a product id, the details button's tag and listener are cleared in this bind.
			if (item.getProduct_id() != null) {
				holder.ivDetails.setTag(item);
				holder.ivDetails.setOnClickListener(onDetailsClickListener);
			} else {
				holder.ivDetails.setTag(null);
				holder.ivDetails.setOnClickListener(null);
			}

			// Tags map by index to the four rows. For example, a two-entry list shows llFirst and
			// llSecond, while llThird and llFourth stay hidden from the reset above. A null entry
			// still sets its text but leaves its row hidden.
			List<String> itemTag = item.getTag();
			if (itemTag != null) {
				if (itemTag.size() > 0) {
					String tag = itemTag.get(0);
					if (tag != null) {
						holder.llFirst.setVisibility(View.VISIBLE);
					}
					holder.tvFirst.setText(tag);
				}

				if (itemTag.size() > 1) {
					String tag = itemTag.get(1);
					if (tag != null) {
						holder.llSecond.setVisibility(View.VISIBLE);
					}
					holder.tvSecond.setText(tag);
				}

				if (itemTag.size() > 2) {
					String tag = itemTag.get(2);
					if (tag != null) {
						holder.llThird.setVisibility(View.VISIBLE);
					}
					holder.tvThird.setText(tag);
				}

				if (itemTag.size() > 3) {
					String tag = itemTag.get(3);
					if (tag != null) {
						holder.llFourth.setVisibility(View.VISIBLE);
					}
					holder.tvFourth.setText(tag);
				}
			}

			List<OthersTalk> othersTalks = item.getOthers_talk();
			if (othersTalks != null && othersTalks.size() > 0) {
				// Turning is stopped before the data changes, so the banner doesn't rotate over a
				// list that is being replaced.
				holder.cb.stopTurning();
				CBPageAdapter adapter = holder.cb.getViewPager().getAdapter();
				// The list stored here is what onItemClickListener reads back from the clicked
				// view's tag.
				holder.cb.getViewPager().setTag(othersTalks);
				// The page adapter and click listener are created once per banner, then reused on
				// later binds, with only their data replaced.
				if(adapter==null){
					CBViewHolderCreator mCBViewHolderCreator = new CBViewHolderCreator<CBItemViewHolder>() {
						@Override
						public CBItemViewHolder createHolder() {
							return new CBItemViewHolder();
						}
					};
					adapter = new CBPageAdapter(mCBViewHolderCreator, null);
					holder.cb.setAdapter(adapter);
					holder.cb.setOnItemClickListener(onItemClickListener);
				}
				adapter.setData(othersTalks);
				// Auto-rotation runs only for more than one entry, turning every 3000 ms. A single
				// entry stays fixed, with looping off.
				if(othersTalks.size()>1){
					holder.cb.setCanLoop(true);
					holder.cb.startTurning(3000);
				}else{
					holder.cb.setCanLoop(false);
					holder.cb.stopTurning();
				}
			} else {
				// With no entries the banner stops, and its data is set to null.
				holder.cb.setCanLoop(false);
				holder.cb.stopTurning();
				holder.cb.setData(null);
			}
		}
	}

	/**
	 * Banner page holder: createView inflates the page and caches its image and text views, which
	 * UpdateUI then fills. UpdateUI therefore relies on createView having run first.
	 */
	private static class CBItemViewHolder implements Holder<OthersTalk> {
		private ImageDraweeView iv;
		private TextView tv;

		@Override
		public View createView(Context context) {
			View view = LayoutInflater.from(context).inflate(R.layout.layout_others_talk_item, null);
			iv = (ImageDraweeView) view.findViewById(R.id.iv);
			tv = (TextView) view.findViewById(R.id.tv);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, OthersTalk data) {
			if (data != null) {
				// Page images are requested at 600 by 300. A null entry leaves the page as it was.
				iv.resize(600, 300).setImageURL(data.getImage());
				tv.setText(data.getSaying());
			}
		}
	}

	/**
	 * Reads the DiscoveryProduct stored as the tag and builds a StoreProduct from its info URL,
	 * then posts it under "event_products_info". A null info URL ends the click with nothing
	 * posted.
	 */
	private OnClickListener onDetailsClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			DiscoveryProduct tag = (DiscoveryProduct) v.getTag();
			StoreProduct product = new StoreProduct();
			String infoUrl = tag.getInfo_url();
			if (infoUrl == null) {
				return;
			}
			// For "a/b?id=42", splitting on "=" gives ["a/b?id", "42"], so the id is "42", and the
			// text before "?" gives the info URL "a/b". A URL with no "=" yields a null id.
			String[] idParts = infoUrl.split("=");
			product.setId(idParts.length > 1 ? idParts[1] : null);
			product.setInfo_url(infoUrl.split("\\?")[0]);
			EventBusHelper.post(product, "event_products_info");
		}
	};

	/**
	 * Records an analytics event, then starts the player with the video URL as "vid" and the
	 * item's to_buy value. A click whose tag holds no resource does nothing.
	 */
	private OnClickListener onPlayClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			VideoResource videoResource = (VideoResource) v.getTag();
			if (videoResource != null) {
				YouMengHelper.onEvent(context,"ProductsHome_video","视频");
				Bundle bundle = new Bundle();
				bundle.putSerializable("vid", videoResource.getVideo_url());
				bundle.putSerializable("to_buy", videoResource.getTo_buy());
				Intent intent = new Intent(context, YoukuVideoPlayerActivity.class);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}
	};
	
	/**
	 * The position indexes the talk list taken from the view's tag. Only an entry with a non-empty
	 * link opens the article screen, with the URL built by UrlUtil and the right icon flag set.
	 */
	private OnItemClickListener onItemClickListener=new OnItemClickListener() {
		
		@Override
		public void onItemClick(View view, int position) {
			List<OthersTalk> othersTalks=(List<OthersTalk>) view.getTag();
			if(othersTalks!=null){
				OthersTalk othersTalk = othersTalks.get(position);
				if(othersTalk!=null){
					YouMengHelper.onEvent(context,"ProductsHome_talk","代言人");
					if(!StringUtils.isEmpty(othersTalk.getLink_url())){ 
						String url=UrlUtil.newBuilder(othersTalk.getLink_url()).build();
						Bundle bundle=new Bundle();
						bundle.putString("url", url);
						bundle.putBoolean("dis_show_right_icon", true);
						Intent intent=new Intent(context, ArticleDetailForActivitiesActivity.class);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}
		}
	};

	/**
	 * These fields are filled and cleared by ProductsAdapter$ProductsViewHolder$$ViewBinder. A
	 * field's name and type must match what that binder assigns.
	 */
	public static class ProductsViewHolder extends BasicViewHolder {
		@Bind(R.id.top_divider)
		View topDivider;
		@Bind(R.id.iv_details)
		ImageView ivDetails;
		@Bind(R.id.iv_product_icon)
		ImageDraweeView ivProductIcon;
		@Bind(R.id.iv_player)
		ImageView ivPlayer;
		@Bind(R.id.tv_title)
		TextView tvTitle;
		@Bind(R.id.tv_subtitle)
		TextView tvSubTitle;
		@Bind(R.id.ll_first)
		LinearLayout llFirst;
		@Bind(R.id.tab_first)
		TextView tvFirst;
		@Bind(R.id.ll_second)
		LinearLayout llSecond;
		@Bind(R.id.tab_second)
		TextView tvSecond;
		@Bind(R.id.ll_third)
		LinearLayout llThird;
		@Bind(R.id.tab_third)
		TextView tvThird;
		@Bind(R.id.ll_fourth)
		LinearLayout llFourth;
		@Bind(R.id.tab_fourth)
		TextView tvFourth;
		@Bind(R.id.cb_banner)
		ConvenientBanner cb;

		public ProductsViewHolder(View itemView) {
			super(itemView);
		}
	}
}
