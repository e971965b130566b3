/*
 * Plays one ShakeMusic track through a bound MusicPlayService and keeps the cover, tags, lyric
 * text, time labels, seek bar and play button in step with playback. On view creation it reads the
 * track from the launch arguments, fills the static views and binds the service. Once the service
 * is connected, the activity registers itself for the player callbacks and hands over the first
 * play URL. onPrepared starts playback and a self-repeating one-second handler message refreshes
 * the position. The play button, the seek bar and the completion and error callbacks flip the
 * shared isPlaying and isPrepared flags and start or stop that loop.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_discovery.MusicPlayService;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.sunnybear.library.controller.handler.WeakHandler;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.image.processor.ProcessorInterface;

import java.util.List;

/**
 * DESCRIBE:音乐播放
 */
public class MusicPlayActivity extends PTNavActivity implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    /**
     * This is the only message id the handler uses, so removing it cancels the pending refresh and
     * stops the one-second loop.
     */
    private static final int LOOP_MSG = 0x01;//循环消息
    @Bind(R.id.iv_music_pic)
    ImageDraweeView ivMusicPic;
    @Bind(R.id.tv_music_title)
    TextView tvMusicTitle;
    @Bind(R.id.tv_music_singer)
    TextView tvMusicSinger;
    @Bind(R.id.layout_music_play)
    LinearLayout layoutMusicPlay;
    @Bind(R.id.tv_lyric)
    TextView tvLyric;
    @Bind(R.id.tv_current_time)
    TextView tvCurrentTime;
    @Bind(R.id.sb_music_seek)
    SeekBar sbMusicSeek;
    @Bind(R.id.tv_duration_time)
    TextView tvDurationTime;
    @Bind(R.id.btn_play)
    ImageButton btnPlay;
    @Bind(R.id.tv_tag1)
    TextView tvTag1;
    @Bind(R.id.tv_tag2)
    TextView tvTag2;
    @Bind(R.id.tv_tag3)
    TextView tvTag3;
    @Bind(R.id.layout_tag)
    LinearLayout layoutTag;
    private MusicPlayService mPlayService;//音乐播放服务
    private ShakeMusic music;
    /**
     * isPlaying drives the button icon and whether the refresh loop runs; isPrepared becomes true
     * once in onPrepared and is never reset, so later taps resume playback instead of warning.
     */
    private boolean isPlaying = false;//是否正在播放
    private boolean isPrepared = false;//是否已经准备
    private WeakHandler mHandler;
    /**
     * Track length in milliseconds from the music bean, used for the total label and to convert
     * between seek-bar progress and playback position.
     */
    private int duration;//总时长

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_music;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // The launch arguments must hold a ShakeMusic under "music"; every field read below
        // depends on it.
        music = (ShakeMusic) args.getSerializable("music");
        duration = music.getDuration();
        tvDurationTime.setText(formatMillisecond(duration));
        ivMusicPic.setImageURL(music.getMusic_cover_pic(), true);
        ivMusicPic.addProcessor(new ProcessorInterface() {
            @Override
            public void process(Context context, Bitmap bitmap) {

            }
        });
        // A tag view changes only when its tag exists: a list of five fills just the first three
        // views, and an empty or null list fills none.
        List<String> tags = music.getTags();
        if (tags != null && !tags.isEmpty()) {
            int length = tags.size();
            if (length >= 1) {
                tvTag1.setVisibility(View.VISIBLE);
                tvTag1.setText(tags.get(0));
            }
            if (length >= 2) {
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(tags.get(1));
            }
            if (length >= 3) {
                tvTag3.setVisibility(View.VISIBLE);
                tvTag3.setText(tags.get(2));
            }
        }

        tvMusicTitle.setText(music.getMusic_name());
        tvMusicSinger.setText(music.getSinger());
        sbMusicSeek.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        String lyric = music.getLyric();
        if (lyric != null && !lyric.isEmpty()) {
            // Each listed punctuation mark, Latin or full-width, becomes a line break, so "a,b。c"
            // shows as three lines; the scrolling movement lets long lyrics be read inside the
            // view.
            tvLyric.setText(lyric.replaceAll("[`~!:;,.?！……；：。，、？]", "\n"));
            tvLyric.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else
            tvLyric.setText(R.string.music_not_lyric);
        // Binding creates the service if needed and completes asynchronously; playback is
        // requested only when mServiceConnection reports the connection.
        bindService(new Intent(this, MusicPlayService.class), mServiceConnection, BIND_AUTO_CREATE);//绑定播放服务
        // Each delivered message triggers one refresh, and that refresh posts the next message,
        // which forms the once-per-second loop.
        mHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                refreshPlayInfo();
                return false;
            }
        });
    }

    /**
     * 刷新播放信息
     */
    private void refreshPlayInfo() {
        // While no service is connected, the loop ends here because no next message is posted.
        if (mPlayService != null) {
            int currentPosition = mPlayService.getCurrentPosition();
            if (currentPosition > 0) {//大于0才算有效
                tvCurrentTime.setText(formatMillisecond(currentPosition));//设置当前时间位置
                // With max 100, position 50000 ms and duration 200000 ms, the bar moves to 100 *
                // 50000 / 200000 = 25.
                sbMusicSeek.setProgress(sbMusicSeek.getMax() * currentPosition / duration);
            }
            // The next refresh is scheduled even while the position is still 0, so polling
            // continues while the stream starts.
            mHandler.sendEmptyMessageDelayed(LOOP_MSG, 1000);
        }
    }

    /**
     * 毫秒转为分秒
     *
     * @param millisecond
     * @return
     */
    private String formatMillisecond(int millisecond) {
        String result;
        if (millisecond == 0)
            result = "00:00";
        else {
            // Whole seconds are split into minutes and leftover seconds, each padded to two
            // digits: 125000 ms gives 2 and 5, shown as "02:05"; minutes above 99 print in full,
            // as in "100:00".
            int second = millisecond / 1000 % 60;
            int minute = millisecond / 1000 / 60;
            StringBuilder builder = new StringBuilder();
            if (minute > 9)//分钟大于9
                builder.append(minute);
            else {
                builder.append(0);
                builder.append(minute);
            }
            builder.append(":");
            if (second > 9)//秒大于9
                builder.append(second);
            else {
                builder.append(0);
                builder.append(second);
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // MediaPlayer reports how much of the stream is buffered as a percentage, shown here as
        // the bar's secondary progress.
        sbMusicSeek.setSecondaryProgress(percent);//设置缓冲进度
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as loading finishes, and the first refresh is scheduled one
        // second later.
        mp.start();
        isPrepared = true;
        isPlaying = true;
        btnPlay.setImageResource(R.drawable.btn_song_pause_selector);
        mHandler.sendEmptyMessageDelayed(LOOP_MSG, 1000);
        Logger.d("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only a completion reached while playing updates the screen; once onError has cleared
        // isPlaying, nothing changes here.
        if (isPlaying) {//结束播放
            mHandler.removeMessages(LOOP_MSG);
            isPlaying = false;
            tvCurrentTime.setText(formatMillisecond(duration));//设置当前时间位置
            sbMusicSeek.setProgress(100);
            btnPlay.setImageResource(R.drawable.btn_song_player_selector);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (!NetworkUtils.isNetworkReachable(mContext))
            ToastUtils.showToastShort(mContext, R.string.music_io_error);
        else
            ToastUtils.showToastShort(mContext, R.string.music_error);
        mHandler.removeMessages(LOOP_MSG);
        isPlaying = false;
        btnPlay.setImageResource(R.drawable.btn_song_player_selector);
        // Returning false marks the error as unhandled, which under the MediaPlayer contract is
        // followed by onCompletion; since isPlaying is already false, that call changes nothing.
        return false;
    }

    @OnClick(R.id.btn_play)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                // A playing track pauses and its loop stops; a prepared but stopped track resumes
                // and restarts the loop at once; a track not yet prepared only shows a toast.
                if (isPlaying) {//正在播放
                    isPlaying = false;
                    mPlayService.pause();
                    mHandler.removeMessages(LOOP_MSG);
                    btnPlay.setImageResource(R.drawable.btn_song_player_selector);
                } else {//没有播放
                    if (isPrepared) {//已经准备，暂停或结束
                        isPlaying = true;
                        mPlayService.play();
                        mHandler.sendEmptyMessage(LOOP_MSG);
                        btnPlay.setImageResource(R.drawable.btn_song_pause_selector);
                    } else {
                        if (!NetworkUtils.isNetworkReachable(mContext))
                            ToastUtils.showToastShort(mContext, R.string.music_io_error);
                        else
                            ToastUtils.showToastShort(mContext, R.string.music_prepare);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A stop is sent only while playing, so a paused or finished track gets no stop call
        // before unbinding.
        if (isPlaying) {
            mPlayService.stop();
            mHandler.removeMessages(LOOP_MSG);
        }
        unbindService(mServiceConnection);
    }

    /**
     * 音乐播放服务连接
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            MusicPlayService.ServiceBinder binder = (MusicPlayService.ServiceBinder) iBinder;
            mPlayService = binder.getService();
            mPlayService.setOnErrorListener(MusicPlayActivity.this);
            mPlayService.setOnBufferingUpdateListener(MusicPlayActivity.this);
            mPlayService.setOnCompletionListener(MusicPlayActivity.this);
            mPlayService.setOnPreparedListener(MusicPlayActivity.this);
            // The listeners are attached before the URL is handed over, so callbacks from loading
            // it can reach this activity; only the first entry of the play list is used.
            mPlayService.playUrl(music.getPlay_list().get(0).getPlay_url());
            if (!NetworkUtils.isNetworkReachable(mContext)) {
                ToastUtils.showToastShort(mContext, R.string.music_io_error);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes refreshPlayInfo and the seek bar skip the service, and
            // removing the message stops the loop.
            mPlayService = null;
            mHandler.removeMessages(LOOP_MSG);
        }
    };

    /**
     * 进度条监听事件
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the target position in milliseconds, not bar units; it is recomputed on every
         * change, including the programmatic ones from refreshPlayInfo, but applied only when a
         * drag ends.
         */
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // With duration 200000 ms, max 100 and progress 25, the target is 200000 * 25 / 100 =
            // 50000 ms.
            this.progress = duration * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (mPlayService != null) {
                mPlayService.seekTo(progress);
                // Releasing the thumb also resumes a paused or finished track from the new
                // position and restarts the refresh loop.
                if (!isPlaying) {//没有在播放就开始播放
                    isPlaying = true;
                    mPlayService.play();
                    mHandler.sendEmptyMessage(LOOP_MSG);
                    btnPlay.setImageResource(R.drawable.btn_song_pause_selector);
                }
            }
        }
    }
}
