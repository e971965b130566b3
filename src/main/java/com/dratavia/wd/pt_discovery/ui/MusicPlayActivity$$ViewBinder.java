/*
 * Wires MusicPlayActivity's layout views into its fields and routes the play button's clicks to
 * its onClick handler, then releases those references again. bind lets the parent binder set the
 * navigation views first, then looks up each required view by id in the source, casts it to the
 * field's type and assigns it. unbind lets the parent clear its fields, then nulls every field
 * bound here. The fields are usable only between bind and unbind, and bind needs the layout to
 * exist already.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.image.ImageDraweeView;

public class MusicPlayActivity$$ViewBinder<T extends MusicPlayActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so inherited navigation fields are set before this
        // class's own fields.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the layout, so a renamed or removed view breaks binding here rather than later as a
        // null field.
        view = finder.findRequiredView(source, R.id.iv_music_pic, "field 'ivMusicPic'");
        target.ivMusicPic = finder.castView(view, R.id.iv_music_pic, "field 'ivMusicPic'");
        view = finder.findRequiredView(source, R.id.tv_music_title, "field 'tvMusicTitle'");
        target.tvMusicTitle = finder.castView(view, R.id.tv_music_title, "field 'tvMusicTitle'");
        view = finder.findRequiredView(source, R.id.tv_music_singer, "field 'tvMusicSinger'");
        target.tvMusicSinger = finder.castView(view, R.id.tv_music_singer, "field 'tvMusicSinger'");
        view = finder.findRequiredView(source, R.id.layout_music_play, "field 'layoutMusicPlay'");
        target.layoutMusicPlay = finder.castView(view, R.id.layout_music_play, "field 'layoutMusicPlay'");
        view = finder.findRequiredView(source, R.id.tv_lyric, "field 'tvLyric'");
        target.tvLyric = finder.castView(view, R.id.tv_lyric, "field 'tvLyric'");
        view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tvCurrentTime'");
        target.tvCurrentTime = finder.castView(view, R.id.tv_current_time, "field 'tvCurrentTime'");
        view = finder.findRequiredView(source, R.id.sb_music_seek, "field 'sbMusicSeek'");
        target.sbMusicSeek = finder.castView(view, R.id.sb_music_seek, "field 'sbMusicSeek'");
        view = finder.findRequiredView(source, R.id.tv_duration_time, "field 'tvDurationTime'");
        target.tvDurationTime = finder.castView(view, R.id.tv_duration_time, "field 'tvDurationTime'");
        // The description also names onClick because this one view both fills a field and carries
        // the click listener.
        view = finder.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
        target.btnPlay = finder.castView(view, R.id.btn_play, "field 'btnPlay'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener ignores further clicks until the main thread has run
                // again after one it passed on, so a fast double tap reaches onClick only once.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
        target.tvTag1 = finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
        target.tvTag2 = finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
        view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
        target.tvTag3 = finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
        view = finder.findRequiredView(source, R.id.layout_tag, "field 'layoutTag'");
        target.layoutTag = finder.castView(view, R.id.layout_tag, "field 'layoutTag'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields releases the activity's hold on the view tree; touching any of them
        // after unbind throws NullPointerException.
        target.ivMusicPic = null;
        target.tvMusicTitle = null;
        target.tvMusicSinger = null;
        target.layoutMusicPlay = null;
        target.tvLyric = null;
        target.tvCurrentTime = null;
        target.sbMusicSeek = null;
        target.tvDurationTime = null;
        target.btnPlay = null;
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTag3 = null;
        target.layoutTag = null;
    }
}
