/*
 * Lets the user edit a profile introduction capped at 40 characters, with a counter showing how
 * many remain. The current text comes from the launch arguments, fills the edit box and seeds the
 * counter, and a TextWatcher keeps the counter in step as the user types. The right-hand action
 * checks the text and passes a changed, non-empty one to PersonalProfilePresenter. When that
 * upload succeeds, upload() returns the text to the caller and closes the screen.
 */
package com.dratavia.wd.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.user.presenter.PersonalProfilePresenter;
import com.dratavia.wd.user.presenter.impl.PersonalProfilePresenterImpl;
import com.dratavia.wd.user.view.PersonalProfileView;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;

public class PersonalProfileActivity extends PTNavActivity<PersonalProfilePresenter> implements PersonalProfileView{

    @Bind(R.id.et_intro)
    EditText et_intro;
    @Bind(R.id.tv_info_limit)
    TextView tv_info_limit;

    private String mUserInfo;
    private String mInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected PersonalProfilePresenter createPresenter() {
        return new PersonalProfilePresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        // initData must run first, because initView and the counter both read mUserInfo.
        initData();
        initView();
        addListener();

    }

    private void initView() {

        et_intro.setText(mUserInfo);

        // Edits are capped at 40 characters, and the same 40 drives the counter and the cursor
        // clamp below.
        et_intro.setFilters(new InputFilter[]{new CleanableEditText.EmojiInputFilter(),new InputFilter.LengthFilter(40)});

        int len = mUserInfo.length();

        // The remaining count is floored at zero: a 15-character text gives 25, and a 50-character
        // text gives 0.
        int limitLen = Math.max(0,40-len);

        tv_info_limit.setText(limitLen+"");

        // Places the cursor at the end of the text, but never past position 40.
        et_intro.setSelection(len>40?40:len);



    }

    private void initData() {

        // As on the nickname screen, the text sits in a nested bundle: user_info inside the args
        // entry user_info.
        mUserInfo = args.getBundle("user_info").getString("user_info");

    }

    @Override
    public void showFailedToast(String msg) {
        ToastUtils.showToastShort(this,msg);

    }


    @Override
    public void upload() {
        Logger.i("保存用户信息");
        Log.e("%%%%%","mInfo: "+mInfo);

        Intent intent = new Intent();
        // The caller receives the new text as the user_info extra with result code 1.
        intent.putExtra("user_info",mInfo);
        setResult(1,intent);
        finish();
    }

    private void addListener() {

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The count is recomputed from the whole text after every edit, so pasting or
                // deleting several characters updates it in one step.
                tv_info_limit.setText(""+Math.max(0,40-et_intro.getText().toString().length()));
            }
        });

    }

    @Override
    public void onRightAction() {
         mInfo = et_intro.getText().toString();

        // Empty text is refused with a toast, and an unchanged text closes the screen without a
        // request or a setResult call.
        if(mInfo.isEmpty()){
            ToastUtils.showToastShort(this,"简介不能为空");
        }
        else if(mUserInfo.equals(mInfo)){
            finish();
        }
        else {
            mPresenter.uploadData(mInfo);
        }

    }

    @Override
    public void hideLoadingView() {
        loading.hide();
    }

    @Override
    public void showLoadingView() {
        loading.show();
    }
}
