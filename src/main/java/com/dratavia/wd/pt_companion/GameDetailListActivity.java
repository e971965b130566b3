/*
 * Lists the titles of stored companion articles for one service, with no presenter. It asks
 * CompanionDBManager for the downloaded replies of the service id in the arguments. Each reply's
 * content is parsed as a JSON array, and all titles are joined in order into one plain text list.
 */
package com.dratavia.wd.pt_companion;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.db.CompanionDBManager;
import com.dratavia.wd.db.entity.CompanionDB;

import java.util.ArrayList;
import java.util.List;

/**
 * The companion articles stored for a service (extra bundle_service_id), listed by title: each
 * stored reply's content is the JSON array of its articles.
 */
public class GameDetailListActivity extends PTNavActivity<IPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail_list;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter: the list is built directly in onViewCreatedFinish.
        return null;
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        List<String> titles = new ArrayList<>();
        CompanionDBManager manager = GlobalApplication.getDataBaseManager(CompanionDBManager.class);
        for (CompanionDB reply : manager.getDownloadArticles(args.getString("bundle_service_id"))) {
            // A null parse result, such as for null content, adds no titles, because the loop test
            // checks for it.
            JSONArray articles = JSON.parseArray(reply.getContent());
            for (int i = 0; articles != null && i < articles.size(); i++) {
                // An article with no "title" adds a null entry to the list.
                titles.add(articles.getJSONObject(i).getString("title"));
            }
        }
        ((ListView) findViewById(R.id.lv_articles)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }
}
