package com.dratavia.wd.pt_store.product;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.model.StoreProduct;
import com.dratavia.wd.util.UrlUtil;

/**
 * A product's info page: the "bundle_product" StoreProduct's info_url with its id. Started without
 * a product (status 0, or "bundle_store_ishave" when the store has no such product), it says so.
 */
public class ProductDetailV2Activity extends PTNavActivity<IPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail_v2;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        StoreProduct product = (StoreProduct) args.getSerializable("bundle_product");
        if (product == null) {
            loadState.setEmptyMessage(getString(args.getBoolean("bundle_store_ishave")
                    ? R.string.products_not_exist : R.string.products_off_shelf));
            loadState.onLoadSuccessEmpty();
            return;
        }
        BasicWebView webView = (BasicWebView) findViewById(R.id.wv_product);
        webView.loadUrl(UrlUtil.newBuilder(product.getInfo_url()).param(UrlUtil.PARAM_ID, product.getId()).build());
    }
}
