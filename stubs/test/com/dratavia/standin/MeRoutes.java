// Stand-in for the app's backend (see StandInServer): the me tab's requests — the user's profile
// and avatar upload, the children, the card bag, feedback, and the store's pages of the user's
// orders, addresses, collection and participation.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
                user.put("head_img", s.url("file/" + r.get("hash")));
            }
            JSONArray data = new JSONArray();
            data.add(user);
            return CoreRoutes.bean(data);
        });
        s.route("user/upload_token", r -> {
            CoreRoutes.requireUser(s, r);
            s.state.put("upload_token", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("uploadToken", s.state.getString("upload_token"));
            return CoreRoutes.ok(data);
        });
        s.route("file/check", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject reply = CoreRoutes.ok(null);
            reply.put("hash", s.state.getJSONObject("files").containsKey(r.get("sha1")) ? r.get("sha1") : "");
            return reply;
        });
        s.route("file/upload", r -> {
            Map<String, byte[]> parts = multipart(r);
            String token = new String(parts.get("token"), StandardCharsets.UTF_8);
            String sha1 = new String(parts.get("sha1"), StandardCharsets.UTF_8);
            if (!token.equals(s.state.getString("upload_token"))) {
                throw new StandInServer.Refused(401, "上传凭证无效");
            }
            if (!sha1.equals(sha1(parts.get("file")))) {
                throw new StandInServer.Refused(400, "文件校验失败");
            }
            s.state.getJSONObject("files").put(sha1, parts.get("file").length);
            JSONObject reply = CoreRoutes.ok(null);
            reply.put("ext", "jpg");
            reply.put("filename", sha1);
            reply.put("hash", sha1);
            return reply;
        });
        s.route("child/list", r -> {
            requireSession(s, r);
            return CoreRoutes.bean(s.state.getJSONArray("children"));
        });
        s.route("child/refresh", r -> {
            requireSession(s, r);
            return CoreRoutes.bean(s.state.getJSONArray("children").stream()
                    .map(c -> ((JSONObject) c).getString("cid")).collect(Collectors.toList()));
        });
        s.route("api/cancel_bind", r -> {
            CoreRoutes.requireUser(s, r);
            if (!s.state.getJSONArray("children").removeIf(c -> ((JSONObject) c).getString("cid").equals(r.get("child_uid")))) {
                throw new StandInServer.Refused(1001, "没有绑定这个孩子");
            }
            return CoreRoutes.ok(null);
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
        JSONObject account = s.state.getJSONObject("account");
        String uid = r.get("uid") != null ? r.get("uid") : r.get("parent_uid");
        String token = account.getString("token");
        if (token == null || !token.equals(r.get("token")) || !account.getString("uid").equals(uid)) {
            throw new StandInServer.Refused(601, "登录过期，请重新登录");
        }
    }

    private static String page(String title, Stream<String> rows) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><ul>"
                + rows.map(row -> "<li>" + row + "</li>").collect(Collectors.joining()) + "</ul></body></html>";
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StandInServer.Request r) {
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head >= 0 && name.find()) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String sha1(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
