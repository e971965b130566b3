/*
 * Shake-to-discover screen. A shake reported by ShakeListener vibrates the phone and plays a
 * two-part hand animation. When the lower hand's last move ends, a spinner appears and the
 * presenter is asked for a result, or a network error is shown at once. The presenter answers
 * through the ShakeView callbacks: showShakeResult turns the result's JSON value into a music or
 * short-text card placed in layoutShakeResult, while the failure and empty callbacks restore the
 * idle hint and show a toast. Every callback cancels the spinner and restarts the shake listener,
 * which is stopped while a request runs.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;
import com.dratavia.wd.pt_discovery.model.bean.ShakeShortText;
import com.dratavia.wd.pt_discovery.presenter.ShakeMusicPresenter;
import com.dratavia.wd.pt_discovery.presenter.impl.ShakeMusicPresenterImpl;
import com.dratavia.wd.pt_discovery.view.ShakeListener;
import com.dratavia.wd.pt_discovery.view.ShakeView;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;

/**
 * 摇一摇界面
 */
public class ShakeActivity extends PTNavActivity<ShakeMusicPresenter> implements ShakeView, View.OnClickListener {
    /**
     * Values compared with ShakeResult's action; showShakeResult handles only SHAKE_MUSIC and
     * SHAKE_SHORT_TEXT.
     */
    public static final String SHAKE_VEDIO = "video";//视频
    public static final String SHAKE_MUSIC = "music";//音乐
    public static final String SHAKE_LONG_TEXT = "long_text";//长文
    public static final String SHAKE_SHORT_TEXT = "short_text";//短文
    public static final String SHAKE_SINGLE_IMAGE = "single_image";//单张图片
    public static final String SHAKE_MULTI_IMAGE = "multi_image";//多图

    @Bind(R.id.iv_shake_hand_up)
    ImageView ivShakeHandUp;
    @Bind(R.id.iv_shake_hand_down)
    ImageView ivShakeHandDown;
    @Bind(R.id.tv_shake_text)
    TextView tvShakeText;
    @Bind(R.id.iv_shake_progress)
    ImageView ivShakeProgress;
    @Bind(R.id.layout_shake_progress)
    LinearLayout layoutShakeProgress;
    @Bind(R.id.layout_shake)
    LinearLayout layoutShake;
    @Bind(R.id.layout_shake_result)
    FrameLayout layoutShakeResult;//结果容器

    /**
     * Length of each hand move and of one spinner turn, in milliseconds; it also sets the 900 ms
     * offset of each second move.
     */
    private final int DURATION_TIME = 800;//动画持续时间
    /**
     * Built once in initAnim and reused on every shake.
     */
    private AnimationSet animup;
    private AnimationSet animdn;
    private RotateAnimation animprogress;
    /**
     * Set true once a result card is shown, so startAnim swaps back to the shake layout before
     * animating; nothing in this class sets it back to false.
     */
    private boolean isShowShake = false;//是否展现了摇一摇以外的view
    private ShakeListener mShakeListener = null;
    private SensorManager mSensorManager = null;
    private Vibrator mVibrator = null;//手机震动器服务
    /**
     * Card inflated by the latest successful generate method; showShakeResult removes it from
     * layoutShakeResult before building the next one.
     */
    private View currentResultView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shake;
    }

    @Override
    protected ShakeMusicPresenter createPresenter() {
        return new ShakeMusicPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        // initAnim only builds animations. The listener it attaches uses mShakeListener, which is
        // assigned below before any shake can start an animation.
        addNavigation();
        initAnim();

        // 获取手机震动器服务
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // 获取传感器管理服务
        mSensorManager = (SensorManager) getApplication().getSystemService(SENSOR_SERVICE);
        // The listener is started and stopped in onResume, onPause and the result callbacks, and
        // stopped again in onDestroy.
        mShakeListener = new ShakeListener(mSensorManager);
        // 设置摇晃监听器
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            // Each detected shake vibrates for 500 ms and starts the hand animation; the result
            // request follows when that animation ends.
            public void onShake() {
                // 设置震动，表示已经捕获到“摇晃”动作
                mVibrator.vibrate(500);
                startAnim();
            }
        });
    }

    /**
     * 初始化动画
     */
    private void initAnim() {
        // 定义摇的动画
        animup = new AnimationSet(true);
        // Upper hand, first move: from its place to one own height above it (Y delta -1.0 relative
        // to itself), over 800 ms.
        TranslateAnimation mytranslateanimup0 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mytranslateanimup0.setDuration(DURATION_TIME);
        TranslateAnimation mytranslateanimup1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mytranslateanimup1.setDuration(DURATION_TIME);
        // The second move starts at 800 + 100 = 900 ms, after a 100 ms pause, so the whole set
        // runs 900 + 800 = 1700 ms.
        mytranslateanimup1.setStartOffset(DURATION_TIME + 100);
        animup.addAnimation(mytranslateanimup0);
        animup.addAnimation(mytranslateanimup1);
        animdn = new AnimationSet(true);
        // The lower hand mirrors the upper one, first moving down by its own height and then by
        // one height upward, with the same timing.
        TranslateAnimation mytranslateanimdn0 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mytranslateanimdn0.setDuration(DURATION_TIME);
        TranslateAnimation mytranslateanimdn1 = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        mytranslateanimdn1.setDuration(DURATION_TIME);
        mytranslateanimdn1.setStartOffset(DURATION_TIME + 100);
        animdn.addAnimation(mytranslateanimdn0);
        animdn.addAnimation(mytranslateanimdn1);
        // The spinner turns 0 to 360 degrees around its own centre, one turn per 800 ms, and
        // repeats until a result callback cancels it.
        animprogress = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animprogress.setDuration(DURATION_TIME);
        animprogress.setRepeatCount(Animation.INFINITE);
        // The listener sits on the lower hand's last move, so the request starts once per shake,
        // at the end of the 1700 ms animation rather than at the shake itself.
        mytranslateanimdn1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The shake listener stays stopped from the 900 ms mark until one of the result
                // callbacks starts it again.
                mShakeListener.stop();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvShakeText.setVisibility(View.INVISIBLE);
                layoutShakeProgress.setVisibility(View.VISIBLE);
                ivShakeProgress.startAnimation(animprogress);
                // Without a reachable network the request is skipped and the failure path runs at
                // once, which hides the spinner and restarts the listener. Otherwise the presenter
                // answers through one of the show callbacks.
                if (!NetworkUtils.isNetworkReachable(mContext))
                    showGetShakeFailed(getString(R.string.music_io_error));
                else
                    mPresenter.getShakeResult();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 开始摇动动画
     */
    private void startAnim() {
        if (isShowShake) {//如果是已显示view状态，摇动时切换到摇动view
            layoutShake.setVisibility(View.VISIBLE);
            layoutShakeResult.setVisibility(View.INVISIBLE);
        }
        // Both hands start together, so their mirrored moves stay in step.
        ivShakeHandUp.startAnimation(animup);
        ivShakeHandDown.startAnimation(animdn);
    }

    /**
     * 注册生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mShakeListener.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShakeListener.stop();
    }

    @Override
    protected void onDestroy() {
        mShakeListener.stop();
        super.onDestroy();
    }

    @Override
    public void showShakeMusic(ShakeMusic data) {
    }

    @Override
    public void showShakeResult(ShakeResult data) {
        boolean isGenerateResultOk = false;
        // Removing the previous card first keeps cards from earlier shakes from piling up in the
        // container.
        if (null != currentResultView)
            layoutShakeResult.removeView(currentResultView);

        // Other actions, such as video or the image types, and a null action leave the flag false
        // and end in the shake_result_error toast.
        if (SHAKE_MUSIC.equals(data.getAction()))
            isGenerateResultOk = generateMusicResult(data);
        else if (SHAKE_SHORT_TEXT.equals(data.getAction()))
            isGenerateResultOk = generateShortTextResult(data);

        // Success resets the hint and spinner as the failure path does, then hides the shake
        // layout and shows the new card. isShowShake tells the next startAnim to swap the layouts
        // back.
        if (isGenerateResultOk) {
            animprogress.cancel();
            tvShakeText.setVisibility(View.VISIBLE);
            layoutShakeProgress.setVisibility(View.INVISIBLE);
            layoutShake.setVisibility(View.INVISIBLE);
            layoutShakeResult.addView(currentResultView);
            layoutShakeResult.setVisibility(View.VISIBLE);
            mShakeListener.start();
            isShowShake = true;
        } else {
            // On failure the previous card has already been removed and no new card is added.
            showGetShakeFailed(getString(R.string.shake_result_error));
        }
    }

    @Override
    public void showGetShakeFailed(String msg) {
        // Cancels the endless spinner, brings back the hint and restarts the listener so the user
        // can shake again. Both the network check in initAnim and showShakeResult also call this
        // method.
        animprogress.cancel();
        tvShakeText.setVisibility(View.VISIBLE);
        layoutShakeProgress.setVisibility(View.INVISIBLE);
        mShakeListener.start();
        ToastUtils.showToastShort(mContext, msg);
    }

    @Override
    public void showShakeEmpty() {
        // Same reset as the failure path, but with the fixed shake_empty message instead of a
        // passed-in text.
        animprogress.cancel();
        tvShakeText.setVisibility(View.VISIBLE);
        layoutShakeProgress.setVisibility(View.INVISIBLE);
        mShakeListener.start();
        ToastUtils.showToastShort(mContext, R.string.shake_empty);
    }

    @Override
    public void onClick(View v) {
        // Only the music card's play button registers this activity as its click listener. args
        // holds the ShakeMusic that generateMusicResult stored under SHAKE_MUSIC.
        switch (v.getId()) {
            case R.id.btn_play:
                startActivity(MusicPlayActivity.class, args);
                break;
        }
    }

    /**
     * Tag fields shared by both card types. The class has no binding constructor, so only its
     * subclasses fill these fields, through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_tag1)
        TextView tvTag1;
        @Bind(R.id.tv_tag2)
        TextView tvTag2;
        @Bind(R.id.tv_tag3)
        TextView tvTag3;
        @Bind(R.id.layout_tag)
        LinearLayout layoutTag;

    }

    static class MusicViewHolder extends ViewHolder {
        @Bind(R.id.iv_music_pic)
        ImageDraweeView ivMusicPic;
        @Bind(R.id.btn_play)
        ImageButton btnPlay;
        @Bind(R.id.tv_music_title)
        TextView tvMusicTitle;
        @Bind(R.id.tv_music_singer)
        TextView tvMusicSinger;

        /**
         * Binding fills these four fields and the inherited tag fields from itemView.
         */
        MusicViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ShortTextViewHolder extends ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;

        ShortTextViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows up to three tags in order. For example, tags [a, b] make tvTag1 = a and tvTag2 = b
     * visible and leave tvTag3 as inflated; tags past the third are ignored.
     */
    private void generateTagResult(List<String> tags, ViewHolder viewHolder) {
        // A null or empty list leaves every tag view as the card layout defines it.
        if (tags == null || tags.isEmpty())
            return;
        int size = tags.size();
        if (size >= 1) {
            viewHolder.tvTag1.setVisibility(View.VISIBLE);
            viewHolder.tvTag1.setText(tags.get(0));
        }
        if (size >= 2) {
            viewHolder.tvTag2.setVisibility(View.VISIBLE);
            viewHolder.tvTag2.setText(tags.get(1));
        }
        if (size >= 3) {
            viewHolder.tvTag3.setVisibility(View.VISIBLE);
            viewHolder.tvTag3.setText(tags.get(2));
        }
    }

    private boolean generateMusicResult(ShakeResult data) {
        boolean isGenerateResultOk;
        Gson gson = new Gson();
        ShakeMusic music;
        try {
            // Malformed JSON becomes null here, so it is rejected by the same check as a result
            // with a missing field.
            music = gson.fromJson(data.getValue(), ShakeMusic.class);
        } catch (JsonSyntaxException e) {
            music = null;
        }
        // A card is built only when there is a name and a first play-list entry with a play URL;
        // for example, an empty play_list rejects the result. Cover, singer and tags may be
        // missing.
        if (music == null || music.getMusic_name() == null || music.getPlay_list() == null ||
                music.getPlay_list().size() == 0 ||
                music.getPlay_list().get(0) == null ||
                music.getPlay_list().get(0).getPlay_url() == null)
            isGenerateResultOk = false;
        else {
            isGenerateResultOk = true;
            // Inflated with no parent; showShakeResult attaches it to layoutShakeResult only after
            // this method returns true.
            currentResultView = LayoutInflater.from(this).inflate(R.layout.shake_music_result, null);
            MusicViewHolder viewHolder = new MusicViewHolder(currentResultView);
            viewHolder.ivMusicPic.setImageURL(music.getMusic_cover_pic());
            List<String> tags = music.getTags();
            generateTagResult(tags, viewHolder);
            viewHolder.tvMusicTitle.setText(music.getMusic_name());
            viewHolder.tvMusicSinger.setText(music.getSinger());

            viewHolder.btnPlay.setOnClickListener(this);
            // Stored for onClick, which passes args to MusicPlayActivity; each new music card
            // overwrites the entry under the same key.
            args.putSerializable(SHAKE_MUSIC, music);
        }
        return isGenerateResultOk;
    }

    private boolean generateShortTextResult(ShakeResult data) {
        boolean isGenerateResultOk;
        Gson gson = new Gson();
        ShakeShortText shortText;
        try {
            shortText = gson.fromJson(data.getValue(), ShakeShortText.class);
        } catch (JsonSyntaxException e) {
            shortText = null;
        }
        // Title and content are both required; tags are optional.
        if (shortText == null || shortText.getTitle() == null || shortText.getContent() == null)
            isGenerateResultOk = false;
        else {
            isGenerateResultOk = true;
            currentResultView = LayoutInflater.from(this).inflate(R.layout.shake_short_text_result,
                    null);
            ShortTextViewHolder viewHolder = new ShortTextViewHolder(currentResultView);
            viewHolder.tvTitle.setText(shortText.getTitle());
            viewHolder.tvContent.setText(shortText.getContent());
            // Lets long content scroll within the TextView's bounds.
            viewHolder.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            List<String> tags = shortText.getTags();
            generateTagResult(tags, viewHolder);
        }
        return isGenerateResultOk;
    }
}
