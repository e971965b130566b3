package com.dratavia.wd.api;

import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import okhttp3.Request;

/**
 * The store's requests; replies {"error_code": 0, "msg": "", "data": ...}.
 */
public class StoreApi {

    /** data: ProductStatus of a product. */
    public static Request getProductStatus(String productId) {
        return PTWDRequestHelper.start()
                .addParam("product_id", productId)
                .build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "store/product/status");
    }
}
