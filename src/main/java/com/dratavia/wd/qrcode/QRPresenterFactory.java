/*
 * Static factory methods, each building one QRPresenter implementation around the given QRView and
 * returning it as the QRPresenter interface, so callers never name a concrete presenter class.
 */
package com.dratavia.wd.qrcode;

import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.presenter.impl.QRChildCodePresenterImpl;
import com.dratavia.wd.qrcode.presenter.impl.QROfficialWebsitePresenterImpl;
import com.dratavia.wd.qrcode.presenter.impl.QRPaibandPresenterImpl;
import com.dratavia.wd.qrcode.presenter.impl.QRProductsPresenterImpl;
import com.dratavia.wd.qrcode.view.QRView;

public class QRPresenterFactory {

    public static QRPresenter newQROfficialWebSitePresenter(QRView qrView) {
        return new QROfficialWebsitePresenterImpl(qrView);
    }

    public static QRPresenter newQRPaibandPresenter(QRView qrView) {
        return new QRPaibandPresenterImpl(qrView);
    }

    /**
     * Only this presenter takes an extra argument; format is not checked here and goes to
     * QRProductsPresenterImpl unchanged.
     */
    public static QRPresenter newProductsPresenter(QRView qrView, int format) {
        return new QRProductsPresenterImpl(qrView, format);
    }

    public static QRPresenter newChildCodePresenter(QRView qrView) {
        return new QRChildCodePresenterImpl(qrView);
    }
}
