/*
 * Binds the four music-card views of a MusicViewHolder after the ViewHolder binder has filled the
 * shared tag fields, and clears them on unbind. It runs when MusicViewHolder's constructor binds
 * itself to a newly inflated shake_music_result view.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ShakeActivity$MusicViewHolder$$ViewBinder<T extends ShakeActivity.MusicViewHolder> extends ShakeActivity$ViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The tag fields are bound from the same source, so the music card layout must contain the
        // tag ids as well as the four ids below.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_music_pic, "field 'ivMusicPic'");
        target.ivMusicPic = finder.castView(view, R.id.iv_music_pic, "field 'ivMusicPic'");
        view = finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay'");
        target.btnPlay = finder.castView(view, R.id.btn_play, "field 'btnPlay'");
        view = finder.findRequiredView(source, R.id.tv_music_title, "field 'tvMusicTitle'");
        target.tvMusicTitle = finder.castView(view, R.id.tv_music_title, "field 'tvMusicTitle'");
        view = finder.findRequiredView(source, R.id.tv_music_singer, "field 'tvMusicSinger'");
        target.tvMusicSinger = finder.castView(view, R.id.tv_music_singer, "field 'tvMusicSinger'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ivMusicPic = null;
        target.btnPlay = null;
        target.tvMusicTitle = null;
        target.tvMusicSinger = null;
    }
}
