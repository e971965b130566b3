// Stand-in for the app's backend (see StandInServer): the products tab's list, the store's product
// status and the products' info pages.
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;

public class ProductsRoutes {

    static void install(StandInServer s) {
        s.seed("products");
        s.route("discovery/product/list", r -> {
            CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
            // Pages and videos are paths on this server; the app gets them as full URLs.
            String list = s.state.getJSONArray("products").toJSONString();
            JSONObject data = new JSONObject();
            data.put("product_list", JSON.parseArray(list.replaceAll(
                    "\"(info_url|video_url|to_buy|link_url)\":\"", "\"$1\":\"" + s.url(""))));
            return CoreRoutes.ok(data);
        });
        s.route("store/product/status", r -> {
            CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
            JSONObject product = product(s, r);
            JSONObject status = new JSONObject();
            status.put("status", product.get("status"));
            status.put("has_special", product.get("has_special"));
            return CoreRoutes.ok(status);
        });
        s.route("store/product/info", r -> "<html><body><h1>" + product(s, r).getString("name") + "</h1></body></html>");
    }

    /** The store's product named by the request's product_id or id. */
    private static JSONObject product(StandInServer s, StandInServer.Request r) {
        String id = r.get("product_id") != null ? r.get("product_id") : r.get("id");
        JSONObject product = id == null ? null : s.state.getJSONObject("store").getJSONObject(id);
        if (product == null) {
            throw new StandInServer.Refused(3001, "商品不存在");
        }
        return product;
    }
}
