/*
 * Shows the discovery recommendation feed with pull-to-refresh, paged loading, and a nested row
 * that sticks to the screen once the feed scrolls past it. freshResource loads page 1 through the
 * cached request, puts one or two empty FindResource placeholders ahead of the items (two when a
 * top item exists) and sets hasTop; getDisCovery appends later pages using mPage. The refresh's
 * onFinish calls checkNetFailureAndData, which chooses the failure, empty or feed view from flags
 * the callbacks set. Tag and article taps arrive as Subcriber events and open other screens.
 */
package com.dratavia.wd.pt_discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.DiscoveryResource;
import com.dratavia.wd.model.FindResource;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.model.ResourceTag;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_discovery.adapter.WonderfulAdapter;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;
import com.sunnybear.library.view.recycler.SmoollLinearSmoothScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩推荐列表页面
 */
public class WonderfulActivity extends PTWDActivity implements View.OnClickListener {


    /**
     * Compared with a tag's display type to choose between the campaign list and the label list.
     */
    public static final String CAMPAIGN_TYPE = "1"; // 活动标签类型
    public static final String RESOURCE = "resource";
    @Bind(R.id.ptl_refresh)
    PullToRefreshLayout ptl_refresh;
    @Bind(R.id.rv_discovery)
    LoadMoreRecyclerView rv_discovery;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;
    @Bind(R.id.rl_no_discovery)
    RelativeLayout rl_no_discovery;
    @Bind(R.id.rl_no_discovery_failure)
    RelativeLayout rl_no_discovery_failure;
    /**
     * Key under which the caller passes a ResourceBannerAndTag; it may be absent, leaving
     * mResourceTag null.
     */
    public static final String BUNDLE_RESOURCETAG_LIST = "bundle_resourcetag_list";
    private LinearLayoutManager mDiscoveryLayoutManager;
    private WonderfulAdapter mAdapter; // 精彩推荐adapter
    /**
     * Backing list rebuilt on each successful refresh: placeholders first, then the page-1 items.
     */
    private List<FindResource> resous;
    /**
     * Next page to request; freshResource sets it to 1, and it advances after every page that
     * returns items.
     */
    private int mPage = 1; // 页码
    private WonderfulActivity mActivity;
    private ResourceBannerAndTag mResourceTag;
    /**
     * isResourceFailure and isNoResource are cleared by rest before each refresh and read by
     * checkNetFailureAndData when the refresh finishes.
     */
    private boolean isResourceFailure = false; // 接口网络是否失败
    private boolean isNoResource = false; // 是否没有数据
    /**
     * True while childAt is attached to rl_main rather than to its row.
     */
    private boolean isShowHead = false;
    /**
     * childAt is the nested RecyclerView and reChildAt the RelativeLayout row that normally holds
     * it; onScrolled keeps looking them up until childAt is set.
     */
    private RecyclerView childAt;
    private LinearLayoutManager childAtLayoutManager;
    private RelativeLayout reChildAt;
    private int mScrollWidth = 0;
    /**
     * True when the last refresh had a top item, which moves the nested row from the first
     * position to the second.
     */
    private boolean hasTop = false; // 是否有top数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wonderful;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        mActivity = this;
        resous = new ArrayList<>();
        if (args != null) {
            // Without args the adapter receives a null banner-and-tag object.
            mResourceTag = (ResourceBannerAndTag) args.getSerializable(BUNDLE_RESOURCETAG_LIST);
        }
        mAdapter = new WonderfulAdapter(mActivity, null);
        mAdapter.setBannerAndTag(mResourceTag);
        rv_discovery.setAdapter(mAdapter);
        freshResource();
        mDiscoveryLayoutManager = (LinearLayoutManager) rv_discovery.getLayoutManager();
        addListenrer();
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    /***
     * 添加监听器
     */
    private void addListenrer() {
        ptl_refresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                freshResource();
            }
        });

        // 监听下拉滑动的状态回调
        ptl_refresh.setOnStatusPrefresh(new PullToRefreshLayout.OnStatusPrefresh() {
            @Override
            public void onPtrStatusPrefresh(byte ptrState) {

                switch (ptrState) {
                    // State 1 from the refresh layout scrolls the feed by one pixel, which gives
                    // onScrolled below a chance to run.
                    case 1: // 状态为1
                    {
                        rv_discovery.scrollBy(0, 1);
                    }

                    break;
                    default:

                        break;
                }
            }
        });

        // Load-more fetches the next page through getDisCovery, while pull-to-refresh resets
        // paging through freshResource.
        rv_discovery.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDisCovery();
            }
        });
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv_discovery.getLayoutManager();
        rv_discovery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (childAt == null) { // 为了实现精彩推荐悬浮的效果，取rv_discovery中精彩推荐所在的子布局
                    try {
                        // getChildAt counts attached child views, not adapter positions, so index
                        // 1 or 0 reaches the nested row only while the feed is still at its start.
                        int index = hasTop ? 1 : 0;
                        reChildAt = (RelativeLayout) mDiscoveryLayoutManager.getChildAt(index); // 这里可能导致类型转换错误,由下方catch处理
                        // The row's first child must be the nested RecyclerView. If a cast or
                        // lookup fails before this assignment, childAt stays null and the next
                        // scroll tries again.
                        childAt = (RecyclerView) reChildAt.getChildAt(0);
                        childAtLayoutManager = (LinearLayoutManager) childAt.getLayoutManager();

                        int first_width = childAtLayoutManager.getChildAt(0).getWidth(); // 求宽度
                        childAt.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                mScrollWidth += dx; // 累加宽度
                            }

                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);
                                switch (newState) {
                                    case RecyclerView.SCROLL_STATE_IDLE:
                                        boolean isLast = false;
                                        // The end counts as reached when the last completely
                                        // visible position plus one equals the item count; for
                                        // example, 8 items with position 7 fully shown.
                                        if (childAt.getAdapter().getItemCount() == childAtLayoutManager.findLastCompletelyVisibleItemPosition() + 1) { // 等于rvh的item总个数
                                            isLast = true;
                                        } else {
                                            isLast = false;
                                        }
                                        // Otherwise the row smooth-scrolls to its first visible
                                        // item with SmoollLinearSmoothScroller; when the last item
                                        // is fully shown no such scroll starts.
                                        if (!isLast) {
                                            int findFirstCompletelyVisibleItemPosition = childAtLayoutManager.findFirstVisibleItemPosition();
                                            SmoollLinearSmoothScroller smollLinearSmoothScroller = new SmoollLinearSmoothScroller(mActivity, childAtLayoutManager);
                                            smollLinearSmoothScroller.setTargetPosition(findFirstCompletelyVisibleItemPosition);
                                            childAtLayoutManager.startSmoothScroll(smollLinearSmoothScroller);
                                        }
                                    case RecyclerView.SCROLL_STATE_DRAGGING:
                                        break;
                                    case RecyclerView.SCROLL_STATE_SETTLING:
                                        break;
                                }
                            }

                        });

                    } catch (Exception e) {
                        // Lookup failures are printed and otherwise ignored, and scrolling
                        // continues normally.
                        e.printStackTrace();
                    }

                }

                // 滑动时将精彩推荐依附到主布局中或还原
                if (childAt != null) {
                    // With a top item the row sits at position 1, so any first visible position
                    // above 0 means the top item has scrolled off. Without one, the row at
                    // position 0 is lifted once it is not fully visible. For example, with no top
                    // item and the row half scrolled out, the first completely visible position is
                    // 1, so showStickyHead runs.
                    int findFirstCompletelyVisibleItemPosition = 0;
                    if (hasTop) {
                        findFirstCompletelyVisibleItemPosition = mDiscoveryLayoutManager.findFirstVisibleItemPosition();
                    } else {
                        findFirstCompletelyVisibleItemPosition = mDiscoveryLayoutManager.findFirstCompletelyVisibleItemPosition();
                    }
                    // isShowHead keeps each move from repeating on every scroll event.
                    if (findFirstCompletelyVisibleItemPosition > 0 && !isShowHead) {
                        showStickyHead();
                    } else if (findFirstCompletelyVisibleItemPosition == 0 && isShowHead) {
                        hideStickyHead();
                    }
                }
            }
        });
    }

    /**
     * 将精彩推荐悬浮在主布局中
     */
    private void showStickyHead() {
        ((ViewGroup) childAt.getParent()).removeView(childAt); // 先将rvh从原父布局移除
        childAt.setBackgroundColor(Color.WHITE);
        // addView needs childAt to have no parent, which is why it is removed first; it is
        // appended as the last child of rl_main.
        rl_main.addView(childAt); // 将rvh添加到主布局中
        isShowHead = true;
    }

    /**
     * 将精彩推荐还原到reyclerview之中
     */
    private void hideStickyHead() {
        ((ViewGroup) childAt.getParent()).removeView(childAt);
        // Putting childAt back into reChildAt restores the row; the white background set when it
        // was lifted stays.
        reChildAt.addView(childAt);
        isShowHead = false;
    }

    /***
     * 获取发现资源信息
     */
    private void getDisCovery() {
        // Requests mPage as a string. After a refresh loads page 1 this is 2, and each non-empty
        // page advances it (for example 2 to 3), while an empty page calls noMoreLoading and
        // leaves it as is.
        networkRequest(DisCoveryApi.getFindResource(String.valueOf(mPage)),
                new SimpleFastJsonCallback<DiscoveryResource>(DiscoveryResource.class, loading) {
                    @Override
                    public void onSuccess(String url, DiscoveryResource result) {
                        List<FindResource> listResult = result.getList();
                        if (listResult != null && listResult.size() > 0) {
                            mAdapter.addAll(listResult);
                            mPage++;
                            rv_discovery.loadMoreComplete();
                        } else {
                            rv_discovery.noMoreLoading();
                        }
                        loading.dismiss();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String msg) {
                        super.onFailure(url, statusCode, msg);
                        // A failed page only ends the load-more state; mPage is unchanged, so the
                        // next load-more asks for the same page.
                        rv_discovery.loadMoreComplete();
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void freshResource() {
        // Paging, the status flags and the load-more state are all reset before the request goes
        // out.
        mPage = 1;
        rest();
        rv_discovery.reset();
        // This request goes through networkRequestCache and onSuccess stores the result with
        // cacheData under its url; later pages use plain networkRequest.
        networkRequestCache(DisCoveryApi.getFindResource(String.valueOf(mPage)),
                new SimpleFastJsonCallback<DiscoveryResource>(DiscoveryResource.class, loading) {
                    @Override
                    public void onSuccess(String url, DiscoveryResource result) {
                        cacheData(url, result);
                        if (result != null) {
                            FindResource top = result.getTop();//加入top数据
                            if (top != null) {
                                //固定给top数据赋值
                                top.setIs_recommend(true);
                                top.setIs_top(true);
                                top.setIs_show_view(true);
                                // The adapter keeps the top item apart from the list rows and is
                                // told to show it.
                                mAdapter.setTop(top);
                                mAdapter.showTop(true);
                            }
                            List<FindResource> list = result.getList();
                            if (list != null && list.size() > 0) {
                                // Placeholders reserve positions ahead of the real items; for
                                // example, a top item and 10 items give resous 12 entries.
                                resous.clear();
                                if (top == null) {
                                    hasTop = false;//没有top数据时只占一个头部位置
                                    resous.add(0, new FindResource());
                                } else {
                                    hasTop = true;
                                    resous.add(0, new FindResource());
                                    resous.add(1, new FindResource());
                                }
                                resous.addAll(list);
                                mAdapter.replaceAll(resous);
                                mPage++;
                                rv_discovery.loadMoreComplete();
                                isNoResource = false;
                            } else {
                                // A missing or empty list marks no data and stops load-more, but
                                // keeps the current adapter contents.
                                isNoResource = true;
                                rv_discovery.noMoreLoading();
                            }
                        }
                        // A null result sets no flag, so checkNetFailureAndData then shows the
                        // feed.
                        loading.dismiss();
                        ptl_refresh.refreshComplete();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String msg) {
                        super.onFailure(url, statusCode, msg);
                        ptl_refresh.refreshComplete();
                        // The failure flag is set only when the adapter holds at most one item, so
                        // a failed refresh over loaded data keeps the feed visible.
                        if (mAdapter.getItemCount() <= 1) {
                            isResourceFailure = true;
                        }
                    }

                    @Override
                    public void onFinish(String url, boolean isSuccess, String msg) {
                        super.onFinish(url, isSuccess, msg);
                        // The view is chosen here from whichever flags onSuccess or onFailure set
                        // for this request.
                        checkNetFailureAndData();//检查错误和是否有数据
                    }
                }, 0);
    }

    /**
     * 重置状态标志
     */
    private void rest() {
        isResourceFailure = false;
        isNoResource = false;
    }

    /***
     * 区分网络错误、接口没有数据和正常数据，显示对应页面
     */
    private void checkNetFailureAndData() {
        // Failure takes precedence over no data; when neither flag is set, the feed is shown and
        // both status views are hidden.
        if (isResourceFailure) {// 标识网络错误，显示网络错误页面
            rl_no_discovery_failure.setVisibility(View.VISIBLE);
            rl_no_discovery.setVisibility(View.GONE);
            ptl_refresh.setVisibility(View.GONE); // 网络错误隐藏刷新
            return;

        }
        if (isNoResource) {
            rl_no_discovery.setVisibility(View.VISIBLE);
            rl_no_discovery_failure.setVisibility(View.GONE);
            ptl_refresh.setVisibility(View.GONE); // 没有数据隐藏刷新
            return;
        }
        ptl_refresh.setVisibility(View.VISIBLE);
        rl_no_discovery.setVisibility(View.GONE);
        rl_no_discovery_failure.setVisibility(View.GONE);
    }

    /**
     * 事件传递，绑定tag点击事件
     */
    @Subcriber(tag = "event_discovery_hot_tag")
    public void eventDiscoveryHotTag(ResourceTag tag) {
        // A tag named 活动 reports an extra column event before the general tag event.
        if (StringUtils.equals(tag.getTag_name(), "活动")) {
            YouMengHelper.onEvent(mActivity, "DiscoverHome_column");
        }
        YouMengHelper.onEvent(mActivity, "DiscoverHome_tag");
        Bundle bundle = new Bundle();
        bundle.putString("bundle_discovry_resource_tag_id", tag.getId());
        bundle.putString("bundle_discovry_resource_tag_id_title", tag.getTag_name());
        // A display type equal to CAMPAIGN_TYPE opens CampaignActivity; any other value opens
        // LabelActivity.
        if (StringUtils.equals(CAMPAIGN_TYPE, tag.getDisplay_type())) {//当Display_type为1时，是活动，显示为活动列表
            startActivity(CampaignActivity.class, bundle);
        } else {//否则显示普通标签列表
            startActivity(LabelActivity.class, bundle);

        }
    }

    /***
     * 事件传递，文章点击事件
     */
    @Subcriber(tag = "event_discovery_resource")
    public void eventDiscoveryResource(FindResource reso) {
        YouMengHelper.onEvent(this, "DiscoverHome_article", "文章详情页");
        Bundle bundle = new Bundle();
        bundle.putString("bundle_discovery_article", RESOURCE);
        bundle.putString("share_icon", reso.getIcon());// 文章图标
        // Unlike the product article list, this bundle sets no dis_show_right_icon flag.
        bundle.putString("article", reso.getId());//文章id
        bundle.putString("title", reso.getTitle());
        String url = UrlUtil.newBuilder(reso.getLink_url())
                .param("service_id", reso.getSid())
                .build();
        bundle.putString("url", url);
        startActivity(ArticleDetailForActivitiesActivity.class, bundle);
    }

    /**
     * Both ids are wired in the binder through debounced listeners. The no-data view retries at
     * once, while the failure button checks the network first and only shows a toast when it is
     * unreachable.
     */
    @OnClick({R.id.rl_no_discovery, R.id.btn_no_data})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_no_discovery: // 没有数据点击刷新
                freshResource();
                break;
            case R.id.btn_no_data: // 网络接口错误
                if (!NetworkUtils.isNetworkReachable(mActivity)) {
                    ToastUtils.showToastShort(mActivity, R.string.wallet_network_tips);
                } else {
                    freshResource();
                }


                break;

        }
    }
}
