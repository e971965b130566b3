// Stand-in for the app's backend (see StandInServer): the companion tab's apply notices, each
// child's charts, products, abilities, energy and product articles, over ManageRoutes' children
// and bindings (the pages themselves are PageRoutes').
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;

public class CompanionRoutes {
    /** Ability log lines per page. */
    static final int LOG_PAGE_SIZE = 5;
    static final String BAND_APPID = "8012";

    static void install(StandInServer s) {
        s.seed("companion");
        s.route("child/index", r -> {
            String cid = ownChild(s, r, "cid");
            JSONArray activeGoods = new JSONArray();
            for (JSONObject goods : allGoods(s)) {
                if (isActive(s, cid, goods)) {
                    JSONObject active = new JSONObject();
                    active.put("goods_id", goods.getIntValue("goods_id"));
                    active.put("appid", goods.getIntValue("appid"));
                    active.put("goods_name", goods.getString("goods_name"));
                    active.put("goods_icon", goods.getString("goods_icon"));
                    activeGoods.add(active);
                }
            }
            JSONObject index = new JSONObject();
            index.put("chart", absolute(s, s.state.getJSONObject("charts").getJSONArray(cid)));
            index.put("active_goods", activeGoods);
            return CoreRoutes.bean(index);
        });
        s.route("api/parent/resend_apply_notice", r -> {
            ManageRoutes.signedBy(s, ManageRoutes.encoded(r, "child_nick_name"), "parent_uid");
            JSONObject bind = ManageRoutes.bindOf(s.state.getJSONObject("manage"), r.get("child_uid"), r.get("parent_uid"));
            if (bind == null || "1".equals(bind.getString("authorize"))) {
                throw ManageRoutes.refused("没有待审核的申请");
            }
            JSONObject notice = new JSONObject();
            notice.putAll(r.params);
            s.state.getJSONArray("apply_notices").add(notice);
            return awful(null, null);
        });
        s.route("child/ability", r -> {
            String cid = ownChild(s, r, "child_id");
            JSONObject abilities = new JSONObject();
            abilities.put("ability_pic", s.url("h5/companion?page=ability&cid=" + cid));
            abilities.put("ability_list", s.state.getJSONObject("abilities").getJSONArray(cid));
            return CoreRoutes.bean(abilities);
        });
        s.route("child/ability/log", r -> {
            JSONObject byAbility = s.state.getJSONObject("ability_logs").getJSONObject(ownChild(s, r, "child_id"));
            JSONArray logs = byAbility == null ? null : byAbility.getJSONArray(r.get("ability_id"));
            if (logs == null || logs.isEmpty()) {
                return CoreRoutes.bean(null);
            }
            int sum = 0;
            for (int i = 0; i < logs.size(); i++) {
                sum += Integer.parseInt(logs.getJSONObject(i).getString("ability_log_num").replace("+", ""));
            }
            JSONObject page = new JSONObject();
            page.put("ability_sum", sum);
            page.put("log_list", page(logs, Integer.parseInt(r.get("page")), LOG_PAGE_SIZE));
            return CoreRoutes.bean(page);
        });
        s.route("power/search", r -> {
            JSONObject query = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
            int total = 0;
            for (Object entry : energy(s, query.getString("uid"))) {
                total += ((JSONObject) entry).getIntValue("point");
            }
            JSONObject reply = awful("uid", query.getIntValue("uid"));
            reply.put("total_power", total);
            return reply;
        });
        s.route("power/list", r -> {
            JSONObject query = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
            JSONArray entries = (JSONArray) energy(s, query.getString("where").replace("uid:eq:", "")).clone();
            entries.sort(Comparator.comparingLong(e -> -((JSONObject) e).getLongValue("log_time")));
            return CoreRoutes.bean(page(entries, query.getIntValue("page"), query.getIntValue("page_size")));
        });
        s.route("goods/list", r -> {
            // no child yet (one is being created with its product): nothing is active
            MeRoutes.requireSession(s, r);
            String cid = r.get("cid") == null ? "" : ownChild(s, r, "cid");
            String type = r.get("type");
            JSONArray types = new JSONArray();
            for (Object o : s.state.getJSONArray("goods")) {
                JSONObject goodsType = (JSONObject) o;
                JSONArray list = new JSONArray();
                for (Object g : goodsType.getJSONArray("goods_list")) {
                    JSONObject goods = (JSONObject) g;
                    boolean active = isActive(s, cid, goods);
                    if ("unactivated".equals(type) && active || "active".equals(type) && !active) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    for (String key : new String[]{"goods_id", "appid", "goods_name", "goods_cover", "goods_icon"}) {
                        item.put(key, goods.get(key));
                    }
                    item.put("is_active", active ? "1" : "0");
                    list.add(item);
                }
                if (!list.isEmpty()) {
                    JSONObject section = new JSONObject();
                    section.put("type_name", goodsType.getString("type_name"));
                    section.put("goods_list", list);
                    types.add(section);
                }
            }
            return CoreRoutes.bean(types);
        });
        s.route("goods/index", r -> {
            ownChild(s, r, "cid");
            for (JSONObject goods : allGoods(s)) {
                if (goods.getString("goods_id").equals(r.get("goods_id")) || r.get("goods_id") == null && goods.getString("appid").equals(r.get("goods_appid"))) {
                    return CoreRoutes.bean(absolute(s, goods));
                }
            }
            throw new StandInServer.Refused(404, "没有这个产品");
        });
        s.route("tc/paiband/paiband/unbind", r -> {
            JSONArray active = s.state.getJSONObject("activations").getJSONArray(ownChild(s, r, "cid"));
            for (JSONObject goods : allGoods(s)) {
                if (BAND_APPID.equals(goods.getString("appid"))) {
                    active.remove(goods.getString("goods_id"));
                }
            }
            return CoreRoutes.bean(null);
        });
        s.route("discovery/product/article", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject menus = s.state.getJSONObject("product_articles").getJSONObject(r.get("product_id"));
            JSONArray articles = menus == null ? null : menus.getJSONArray(r.get("menu_index"));
            return CoreRoutes.ok(absolute(s, articles == null ? new JSONArray() : articles));
        });
    }

    /** A request of the signed-in parent (ParamsBuilder's fields) about one of their children. */
    static String ownChild(StandInServer s, StandInServer.Request r, String cidKey) {
        MeRoutes.requireSession(s, r);
        ManageRoutes.approved(s.state.getJSONObject("manage"), r.get(cidKey), r.get("parent_uid"));
        return r.get(cidKey);
    }

    static Iterable<JSONObject> allGoods(StandInServer s) {
        JSONArray all = new JSONArray();
        for (Object goodsType : s.state.getJSONArray("goods")) {
            all.addAll(((JSONObject) goodsType).getJSONArray("goods_list"));
        }
        return all.toJavaList(JSONObject.class);
    }

    /** A device of that appid was bound to the child: its products are active for the child. */
    static void activate(StandInServer s, String cid, String appid) {
        JSONArray active = s.state.getJSONObject("activations").getJSONArray(cid);
        if (active == null) {
            s.state.getJSONObject("activations").put(cid, active = new JSONArray());
        }
        for (JSONObject goods : allGoods(s)) {
            if (goods.getString("appid").equals(appid) && !active.contains(goods.getString("goods_id"))) {
                active.add(goods.getString("goods_id"));
            }
        }
    }

    static boolean isActive(StandInServer s, String cid, JSONObject goods) {
        JSONArray active = s.state.getJSONObject("activations").getJSONArray(cid);
        return active != null && active.contains(goods.getString("goods_id"));
    }

    static JSONArray energy(StandInServer s, String uid) {
        JSONArray entries = s.state.getJSONObject("energy").getJSONArray(uid);
        return entries == null ? new JSONArray() : entries;
    }

    /** Page n (from 1) of the entries. */
    static JSONArray page(JSONArray entries, int n, int size) {
        return new JSONArray(entries.subList(Math.min((n - 1) * size, entries.size()), Math.min(n * size, entries.size())));
    }

    /** {error_code 0, msg} with one field of the reply at the top level. */
    static JSONObject awful(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put("error_code", 0);
        o.put("msg", "");
        if (key != null) {
            o.put(key, value);
        }
        return o;
    }

    /** A copy in which the stand-in's own pages ("h5/...") are full addresses. */
    static Object absolute(StandInServer s, Object json) {
        Object copy = JSON.parse(JSON.toJSONString(json));
        absolutize(s, copy);
        return copy;
    }

    private static void absolutize(StandInServer s, Object json) {
        if (json instanceof JSONArray) {
            for (Object item : (JSONArray) json) {
                absolutize(s, item);
            }
        } else if (json instanceof JSONObject) {
            for (Map.Entry<String, Object> field : ((JSONObject) json).entrySet()) {
                if (field.getValue() instanceof String && ((String) field.getValue()).startsWith("h5/")) {
                    field.setValue(s.url((String) field.getValue()));
                } else {
                    absolutize(s, field.getValue());
                }
            }
        }
    }
}
