// Stand-in for the app's backend (see StandInServer): the me tab's requests — the user's profile
// (the avatar file comes through ManageRoutes' upload), the parent's children (from ManageRoutes'
// bindings), the card bag, feedback, and the store's pages of the user's orders, addresses,
// collection and participation.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MeRoutes {
    private static final int PAGE_SIZE = 10;
    private static final String[] ORDER_TABS = {"全部", "待付款", "待发货", "待收货"};

    static void install(StandInServer s) {
        s.seed("me");
        s.route("user/edit", r -> {
            requireSession(s, r);
            JSONObject user = s.state.getJSONObject("user");
            for (String field : new String[]{"nick_name", "profile"}) {
                if (r.get(field) != null) {
                    user.put(field, r.get(field));
                }
            }
            if (r.get("hash") != null) {
                if (!s.state.getJSONObject("manage").getJSONObject("files").containsKey(r.get("hash"))) {
                    throw new StandInServer.Refused(1, "文件不存在");
                }
                user.put("head_img", s.url("file/" + r.get("hash")));
            }
            JSONArray data = new JSONArray();
            data.add(user);
            return CoreRoutes.bean(data);
        });
        s.route("child/list", r -> {
            requireSession(s, r);
            // the children bound to the parent in ManageRoutes' state; a request not yet answered is "applying"
            JSONObject m = s.state.getJSONObject("manage");
            JSONArray list = new JSONArray();
            for (JSONObject b : m.getJSONArray("binds").toJavaList(JSONObject.class)) {
                if (b.getString("parent_uid").equals(r.get("parent_uid"))) {
                    String cid = b.getString("child_uid");
                    JSONObject child = m.getJSONObject("children").getJSONObject(cid);
                    JSONObject manager = m.getJSONArray("binds").toJavaList(JSONObject.class).stream()
                            .filter(x -> x.getString("child_uid").equals(cid) && "1".equals(x.getString("bind"))).findFirst().orElse(null);
                    list.add(new JSONObject().fluentPut("cid", cid).fluentPut("nick_name", child.get("nick_name"))
                            .fluentPut("avatar", child.getString("avatar").isEmpty() ? "" : s.url("file/" + child.getString("avatar")))
                            .fluentPut("child_user_name", child.get("username")).fluentPut("gender", child.get("gender"))
                            .fluentPut("birthday", child.get("birthday")).fluentPut("relationship_id", b.get("relationship"))
                            .fluentPut("is_applying", "1".equals(b.getString("authorize")) ? 0 : 1)
                            .fluentPut("admin_info", manager == null ? null : new JSONObject().fluentPut("admin_uid", manager.get("parent_uid"))
                                    .fluentPut("admin_relationship_id", manager.get("relationship"))));
                }
            }
            return CoreRoutes.bean(list);
        });
        s.route("card/card/myCard", r -> {
            requireSession(s, r);
            // type 1: usable (not used, not expired); 2: the others
            long now = System.currentTimeMillis() / 1000;
            boolean usable = "1".equals(r.get("type"));
            List<Object> coupons = s.state.getJSONArray("coupons").stream()
                    .filter(c -> usable == (((JSONObject) c).getIntValue("status") != 0 && ((JSONObject) c).getLongValue("end_time") >= now))
                    .skip((Long.parseLong(r.get("page")) - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                    .collect(Collectors.toList());
            JSONObject data = new JSONObject();
            data.put("data", coupons);
            return CoreRoutes.bean(data);
        });
        s.route("user/advice", r -> {
            JSONObject account = CoreRoutes.requireUser(s, r);
            if (r.get("content") == null || r.get("content").trim().isEmpty()) {
                throw new StandInServer.Refused(1003, "反馈内容不能为空");
            }
            JSONObject advice = new JSONObject();
            advice.put("uid", account.getString("uid"));
            advice.put("content", r.get("content"));
            advice.put("contact", r.get("contact"));
            s.state.getJSONArray("advices").add(advice);
            return CoreRoutes.ok(new JSONArray());
        });
        s.route("h5/order_list.html", r -> {
            requireSession(s, r);
            int tab = Integer.parseInt(r.get("current_index"));
            return page("我的订单 · " + ORDER_TABS[tab], s.state.getJSONArray("orders").stream()
                    .map(o -> (JSONObject) o)
                    .filter(o -> tab == 0 || o.getIntValue("status") == tab)
                    .map(o -> o.getString("title") + " ￥" + o.getString("price") + " " + ORDER_TABS[o.getIntValue("status")]));
        });
        s.route("h5/address_list.html", r -> {
            requireSession(s, r);
            return page("收货地址", s.state.getJSONArray("addresses").stream().map(o -> (JSONObject) o)
                    .map(a -> a.getString("name") + " " + a.getString("mobile") + " " + a.getString("address")));
        });
        s.route("h5/collection.html", r -> {
            requireSession(s, r);
            return page("我的收藏", s.state.getJSONArray("collections").stream().map(o -> ((JSONObject) o).getString("title")));
        });
        s.route("h5/participation.html", r -> {
            requireSession(s, r);
            return page("我的参与", s.state.getJSONArray("participations").stream().map(o -> ((JSONObject) o).getString("title")));
        });
    }

    /** The signed-in parent's uid (or parent_uid) and live token, for what the app sends unsigned. */
    static void requireSession(StandInServer s, StandInServer.Request r) {
        ManageRoutes.token(s, r.get("uid") != null ? r.get("uid") : r.get("parent_uid"), r.get("token"));
    }

    private static String page(String title, Stream<String> rows) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><ul>"
                + rows.map(row -> "<li>" + row + "</li>").collect(Collectors.joining()) + "</ul></body></html>";
    }
}
