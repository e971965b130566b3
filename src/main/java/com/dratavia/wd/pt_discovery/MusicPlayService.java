/*
 * Wraps one MediaPlayer for the lifetime of the service and exposes the service through its
 * binder, so a bound client calls the methods directly. Clients set listeners first, then call
 * playUrl and wait for the prepared callback before calling play. pause, seekTo and
 * getCurrentPosition rely on the player having been prepared. onDestroy releases the player, so no
 * method may be called after it.
 */
package com.dratavia.wd.pt_discovery;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.sunnybear.library.util.Logger;

import java.io.IOException;

/**
 * 音乐播放服务：绑定后用 playUrl 边下边播，play/pause/stop/seekTo 控制播放。
 */
public class MusicPlayService extends Service {
    private static final String TAG = MusicPlayService.class.getSimpleName();
    /**
     * Final and created with the service, so every track reuses this one player, reset between
     * sources.
     */
    private final MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Kept here as well as on the player, so playUrl can report a setDataSource IOException
     * through the same callback the player uses for its own errors.
     */
    private MediaPlayer.OnErrorListener mErrorListener;

    public class ServiceBinder extends Binder {
        public MusicPlayService getService() {
            return MusicPlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind, but every one returns this same service instance.
        return new ServiceBinder();
    }

    /**
     * 准备好后回调 OnPreparedListener，由它开始播放
     */
    public void playUrl(String url) {
        try {
            // reset brings the player back to idle from any state, which setDataSource requires. A
            // second playUrl would otherwise fail with IllegalStateException.
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.e(TAG, e);
            if (mErrorListener != null) {
                // No prepared callback will follow this failure, so this listener call is the
                // client's only signal of it.
                mErrorListener.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void play() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public void stop() {
        // After stop, start is not valid until the player is prepared again. playUrl's reset and
        // prepareAsync is the way back.
        mPlayer.stop();
    }

    public void seekTo(int millisecond) {
        mPlayer.seekTo(millisecond);
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
        mPlayer.setOnErrorListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mPlayer.setOnCompletionListener(listener);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mPlayer.setOnBufferingUpdateListener(listener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void onDestroy() {
        // Releases the native player, so the final field cannot be reused afterwards.
        mPlayer.release();
        super.onDestroy();
    }
}
