/*
 * Shows a top banner carousel on the find screen and routes taps on its entries and shortcut
 * views. getBannerData clears the two status flags, then issues a cached request; onSuccess stores
 * the result in bannerAndTag and banners and fills the carousel, onFailure raises isHeaderFailure,
 * and onFinish reads both flags to pick which panel shows. The retry views call getBannerData
 * again. The banner click handler and the subscription shortcut read the same stored fields, which
 * only onSuccess writes.
 */
package com.dratavia.wd.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.model.ResourceBanner;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_discovery.WonderfulActivity;
import com.dratavia.wd.pt_discovery.ui.ShakeActivity;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.controller.BasicFragment;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;
import com.sunnybear.library.view.viewpager.banner.holder.CBViewHolderCreator;
import com.sunnybear.library.view.viewpager.banner.holder.Holder;
import com.sunnybear.library.view.viewpager.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:扑惊界面
 */
public class DrataviaFindFragment extends BasicFragment implements View.OnClickListener {

    /**
     * Value sent under bundle_discovery_article when a banner entry opens the article screen.
     */
    public static final String RESOURCE = "resource";

    @Bind(R.id.cb_banner)
    ConvenientBanner cb_banner;

    @Bind(R.id.rl_main)
    RelativeLayout rl_main;


    /**
     * Created on the first setBanner and kept for later refreshes; its createHolder hands back the
     * one mImageHolderView instance each time.
     */
    private CBViewHolderCreator<ImageHolderView> mCBViewHolderCreator;
    private ImageHolderView mImageHolderView;
    /**
     * setBanner passes this same list to setPages, so a click position indexes into it; after
     * onSuccess it is an empty list rather than null when the response has no banners.
     */
    private List<ResourceBanner> banners;

    /**
     * 判断网络请求状态
     * isNoHeader只是没数据
     * isHeaderFailure网络有问题
     */
    private boolean isNoHeader = false;
    /**
     * Set only in onFailure and cleared by rest; checkNetFailureAndData tests it before
     * isNoHeader.
     */
    private boolean isHeaderFailure = false;
    @Bind(R.id.rl_no_discovery_failure)
    RelativeLayout rl_no_discovery_failure;
    @Bind(R.id.rl_no_discovery)
    RelativeLayout rl_no_discovery;
    /**
     * Non-null only after a first onSuccess; the subscription shortcut sends it whole as a
     * serializable extra.
     */
    private ResourceBannerAndTag bannerAndTag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        getBannerData();
    }


    /***
     * 请求作为banner的数据
     */
    private void getBannerData() {
        // Clearing both flags first keeps a failure from an earlier attempt from showing after
        // this one succeeds.
        rest();
        networkRequestCache(DisCoveryApi.getResouceTop(), new SimpleFastJsonCallback<ResourceBannerAndTag>(ResourceBannerAndTag.class, null) {
            @Override
            public void onSuccess(String url, ResourceBannerAndTag result) {
                cacheData(url, result);
                if (result != null) {
                    bannerAndTag = result;
                    //Banner
                    banners = bannerAndTag.getBanner();
                    // No data means both lists are null; for example, banners null but tags
                    // present still counts as data, so the banner is shown with an empty page
                    // list.
                    if (banners == null && bannerAndTag.getTag() == null) {
                        isNoHeader = true;
                    } else {
                        isNoHeader = false;
                    }
                } else {
                    // A null result counts as no data, and an empty holder object is kept so later
                    // reads of bannerAndTag do not see null.
                    bannerAndTag = new ResourceBannerAndTag();
                    banners = null;
                    isNoHeader = true;
                }
                // setBanner and the click handler both read this list, so a missing banner list
                // becomes an empty one.
                if (banners == null) {
                    banners = new ArrayList<ResourceBanner>();
                }
                setBanner();
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                // The server message is not forwarded to the base handler; only the flag set below
                // feeds the panel choice.
                super.onFailure(url, statusCode, "");
                isHeaderFailure = true;
            }

            @Override
            public void onFinish(String url, boolean isSuccess, String msg) {
                super.onFinish(url, isSuccess, "");
                // Runs after either success or failure, so the panel choice sees whichever flag
                // that path has set.
                checkNetFailureAndData();
            }
        }, 0L, false);
    }

    /**
     * Called on each successful refresh; the holder and creator are built only once, while the
     * pages and the click listener are replaced every time.
     */
    private void setBanner() {
        if (mImageHolderView == null) {
            mImageHolderView = new ImageHolderView();
        }
        if (mCBViewHolderCreator == null) {
            mCBViewHolderCreator = new CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return mImageHolderView;
                }
            };
        }
        cb_banner.setPages(mCBViewHolderCreator, banners);
        cb_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                YouMengHelper.onEvent(mActivity, "FindHome_banner", "banner");
                Bundle bundle = new Bundle();
                // The list read here is the field at click time, which each successful refresh
                // replaces along with the pages.
                ResourceBanner bann = banners.get(position);
                bundle.putString("bundle_discovery_article", RESOURCE);
                bundle.putString("share_icon", bann.getIcon());
                bundle.putString("article", bann.getId());
                bundle.putString("title", bann.getBanner_title());
                // A location_type of "1" selects link_url and any other value selects location;
                // the sid is then added under service_id by the UrlUtil builder.
                String url = StringUtils.equals(bann.getLocation_type(), "1") ? bann.getLink_url() : bann.getLocation();
                url = UrlUtil.newBuilder(url).param("service_id", bann.getSid()).build();
                bundle.putString("url", url);
                startActivity(ArticleDetailForActivitiesActivity.class, bundle);
            }
        });
    }

    /**
     * If both flags were set, only the failure panel shows. The banner is made visible only in the
     * data case; the other two branches leave its visibility as it was.
     */
    private void checkNetFailureAndData() {
        if (isHeaderFailure) {
            rl_no_discovery_failure.setVisibility(View.VISIBLE);
            rl_no_discovery.setVisibility(View.GONE);
        } else if (isNoHeader) {
            rl_no_discovery.setVisibility(View.VISIBLE);
            rl_no_discovery_failure.setVisibility(View.GONE);

        } else {
            rl_no_discovery.setVisibility(View.GONE);
            rl_no_discovery_failure.setVisibility(View.GONE);
            cb_banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before each request, since onSuccess never clears isHeaderFailure.
     */
    private void rest() {
        isHeaderFailure = false;
        isNoHeader = false;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    /**
     * Each id here gets its listener from the view binder, which forwards to this method; the
     * switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.si_wonderful, R.id.si_shark, R.id.si_test_1, R.id.si_test_0, R.id.rl_no_discovery, R.id.btn_no_data})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.si_wonderful:
                YouMengHelper.onEvent(mActivity, "FindHome_wonderful", "精彩订阅");
                // A tap before any successful load logs the event but opens nothing.
                if (bannerAndTag != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_resourcetag_list", bannerAndTag);
                    startActivity(WonderfulActivity.class, bundle);
                }
                break;
            case R.id.si_shark:
                YouMengHelper.onEvent(mActivity, "FindHome_shake", "摇一摇");
                startActivity(ShakeActivity.class);
                break;
            case R.id.si_test_0:
                // Both test shortcuts open the same screen with the same fixed cid value.
                Intent intent = new Intent(getActivity(), MyPaibandActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("cid", "6083968");
                startActivity(intent.putExtras(bundle1));
                break;
            case R.id.si_test_1:
                Intent intent0 = new Intent(getActivity(), MyPaibandActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("cid", "6083968");
                startActivity(intent0.putExtras(bundle2));
                break;
            case R.id.rl_no_discovery://点击刷新
                getBannerData();
                break;
            case R.id.btn_no_data://点击加载网络
                // Unlike the rl_no_discovery retry, this one checks reachability first and shows a
                // toast instead of requesting when offline.
                if (!NetworkUtils.isNetworkReachable(mActivity)) {
                    ToastUtils.showToastShort(mActivity, R.string.wallet_network_tips);
                } else {
                    getBannerData();
                }
                break;
        }
    }


    /**
     * Banner page view; createView must run before UpdateUI, which writes into the view stored by
     * the most recent createView call.
     */
    static class ImageHolderView implements Holder<ResourceBanner> {
        private ImageDraweeView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageDraweeView(context);
            // Full width and 200 dp tall, converted to pixels for the device density.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 200.0F));
            imageView.setLayoutParams(params);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ResourceBanner data) {
            // The image address comes from data.getBanner(); position and context are not used.
            imageView.setImageURL(data.getBanner());
        }
    }
}
