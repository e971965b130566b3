/*
 * Collects feedback text, capped at 200 characters with emoji filtered, plus a contact value, and
 * sends them through CollectionApi.submitAdvice. The submit button is clickable only while the
 * feedback field holds text. afterTextChanged keeps the button and the remaining-character counter
 * in step with each edit. isComplete is shared between onClick and the request callback. Before
 * success a tap submits; after success the button reads 完成 and a tap finishes the activity. The
 * loading dialog is shown before the request and dismissed in onFinish.
 */
package com.dratavia.wd.pt_me.advice;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.api.CollectionApi;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.model.Collection;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;

import java.util.ArrayList;

/**
 * 意见反馈
 */
public class AdviceActivity extends PTWDActivity<GlobalApplication> implements TextWatcher {

    @Bind(R.id.etAdvice)
    EditText etAdvice;  //意见输入框

    @Bind(R.id.tvCountLimit)
    TextView tvCountLimit;   //限制字数

    @Bind(R.id.etPhone)
    EditText etPhone;  //电话输入框

    @Bind(R.id.btnSubmit)
    Button btnSubmit;  //提交按钮

    @Bind(R.id.rlComplete)
    RelativeLayout rlComplete;

    /**
     * Stays false until a submission succeeds. Once true, onClick stops sending feedback and
     * closes the screen instead.
     */
    private boolean isComplete = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_layout;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        etAdvice.addTextChangedListener(this);
        // setFilters replaces the whole filter array, so the emoji filter and the 200-character
        // length limit are the only ones left on this field.
        etAdvice.setFilters( new InputFilter[]{new CleanableEditText.EmojiInputFilter(), new InputFilter.LengthFilter(200)});
        // The field starts empty, so the button starts grey and unclickable. afterTextChanged
        // switches it on once text appears.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.color_C2C2C2));
        // The completion panel stays hidden until onSuccess makes it visible.
        rlComplete.setVisibility(View.GONE);
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (!isComplete){
                    // A submission is attempted only with a network available; otherwise a toast
                    // explains why nothing happened.
                    if (onNetworkIsAvailable()) {
                        submitAdvice();
                    } else {
                        ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
                    }
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts down from 200. For example, 35 characters shows "165".
        tvCountLimit.setText("" + (200 - s.length()));
        // Only a fully empty field disables the button. Whitespace such as "   " (length 3) still
        // enables it and is rejected later in submitAdvice.
        if (s.length() < 1) {
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.color_C2C2C2));
        } else {
            btnSubmit.setClickable(true);
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_assist_login));
        }
    }

    /**
     * 提交反馈
     */
    private void submitAdvice() {

        // Only the feedback text is trimmed, not the contact. A whitespace-only entry becomes
        // empty here and returns before the loading dialog or any request.
        String content = etAdvice.getText().toString().trim();
        String contact = etPhone.getText().toString();
        if (StringUtils.isEmpty(content)) {
            return;
        }

        // Shown before the request. The callback's onFinish is where it gets dismissed.
        loading.show();

        networkRequest(CollectionApi.submitAdvice(content, contact), new SimpleFastJsonCallback<ArrayList<String>>(Collection.class, loading) {
            @Override
            public void onSuccess(String url, ArrayList<String> result) {
                ToastUtils.showToastShort(mContext, "反馈成功！");
                // Flips the screen into its finished state, so the next tap on the relabelled
                // button calls finish().
                isComplete = true;
                rlComplete.setVisibility(View.VISIBLE);
                // Set explicitly so the 完成 button works without depending on the last text change.
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_assist_login));
                btnSubmit.setText("完成");
            }

            @Override
            public void onFinish(String url, boolean isSuccess, String error) {
                super.onFinish(url, isSuccess, error);
                // Dismissed after the parent's onFinish has run, whether the request succeeded or
                // failed.
                loading.dismiss();
            }

            @Override
            public void onFailure(String url, int errorNo, String strMsg) {
                super.onFailure(url, errorNo, strMsg);
                // Shows the message passed to onFailure after the parent handling.
                ToastUtils.showToastShort(mContext, strMsg);
            }
        });
    }
}
