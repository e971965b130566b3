/*
 * Shows a list of products under a scrollable tab strip whose tabs mirror the list one to one, and
 * keeps the two in step. getProductList feeds each response into both the adapter and the tabs,
 * and pull-to-refresh and retry call it again. Picking a tab scrolls the list to that item. Once
 * the list settles after a scroll, the scroll listener selects the tab of the item in view, and
 * the shared scrolled flag stops that selection from scrolling the list back. A lazily built popup
 * grid offers the same items and selects a tab on click, and a bus event fetches a product's
 * status before opening its detail screen.
 */
package com.dratavia.wd.home;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.api.StoreApi;
import com.dratavia.wd.home.adapter.PopProductsAdapter;
import com.dratavia.wd.home.adapter.ProductsAdapter;
import com.dratavia.wd.model.DiscoveryProduct;
import com.dratavia.wd.model.DiscoveryProducts;
import com.dratavia.wd.model.ProductStatus;
import com.dratavia.wd.model.StoreProduct;
import com.dratavia.wd.pt_store.product.ProductDetailV2Activity;
import com.dratavia.wd.util.PopupWindowUtil;
import com.dratavia.wd.widgets.LoadStateView;
import com.sunnybear.library.controller.BasicFragment;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

import java.util.List;

public class DrataviaProductsFragment extends BasicFragment {
    /**
     * Bus tag under which a StoreProduct is delivered to eventIsProductstatus.
     */
    public static final String EVENT_PRODUCTS_INFO = "event_products_info";
    private static final String TAG = "DrataviaProductsFragment";

    @Bind(R.id.rl_top)
    RelativeLayout rlTop;
    @Bind(R.id.ptl_refresh)
    PullToRefreshLayout ptlRefresh;
    @Bind(R.id.rv_products)
    BasicRecyclerView rvProducts;
    @Bind(R.id.load_state_view)
    LoadStateView loadStateView;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.iv_column_more)
    ImageView ivColumnMore;
    @Bind(R.id.fl_product_column)
    FrameLayout flProductColumn;

    private ProductsAdapter adapter;
    /**
     * Last non-null response, checked only to decide whether a failed reload should replace the
     * screen with the failed state.
     */
    private DiscoveryProducts products;

    /**
     * Set by updateTabPosition just before it selects a different tab, and cleared by the next
     * onTabSelected, which then skips its scroll.
     */
    private boolean scrolled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_products;
    }

    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        loadStateView.setEmptyMessage("产品正在来的路上");
        ptlRefresh.setOnRefreshListener(onRefreshListener);
        loadStateView.setOnRetryListener(onRetryListener);
        // Created with a null list; getProductList supplies the items later through replaceAll.
        adapter = new ProductsAdapter(mActivity, null);
        rvProducts.setAdapter(adapter);
        rvProducts.addOnScrollListener(onScrollListener);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Scrollable mode lets the strip scroll sideways when the names do not fit; the two
        // colours are the normal and the selected text colour.
        tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color.text_color_646464), ContextCompat.getColor(getActivity(), R.color.text_main_color_nor));
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        ivColumnMore.setOnClickListener(onMoreListener);

        // Runs last, after the adapter and listeners exist, because the response handlers write
        // into the adapter, the tabs and the refresh layout.
        getProductList();
    }

    /**
     * 刷新tablayout
     *
     * @param list 产品列表
     */
    private void refreshTabLayoutData(List<DiscoveryProduct> list) {
        // An empty or null list clears the tabs and returns, so tabs always match the list.
        if (list == null || list.isEmpty()) {
            tabLayout.removeAllTabs();
            return;
        }

        //把以前添加的删除，否则再次添加数据将会在旧条目之后添加
        tabLayout.removeAllTabs();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Tab i is named after item i of the same list handed to the adapter, so a tab
                // position is also a list position; the tab, popup and scroll listeners all rely
                // on this.
                TabLayout.Tab tab = tabLayout.newTab().setText(list.get(i).getProduct_name());
                if (i == 0)
                    tab.setTag(true);

                tabLayout.addTab(tab);
            }
        }

    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    private void getProductList() {
        // Reached from the first view setup, pull-to-refresh and retry; each successful call
        // replaces the adapter contents and rebuilds every tab.
        networkRequestCache(DisCoveryApi.getProductList(), new SimpleFastJsonCallback<DiscoveryProducts>(DiscoveryProducts.class, null) {
            @Override
            public void onSuccess(String url, final DiscoveryProducts result) {
                // The response is cached before the null check.
                cacheData(url, result);
                // A null body switches to the empty state but leaves the adapter and tabs holding
                // whatever the last load put there.
                if (result != null) {
                    loadStateView.onLoadSuccess();
                    products = result;
                    final List<DiscoveryProduct> items = result.getProduct_list();
                    adapter.replaceAll(items);
                    adapter.notifyDataSetChanged();
                    refreshTabLayoutData(items);
                } else {
                    loadStateView.onLoadSuccessEmpty();
                }
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                super.onFailure(url, statusCode, "");
                // When data from an earlier load is still shown, a failure leaves it on screen
                // instead of switching to the failed state.
                if (products == null) {
                    loadStateView.onLoadFailed();
                }
            }

            @Override
            public void onFinish(String url, boolean isSuccess, String msg) {
                super.onFinish(url, isSuccess, "");
                // Stops the pull-to-refresh indicator whatever the outcome of the request.
                ptlRefresh.refreshComplete();
            }
        }, 0L, false);
    }

    /**
     * 下拉刷新事件
     */
    private PullToRefreshLayout.OnRefreshListener onRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getProductList();
        }
    };

    /**
     * 重试数据加载
     */
    private ILoadState.OnRetryListener onRetryListener = new ILoadState.OnRetryListener() {
        @Override
        public void onRetry(View view) {
            getProductList();
        }
    };

    /**
     * 选择某个栏目
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A selection made by updateTabPosition after a scroll already matches the list, so
            // the flag is consumed and no scroll happens; the next tap by the user scrolls
            // normally.
            if (scrolled) {
                scrolled = false;
            } else {
                final int selectedPosition = tab.getPosition();
                // Assumes the list uses a LinearLayoutManager, since any other type fails the
                // cast; the target item is placed 10 dp below the list top.
                final LinearLayoutManager layoutManager = (LinearLayoutManager) rvProducts.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(selectedPosition, DensityUtil.dp2px(mActivity, 10.0F));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };


    /**
     * 显示更多选项
     */
    private View.OnClickListener onMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            YouMengHelper.onEvent(mActivity, "ProductsHome_columnmore", "更多标签展示");
            showPopupWindow();
        }
    };

    PopupWindow popupWindow;

    /**
     * 下拉展示更多分类列表
     */
    private void showPopupWindow() {
        // Built once and reused, so the grid's item list is the one taken from the adapter at that
        // first build.
        if (null == popupWindow) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_products_popup, null);
            popupWindow = PopupWindowUtil.getPopupWindow(getActivity(), view);
            popupWindow.setBackgroundDrawable(new ColorDrawable(65535));
            GridView grid = (GridView) view.findViewById(R.id.rv_products);
            PopProductsAdapter adapter = new PopProductsAdapter(getActivity(), this.adapter.getItems());
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    // A grid position maps to the tab with the same position; a position that has
                    // no tab only dismisses the popup.
                    if (null != tabLayout.getTabAt(position)) {
                        tabLayout.getTabAt(position).select();
                    }
                }
            });

            final ImageView iv = (ImageView) view.findViewById(R.id.iv_column_close);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

        }
        // Anchored under the top bar on every call.
        popupWindow.showAsDropDown(rlTop);
    }

    /**
     * 页面第一个可视元素是否可见，判断 view.getBottom()
     *
     * @param layoutManager 列表LayoutManager
     * @param first         第一个可视元素的位置
     * @return 是否需要切换TabLayout的tab
     */
    private boolean computeFirstVisibleItem(LinearLayoutManager layoutManager, int first) {
        boolean needChangeTab = false;
        View view = layoutManager.findViewByPosition(first);
        if (view != null) {
            int currentHeight = view.getMeasuredHeight();
            int bottom = view.getBottom();
            // True when more than half of the first item's height still shows: with height 200, a
            // bottom of 150 gives 50*2=100<200 and selects it, while a bottom of 80 gives 240 and
            // does not.
            if ((currentHeight - bottom) * 2 < currentHeight) {
                needChangeTab = true;
            }
            if (needChangeTab) {
                updateTabPosition(first);
                // Returning true tells the scroll listener to skip the second-item check.
                return true;
            } else {
                Log.d(TAG, "view.getBottom: " + bottom);
            }
        }

        return false;
    }

    /**
     * 页面第二个可视元素是否可见，判断 view.getTop()
     *
     * @param layoutManager 列表LayoutManager
     * @param second        第二个可视元素的位置
     * @return 是否需要切换TabLayout的tab
     */
    private boolean computeSecondVisibleItem(LinearLayoutManager layoutManager, int second) {
        boolean needChangeTab = false;
        View view = layoutManager.findViewByPosition(second);
        if (view != null) {
            int currentHeight = view.getMeasuredHeight();
            int top = view.getTop();
            // Holds when the second item's top lies within two thirds of its height: with height
            // 300, a top of 150 gives 450>300 and selects it, while a top of 250 gives 150 and
            // does not.
            if ((currentHeight - top) * 3 > currentHeight) {
                needChangeTab = true;
            }
            if (needChangeTab) {
                updateTabPosition(second);
                return true;
            } else {
                Log.d(TAG, "view.getTop: " + top);
            }
        }
        return false;
    }

    /**
     * 更新点中的tab
     *
     * @param position tab的位置
     */
    private void updateTabPosition(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            // Raised before select() when the tab changes, so the tab listener leaves the list
            // where the user scrolled it.
            scrolled = position != tabLayout.getSelectedTabPosition();
            // TabLayout reports selecting the already selected tab as a reselect rather than a
            // selection, which is why the flag is raised only when the position changes.
            tab.select();
        }
    }


    /**
     * 列表滚动监听
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only an idle list is examined, so the tab changes once per scroll rather than on
            // every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                final int currentFirst = layoutManager.findFirstVisibleItemPosition();
                // Requires an item after the first visible one. With an empty list the first
                // position is -1 and count-1 is also -1, and with one item the test is 0<0, so
                // neither case goes further.
                if (currentFirst < layoutManager.getItemCount() - 1) {
                    final int currentSecond = currentFirst + 1;
                    final int selectedPosition = tabLayout.getSelectedTabPosition();
                    //判断是否需要切换
                    if (currentFirst != selectedPosition || currentSecond != selectedPosition) {
                        if (currentFirst < layoutManager.getItemCount()) {
                            // The first visible item wins if enough of it shows; otherwise the
                            // second one is tried.
                            if (computeFirstVisibleItem(layoutManager, currentFirst)) {
                                return;
                            }
                        }

                        computeSecondVisibleItem(layoutManager, currentSecond);
                    }
                }
            }
        }
    };

    /**
     * Fetches the product's status, then opens ProductDetailV2Activity with a bundle whose
     * contents depend on that status.
     */
    @Subcriber(tag = EVENT_PRODUCTS_INFO)
    public void eventIsProductstatus(final StoreProduct storeProduct) {
        Log.d("#####","产品Id==: "+storeProduct.getId());
        final Bundle bundle = new Bundle();
        networkRequest(StoreApi.getProductStatus(storeProduct.getId()), new SimpleFastJsonCallback<ProductStatus>(ProductStatus.class, loading) {
            @Override
            public void onSuccess(String url, ProductStatus result) {
                Log.e("#####","getProductStatus-->result: "+result);
                if(result == null)
                {
                    // A null status body opens the detail screen as status 0, without the product.
                    bundle.putSerializable("bundle_store_status", 0);
                    startActivity(ProductDetailV2Activity.class, bundle);
                }
                else {
                    int status = result.getStatus();
                    result.getHas_special();
                    if (status == 0) {
                        bundle.putSerializable("bundle_store_status", status);
                        startActivity(ProductDetailV2Activity.class, bundle);
                    } else {
                        // Any non-zero status also passes the product itself and marks the screen
                        // as opened from the store.
                        YouMengHelper.onEvent(mActivity, "ProductsHome_detail", "查看详情");
                        bundle.putBoolean("bundle_is_store", true);
                        bundle.putSerializable("bundle_product", storeProduct);
                        bundle.putSerializable("bundle_store_status", status);
                        bundle.putSerializable("bundle_product_num", "product_num");
                        startActivity(ProductDetailV2Activity.class, bundle);
                    }
                }
            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                ToastUtils.showToastShort(mActivity, "获取数据失败，请重新尝试");
            }

            @Override
            public void onFinish(String url, boolean isSuccess, String msg) {
                // On this fixed server message, the detail screen is opened with the ishave flag,
                // using the same bundle object as onSuccess.
                if("商品不存在".equals(msg)) {
                    bundle.putSerializable("bundle_store_ishave", true);
                    startActivity(ProductDetailV2Activity.class, bundle);
                }
                // loading, the dialog handed to the callback above, is dismissed here.
                loading.dismiss();
            }
        }, false);
    }
}
