/*
 * Builds the screen for one tag. It reads the title and tag id from args, wires a list adapter,
 * and requests the tag's articles once on creation. The adapter starts empty and is filled when
 * the request succeeds. A tap opens the article in ArticleDetailForActivitiesActivity, passing its
 * title and a link that carries the article's sid.
 */
package com.dratavia.wd.pt_discovery;

import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.ProductArticle;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_discovery.adapter.ProductArticleListAdapter;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 标签的文章列表（标签 id 与标题由精彩推荐页传入），点击打开文章详情
 */
public class LabelActivity extends PTWDActivity {
    private ProductArticleListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // This key and the tag id key below must match, spelling included, the extras the opening
        // screen puts in. A missing key yields a null title or a null id.
        setMainTitle(args.getString("bundle_discovry_resource_tag_id_title"));
        BasicRecyclerView rv_label = (BasicRecyclerView) findViewById(R.id.rv_label);
        mAdapter = new ProductArticleListAdapter(mContext, null);
        rv_label.setAdapter(mAdapter);
        rv_label.setOnItemClickListener(new OnItemClickListener<ProductArticle>() {
            @Override
            public void onItemClick(ProductArticle article, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", article.getTitle());
                // The article's sid is appended to its link as the service_id parameter. UrlUtil
                // then adds its own parameters when build is called.
                bundle.putString("url", UrlUtil.newBuilder(article.getLink_url()).param("service_id", article.getSid()).build());
                startActivity(ArticleDetailForActivitiesActivity.class, bundle);
            }
        });
        // Sent only here, so the list is fetched once per creation of the screen. On failure the
        // adapter stays as created.
        networkRequest(DisCoveryApi.getTagResource(args.getString("bundle_discovry_resource_tag_id")),
                new SimpleFastJsonCallback<ArrayList<ProductArticle>>(ProductArticle.class, loading) {
                    @Override
                    public void onSuccess(String url, ArrayList<ProductArticle> result) {
                        mAdapter.replaceAll(result);
                    }
                });
    }
}
