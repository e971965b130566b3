/*
 * Contract for presenters that act on a scanned QR string and take screen arguments.
 */
package com.dratavia.wd.qrcode.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface QRPresenter extends IPresenter {
    void processor(String src);

    void initData(Bundle arguments);
}
