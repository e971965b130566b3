/*
 * Covers content with an image, a message and a retry action when a load ends empty or fails, and
 * stays gone otherwise. The empty and failed callbacks both go through show, which sets the image,
 * the text and the retry visibility together, so a failure after an empty result never keeps the
 * empty image, and an empty result after a failure never keeps the retry action.
 */
package com.dratavia.wd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.mvp.widgets.ILoadState;
import com.dratavia.wd.R;

/**
 * ILoadState over the content it covers; hidden until a load result other than success is shown,
 * and it takes the touches meant for the content under it while shown.
 */
public class LoadStateView extends LinearLayout implements ILoadState {
    private final ImageView image;
    private final TextView message;
    private final TextView retry;
    /**
     * Stays 0, and emptyMessage stays null, until the setters run; onLoadSuccessEmpty passes them
     * on as they are.
     */
    private int emptyImage;
    private String emptyMessage;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_load_state, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setVisibility(GONE);
        image = (ImageView) findViewById(R.id.load_state_image);
        message = (TextView) findViewById(R.id.load_state_message);
        retry = (TextView) findViewById(R.id.load_state_retry);
    }

    @Override
    public void setEmptyView(int resId) {
        emptyImage = resId;
    }

    @Override
    public void setEmptyMessage(String message) {
        emptyMessage = message;
    }

    @Override
    public void onLoadSuccess() {
        setVisibility(GONE);
    }

    @Override
    public void onLoadSuccessEmpty() {
        show(emptyImage, emptyMessage, false);
    }

    @Override
    public void onLoadFailed() {
        // The failed state always uses image 0 and the shared failure string, and it is the only
        // state that shows retry.
        show(0, getContext().getString(R.string.core_load_failed), true);
    }

    @Override
    public void setOnRetryListener(OnRetryListener listener) {
        // Each call replaces the earlier listener. A null listener throws NullPointerException
        // here, because the method reference is bound at once.
        retry.setOnClickListener(listener::onRetry);
    }

    private void show(int imageRes, String text, boolean canRetry) {
        image.setImageResource(imageRes);
        message.setText(text);
        retry.setVisibility(canRetry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
