/*
 * Lets the user edit their nickname. The current name arrives in the launch arguments and is shown
 * in a filtered edit box, and the right-hand navigation action validates the edited text before
 * handing it to NickNamePresenter. When the presenter reports success, upload() returns the new
 * name to the caller as a result and closes the screen. mNickName holds the original name and
 * mName the edited one, which onRightAction must set before upload() reads it.
 */
package com.dratavia.wd.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.user.presenter.NickNamePresenter;
import com.dratavia.wd.user.presenter.impl.NickNamePresenterImpl;
import com.dratavia.wd.user.view.NickNameView;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.CleanableEditText;

public class NickNameActivity extends PTNavActivity<NickNamePresenter> implements NickNameView {

    @Bind(R.id.et_nickname)
    CleanableEditText etNickname;

    private String mNickName;
    private String mName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick;
    }

    @Override
    protected NickNamePresenter createPresenter() {
        return new NickNamePresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        // initData must run before initView, because initView fills the box from mNickName.
        initData();
        initView();

    }

    private void initView() {
        InputFilter[] filters = {new CleanableEditText.EmojiInputFilter(), new CleanableEditText.SpaceInputFilter()};
        etNickname.setFilters(filters);

        etNickname.setText(mNickName);

    }

    private void initData() {
        // The args entry nick_name is itself a Bundle, and its nick_name string is the current
        // nickname.
        mNickName = args.getBundle("nick_name").getString("nick_name");

    }

    @Override
    public void showFailedToast(String msg) {
        // An empty or null message falls back to the check-network string.
        ToastUtils.showToastShort(this,TextUtils.isEmpty(msg)? getResources().getString(R.string.check_network_then_retry):msg);

    }


    @Override
    public void upload() {
        Logger.i("保存用户信息");
        Log.e("%%%%%","mInfo: "+mName);

        Intent intent = new Intent();
        intent.putExtra("nick_name", mName);
        // The caller receives the new name as the nick_name extra with result code 1.
        setResult(1, intent);
        finish();
    }

    @Override
    public void onRightAction() {
        mName = etNickname.getText().toString();

        // Checks run in order, so an unchanged name gets the no-change toast before the length
        // rule is tried, even if it is only one character long.
        if(mNickName.equals(mName)){
            ToastUtils.showToastShort(mContext,"没有更改无需保存");
        }else if(mName.length()<2||mName.length()>12){
            ToastUtils.showToastShort(mContext,"设置2-12字内的昵称");
        }
        else {
            mPresenter.uploadData(mName);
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
