package com.dratavia.mvp.base;

import android.content.Context;
import android.os.Bundle;

import com.sunnybear.library.controller.BasicFragment;

/**
 * Base of the MVP fragments: a presenter from createPresenter() (null for none), made when the
 * fragment is created and destroyed with it.
 */
public abstract class PTFragment<P extends IPresenter> extends BasicFragment {
    protected P mPresenter;
    protected Context mContext;

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
