/*
 * Starts the video at once with the platform's playback controls, and shows the buy button only
 * when "to_buy" is non-empty. A tap turns that URL into a StoreProduct and posts it with the tag
 * "event_products_info" instead of starting a screen itself.
 */
package com.dratavia.wd.video;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.StoreProduct;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

/**
 * Plays a product's video: "vid" is the video's URL. "to_buy", the product's page URL
 * ("path?id=N"), is opened the way the products tab opens a product's details.
 */
public class YoukuVideoPlayerActivity extends PTWDActivity<Application> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youku_video_player;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        VideoView video = (VideoView) findViewById(R.id.vv_video);
        // MediaController adds play, pause and a seek bar over the VideoView.
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(args.getString("vid")));
        video.start();

        final String toBuy = args.getString("to_buy");
        View buy = findViewById(R.id.tv_to_buy);
        buy.setVisibility(TextUtils.isEmpty(toBuy) ? View.GONE : View.VISIBLE);
        buy.setOnClickListener(v -> {
            StoreProduct product = new StoreProduct();
            // For example, "path/info?id=42" gives id "42"; without an id query parameter the id
            // is null.
            product.setId(Uri.parse(toBuy).getQueryParameter("id"));
            // Keeps the text before the first "?", so "path/info?id=42" gives info_url
            // "path/info".
            product.setInfo_url(toBuy.split("\\?")[0]);
            EventBusHelper.post(product, "event_products_info");
        });
    }
}
