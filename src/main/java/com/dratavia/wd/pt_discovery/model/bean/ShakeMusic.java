/*
 * Holds one music result of a shake as parsed from JSON: track details, tags and the sources to
 * play. Every class here implements Serializable, down to PlayItem, so the whole result can be
 * passed in a Bundle.
 */
package com.dratavia.wd.pt_discovery.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * duration in milliseconds.
 */
public class ShakeMusic implements Serializable {

    private String music_name;
    private String music_cover_pic;
    private String singer;
    private String lyric;
    private List<String> tags;
    /**
     * An int in milliseconds, the same unit MusicPlayService.getCurrentPosition returns, so the
     * two can be compared directly, e.g. 200000 for 3 min 20 s.
     */
    private int duration;
    /**
     * Each entry wraps one play_url that MusicPlayService.playUrl can take. The list is null when
     * the JSON lacks the key.
     */
    private List<PlayItem> play_list;

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_cover_pic() {
        return music_cover_pic;
    }

    public void setMusic_cover_pic(String music_cover_pic) {
        this.music_cover_pic = music_cover_pic;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<PlayItem> getPlay_list() {
        return play_list;
    }

    public void setPlay_list(List<PlayItem> play_list) {
        this.play_list = play_list;
    }

    public static class PlayItem implements Serializable {

        private String play_url;

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }
    }
}
