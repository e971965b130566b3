package com.dratavia.wd.base;

import android.app.Application;
import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.widgets.LoadStateView;

/**
 * Base of the MVP screens: PTWDActivity with a presenter from createPresenter() (null for none),
 * made before the views and destroyed with the screen, and the load-state view over the screen's
 * layout (hidden until a load result is shown).
 */
public abstract class PTNavActivity<P extends IPresenter> extends PTWDActivity<Application> {
    protected P mPresenter;
    protected LoadStateView loadState;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
