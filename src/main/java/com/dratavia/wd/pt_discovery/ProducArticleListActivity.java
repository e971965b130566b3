/*
 * Shows the articles for one product. onViewCreatedFinish reads the product id, menu index and
 * name from args, sets the title and an empty adapter, then loads data and installs listeners.
 * getArticleData is the single loader used for the first load, pull-to-refresh and the retry
 * button, and its callback switches between the list, the empty view and the failure view. Tapping
 * an article opens ArticleDetailForActivitiesActivity with a bundle carrying its icon, id, title
 * and a link with service_id appended.
 */
package com.dratavia.wd.pt_discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.ProductArticle;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_discovery.adapter.ProductArticleListAdapter;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 产品文章列表页面
 */
public class ProducArticleListActivity extends PTWDActivity {
    /**
     * Keys callers put in the start bundle; RESOURCE is also sent as a value to the detail screen.
     */
    public static final String MENU_INDEX = "menu_index";
    public static final String RESOURCE = "resource";
    public static final String PRODUCT_ID = "product_id";
    public static final String PRODUCT_NAME = "product_name";
    @Bind(R.id.ptl_refresh)
    PullToRefreshLayout ptl_refresh;
    @Bind(R.id.rl_no_article)
    RelativeLayout rl_no_article;
    @Bind(R.id.rv_article)
    BasicRecyclerView rv_article;
    @Bind(R.id.rl_article_failure)
    RelativeLayout rl_article_failure;
    @Bind(R.id.btn_no_data)
    Button btn_no_data;
    /**
     * Holds the last non-empty result; an empty response leaves it and the adapter unchanged.
     */
    private ArrayList<ProductArticle> productArticles;
    private ProductArticleListAdapter adapter;

    private String product_id, menu_index, product_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_product_article_list;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The title keeps its default when no name is passed or the name is empty.
        product_id = args.getString(PRODUCT_ID);
        menu_index = args.getString(MENU_INDEX);
        product_name = args.getString(PRODUCT_NAME);
        if (!StringUtils.isEmpty(product_name)) {
            navigation_bar.setMainTitle(product_name);
        }
        // The adapter starts with no data and is filled only by replaceAll in the request
        // callback.
        adapter = new ProductArticleListAdapter(mContext, null);
        rv_article.setAdapter(adapter);
        getArticleData();
        addListener();
    }

    @Override
    protected String[] getRequestUrls() {
        // Returns an empty array, so no request URLs are supplied through this hook.
        return new String[0];
    }

    /**
     * 添加监听器
     */
    private void addListener() {
        ptl_refresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getArticleData();
            }
        });
        rv_article.setOnItemClickListener(new OnItemClickListener<ProductArticle>() {
            @Override
            public void onItemClick(ProductArticle productArticle, int position) {
                YouMengHelper.onEvent(mContext, "Activity_list_detail");
                Bundle bundle = new Bundle();
                bundle.putString("bundle_discovery_article", RESOURCE);
                bundle.putString("share_icon", productArticle.getIcon());// 文章图标
                // The concatenation converts the id to a String for putString.
                bundle.putString("article", productArticle.getId() + "");//文章id
                bundle.putString("title", productArticle.getTitle());
                // UrlUtil adds the article's sid as a service_id parameter to its link_url before
                // the detail screen receives it.
                String url = UrlUtil.newBuilder(productArticle.getLink_url())
                        .param("service_id", productArticle.getSid())
                        .build();
                bundle.putString("url", url);
                bundle.putBoolean("dis_show_right_icon", true);// 不显示右侧按钮
                startActivity(ArticleDetailForActivitiesActivity.class, bundle);
            }
        });
        btn_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a reachable network only a toast is shown and no request is made.
                if (!NetworkUtils.isNetworkReachable(mContext)) {
                    ToastUtils.showToastShort(mContext, getString(R.string.no_network_tips));
                } else {
                    getArticleData();
                }
            }
        });
    }

    /**
     * 获取文章数据
     */
    private void getArticleData() {

        // Each call requests the whole list for the current product_id and menu_index; there is no
        // paging, so a refresh replaces the entire list.
        networkRequest(DisCoveryApi.productArticleList(product_id, menu_index),
                new SimpleFastJsonCallback<ArrayList<ProductArticle>>(ProductArticle.class, loading) {
                    @Override
                    public void onSuccess(String url, ArrayList<ProductArticle> result) {
                        // A null or empty result shows the no-article view and hides the list, but
                        // the old adapter contents are kept; a non-empty result replaces them all.
                        if (result != null && result.size() > 0) {
                            productArticles = result;
                            adapter.replaceAll(productArticles);
                            ptl_refresh.setVisibility(View.VISIBLE);
                            rl_no_article.setVisibility(View.GONE);
                        } else {
                            rl_no_article.setVisibility(View.VISIBLE);
                            ptl_refresh.setVisibility(View.GONE);
                        }
                        // Reaching onSuccess hides any failure view left by an earlier load, then
                        // ends the pull animation and closes the loading dialog.
                        rl_article_failure.setVisibility(View.GONE);
                        ptl_refresh.refreshComplete();
                        loading.dismiss();
                    }

                    @Override
                    public void onFailure(String url, int statusCode, String msg) {
                        // The failure view replaces the list only when the adapter holds at most
                        // one item, so a failed refresh keeps loaded articles on screen; the pull
                        // animation ends either way.
                        super.onFailure(url, statusCode, msg);
                        if (adapter.getItemCount() <= 1) {
                            rl_article_failure.setVisibility(View.VISIBLE);
                            ptl_refresh.setVisibility(View.GONE);
                        }
                        ptl_refresh.refreshComplete();

                    }
                });
    }

    /**
     * Both navigation bar actions only delegate to PTWDActivity.
     */
    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @Override
    public void onRightAction() {
        super.onRightAction();
    }

}
