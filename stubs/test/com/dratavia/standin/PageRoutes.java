// Stand-in for the app's backend (see StandInServer): the web pages the app opens — the guides'
// pages, a child's share page, the band's FAQ page and the companion's pages (charts, abilities,
// products' pages and articles) — each a title and text from the state, naming the child (cid) or
// the product (goods_id or goods_appid) asked for.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONObject;

public class PageRoutes {

    static void install(StandInServer s) {
        s.seed("pages");
        JSONObject pages = s.state.getJSONObject("pages");
        for (String name : new String[]{"install_intro.html", "bind_introduce.html", "child_qr.html", "share_qr.html", "paiband_faq.html"}) {
            s.route("h5/" + name, r -> page(s, pages.getJSONObject(name), r));
        }
        s.route("h5/companion", r -> page(s, pages.getJSONObject("companion").getJSONObject(r.get("page")), r));
    }

    /** The page as HTML; "{field}" in its title and text is that field of the child or product asked for. */
    static String page(StandInServer s, JSONObject page, StandInServer.Request r) {
        if (page == null) {
            throw new StandInServer.Refused(404, "没有这个页面");
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + page.getString("title") + "</title></head><body><h1>"
                + page.getString("title") + "</h1><p>" + page.getString("text") + "</p></body></html>";
        if (r.get("cid") != null) {
            html = fill(html, ManageRoutes.child(s.state.getJSONObject("manage"), r.get("cid")));
        }
        for (JSONObject goods : CompanionRoutes.allGoods(s)) {
            if (goods.getString("goods_id").equals(r.get("goods_id")) || goods.getString("appid").equals(r.get("goods_appid"))) {
                html = fill(html, goods);
            }
        }
        return html;
    }

    private static String fill(String html, JSONObject fields) {
        for (String key : fields.keySet()) {
            html = html.replace("{" + key + "}", fields.getString(key));
        }
        return html;
    }
}
