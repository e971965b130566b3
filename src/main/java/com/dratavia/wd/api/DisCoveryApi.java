package com.dratavia.wd.api;

import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import okhttp3.Request;

/**
 * The discover and products tabs' requests; replies {"error_code": 0, "msg": "", "data": ...}.
 */
public class DisCoveryApi {

    /** data: ResourceBannerAndTag. */
    public static Request getResouceTop() {
        return PTWDRequestHelper.start().build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "discovery/resource/top");
    }

    /** data: DiscoveryProducts. */
    public static Request getProductList() {
        return PTWDRequestHelper.start().build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "discovery/product/list");
    }

    /** data: DiscoveryResource, one page of it. */
    public static Request getFindResource(String page) {
        return PTWDRequestHelper.start()
                .addParam("page", page)
                .build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "discovery/resource/list");
    }

    /** data: [ProductArticle], the resources under one hot tag. */
    public static Request getTagResource(String tagId) {
        return PTWDRequestHelper.start()
                .addParam("tag_id", tagId)
                .build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "discovery/resource/tag");
    }

    /** data: [ProductArticle] under one of a product's menus. */
    public static Request productArticleList(String productId, String menuIndex) {
        return PTWDRequestHelper.start()
                .addParam("product_id", productId)
                .addParam("menu_index", menuIndex)
                .build(PTWDRequestHelper.GET, BaseApi.BASE_URL + "discovery/product/article");
    }
}
