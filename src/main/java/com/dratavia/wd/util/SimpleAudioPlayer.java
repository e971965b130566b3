/*
 * Plays one audio source at a time through a single MediaPlayer and reports start and stop to one
 * listener. startWithUri is a toggle driven by isAudioPlaying: a call while the flag is false
 * loads and starts the path, and a call while it is true stops playback. The constructor's
 * completion and error callbacks return the player to idle so the next path can be loaded. destroy
 * releases the player and sets it to null.
 */
package com.dratavia.wd.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.sunnybear.library.util.ToastUtils;

public class SimpleAudioPlayer {
    private MediaPlayer mediaPlayer;
    private Context context;

    private OnAudioClickedListener onAudioClickedListener;
    /**
     * Set true as soon as preparation is requested, before any sound starts, so a second call
     * during buffering counts as a stop.
     */
    private boolean isAudioPlaying = false;

    public interface OnAudioClickedListener {
        void onAudioClicked(boolean isAudioPlaying);
    }

    public void setOnAudioClickedListener(OnAudioClickedListener onAudioClickedListener) {
        this.onAudioClickedListener = onAudioClickedListener;
    }

    public SimpleAudioPlayer(Context context) {
        this.context = context;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                isAudioPlaying = false;
                // reset returns the player to the idle state, which setDataSource in startWithUri
                // needs before it can load the next path.
                mediaPlayer.reset();
                if (onAudioClickedListener != null) {
                    onAudioClickedListener.onAudioClicked(false);
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isAudioPlaying = false;
                mediaPlayer.reset();
                ToastUtils.showToastShort(context, "抱歉，该音频无法正常播放");
                // Returning false makes the platform also call the completion listener, which
                // clears the flag again and notifies the listener with false.
                return false;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
    }

    public void startWithUri(String path) {
        try {
            if (isAudioPlaying) {
                reset();
                if (onAudioClickedListener != null) {
                    onAudioClickedListener.onAudioClicked(false);
                }
            } else {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();//prepare之后自动播放
                isAudioPlaying = true;
                if (onAudioClickedListener != null) {
                    onAudioClickedListener.onAudioClicked(true);
                }
            }
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the flag stays false and the listener is
            // not told, so the next call tries to load again.
            e.printStackTrace();
        }
    }

    public void reset() {
        isAudioPlaying = false;
        if (mediaPlayer.isPlaying())
            mediaPlayer.stop();
        mediaPlayer.reset();
        if (onAudioClickedListener != null) {
            onAudioClickedListener.onAudioClicked(false);
        }
    }

    public void destroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        context = null;
    }

}
