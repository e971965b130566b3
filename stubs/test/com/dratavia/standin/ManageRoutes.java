// Stand-in for the app's backend (see StandInServer): child accounts a parent creates and binds,
// a child's parents (the first one bound is its manager, later ones wait for the manager's
// answer), profile edits, avatar files, password-reset answers and the assist login of a device;
// a device bound to a child makes its product active for the child.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageRoutes {

    static void install(StandInServer s) {
        s.seed("manage");
        JSONObject m = s.state.getJSONObject("manage");
        s.route("account/check_username", r -> {
            signedBy(s, r, "uid");
            return awful().fluentPut("is_used", childByName(m, r.get("username")) != null ? 1 : 0);
        });
        s.route("file/check", r -> {
            signedBy(s, r, "uid");
            JSONObject file = m.getJSONObject("files").getJSONObject(r.get("sha1"));
            return awful().fluentPut("hash", file == null ? "" : file.getString("hash"));
        });
        s.route("file/", r -> {
            // an uploaded file from the state, a seeded one from standin/file (named by its hash)
            String hash = r.path.substring("file/".length());
            if (m.getJSONObject("files").containsKey(hash)) {
                return m.getJSONObject("files").getJSONObject(hash).getBytes("data");
            }
            try (InputStream in = ManageRoutes.class.getResourceAsStream("/standin/file/" + hash)) {
                if (in == null) {
                    throw refused("文件不存在");
                }
                return StandInServer.readAll(in);
            }
        });
        s.route("user/upload_token", r -> {
            signedBy(s, r, "uid");
            String token = UUID.randomUUID().toString();
            m.getJSONArray("upload_tokens").add(token);
            return CoreRoutes.ok(new JSONObject().fluentPut("uploadToken", token));
        });
        s.route("file/upload", r -> {
            Map<String, String> form = multipart(r);
            String sha1 = form.get("sha1");
            if (!m.getJSONArray("upload_tokens").remove(form.get("token"))) {
                throw refused("上传凭证无效");
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            StringBuilder hex = new StringBuilder();
            byte[] data = form.get("file").getBytes(StandardCharsets.ISO_8859_1);
            for (byte b : digest.digest(data)) {
                hex.append(String.format("%02x", b));
            }
            if (!hex.toString().equals(sha1)) {
                throw refused("文件校验失败");
            }
            String name = form.get("file.filename");
            String ext = name.substring(name.lastIndexOf('.') + 1);
            JSONObject file = new JSONObject().fluentPut("hash", sha1).fluentPut("ext", ext).fluentPut("filename", sha1 + "." + ext);
            m.getJSONObject("files").put(sha1, new JSONObject().fluentPutAll(file).fluentPut("data", data));
            return awful().fluentPutAll(file);
        });
        s.route("api/create_and_bind", r -> {
            signedBy(s, encoded(r, "nick_name", "account_name", "data_qrcode", "product_callback_url"), "parent_uid");
            String cid = newChild(m, r);
            bind(m, cid, r.get("parent_uid"), r.get("relation_ship"));
            m.getJSONObject("devices").put(r.get("device_id"), cid);
            CompanionRoutes.activate(s, cid, r.get("child_appid"));
            return awful().fluentPut("code", code(m)).fluentPut("cid", cid);
        });
        s.route("api/device/authorize", r -> {
            token(s, r.get("parent_uid"), r.get("token"));
            String cid = "true".equals(r.get("is_create_child")) ? newChild(m, r) : r.get("child_uid");
            JSONObject child = child(m, cid);
            // a family member already let in authorizes the device without binding again
            JSONObject b = bindOf(m, cid, r.get("parent_uid"));
            if ("1".equals((b != null && "1".equals(b.getString("authorize")) ? b : bind(m, cid, r.get("parent_uid"), r.get("relation_ship"))).getString("bind"))
                    && r.get("nick_name") != null) {
                child.put("nick_name", r.get("nick_name"));
            }
            m.getJSONObject("devices").put(r.get("device_sn"), cid);
            CompanionRoutes.activate(s, cid, r.get("child_appid"));
            return awful().fluentPut("code", code(m)).fluentPut("child_uid", cid);
        });
        s.route("api/bind", r -> {
            signedBy(s, encoded(r, "nick_name", "app_callback_url", "product_callback_url"), "parent_uid");
            JSONObject child = child(m, r.get("child_uid"));
            // "just_bind": a parent who applied to a child that has no manager left takes it over
            JSONObject pending = bindOf(m, r.get("child_uid"), r.get("parent_uid"));
            JSONObject b = "true".equals(r.get("just_bind")) && pending != null && !hasManager(m, r.get("child_uid"))
                    ? pending.fluentPut("bind", "1").fluentPut("authorize", "1")
                    : bind(m, r.get("child_uid"), r.get("parent_uid"), r.get("relation_ship"));
            if ("1".equals(b.getString("bind")) && r.get("nick_name") != null) {
                child.put("nick_name", r.get("nick_name"));
            }
            return awful().fluentPut("code", code(m));
        });
        s.route("child/refresh", r -> {
            // the bind screens send uid, the me tab's children (ParamsBuilder) parent_uid
            String uid = r.get("uid") != null ? r.get("uid") : r.get("parent_uid");
            token(s, uid, r.get("token"));
            List<String> cids = new ArrayList<>();
            for (JSONObject b : m.getJSONArray("binds").toJavaList(JSONObject.class)) {
                if (b.getString("parent_uid").equals(uid) && "1".equals(b.getString("authorize"))) {
                    cids.add(b.getString("child_uid"));
                }
            }
            return CoreRoutes.bean(cids);
        });
        s.route("child/updateUserInfoByParent", r -> {
            signedBy(s, encoded(r, "nick_name", "nickname"), "parent_uid");
            JSONObject b = approved(m, r.get("child_uid"), r.get("parent_uid"));
            JSONObject child = child(m, r.get("child_uid"));
            for (String key : new String[]{"nick_name", "gender", "birthday", "height", "weight"}) {
                if (r.get(key) != null) {
                    child.put(key, r.get(key));
                }
            }
            if (r.get("hash") != null) {
                child.put("avatar", r.get("hash"));
            }
            b.put("relationship", r.get("relation_ship"));
            return awful();
        });
        s.route("child/getChildrenInfoByParent", r -> {
            signedBy(s, r, "parent_uid");
            approved(m, r.get("child_uid"), r.get("parent_uid"));
            JSONObject child = child(m, r.get("child_uid"));
            return awful().fluentPut("height", child.get("height")).fluentPut("weight", child.get("weight"));
        });
        s.route("api/bind_parent_list", r -> {
            signedBy(s, r, "parent_uid");
            approved(m, r.get("child_uid"), r.get("parent_uid"));
            JSONArray list = new JSONArray();
            for (JSONObject b : m.getJSONArray("binds").toJavaList(JSONObject.class)) {
                String uid = b.getString("parent_uid");
                if (b.getString("child_uid").equals(r.get("child_uid")) && !uid.equals(r.get("parent_uid"))) {
                    list.add(new JSONObject().fluentPut("parentid", uid).fluentPut("bind", b.get("bind"))
                            .fluentPut("authorize", b.get("authorize")).fluentPut("relationship", b.get("relationship"))
                            .fluentPut("parent_info", m.getJSONObject("parents").get(uid)));
                }
            }
            return awful().fluentPut("list", list);
        });
        s.route("api/bind_handle", r -> {
            signedBy(s, r, "admin_uid");
            manager(m, r.get("child_uid"), r.get("admin_uid"));
            JSONObject b = bindOf(m, r.get("child_uid"), r.get("handle_uid"));
            if (b == null || !"DELETE_BIND".equals(r.get("action"))) {
                throw refused("操作无效");
            }
            m.getJSONArray("binds").remove(b);
            return awful();
        });
        s.route("api/parent/handle/authorize", r -> {
            signedBy(s, r, "admin_uid");
            manager(m, r.get("child_uid"), r.get("admin_uid"));
            JSONObject b = bindOf(m, r.get("child_uid"), r.get("handle_uid"));
            if (b == null || "1".equals(b.getString("authorize"))) {
                throw refused("没有该申请");
            }
            if ("ACCEPT".equals(r.get("handle_type"))) {
                b.put("authorize", "1");
            } else if ("REFUSE".equals(r.get("handle_type"))) {
                m.getJSONArray("binds").remove(b);
            } else {
                throw refused("操作无效");
            }
            return awful();
        });
        s.route("api/parent/child/reset_passwd", r -> {
            signedBy(s, r, "parent_uid");
            approved(m, r.get("child_uid"), r.get("parent_uid"));
            JSONObject request = m.getJSONObject("reset_requests").getJSONObject(r.get("child_device_id"));
            if (request == null || !request.getString("child_uid").equals(r.get("child_uid"))) {
                throw refused("没有该请求");
            }
            if (!"pending".equals(request.getString("status"))) {
                throw refused("该请求已处理");
            }
            request.put("status", "1".equals(r.get("is_accept")) ? "accept" : "refuse");
            return awful();
        });
        s.route("api/bind_list", r -> {
            signedBy(s, r, "parent_uid");
            JSONArray list = new JSONArray();
            for (JSONObject b : m.getJSONArray("binds").toJavaList(JSONObject.class)) {
                if (b.getString("parent_uid").equals(r.get("parent_uid")) && "1".equals(b.getString("authorize"))) {
                    JSONObject child = child(m, b.getString("child_uid"));
                    list.add(new JSONObject().fluentPut("childid", b.get("child_uid")).fluentPut("bind", b.get("bind"))
                            .fluentPut("nick_name", child.get("nick_name")).fluentPut("child_info", new JSONObject()
                            .fluentPut("avatar", child.get("avatar")).fluentPut("username", child.get("username"))
                            .fluentPut("gender", child.get("gender")).fluentPut("birthday", child.get("birthday"))));
                }
            }
            return awful().fluentPut("list", list);
        });
        s.route("api/help_login", r -> {
            signedBy(s, encoded(r, "data_qrcode", "product_callback_url"), "parent_uid");
            approved(m, r.get("child_uid"), r.get("parent_uid"));
            m.getJSONObject("devices").put(r.get("device_id"), r.get("child_uid"));
            return awful().fluentPut("code", code(m));
        });
        s.route("assist/login/notice", r -> {
            signedBy(s, r, "uid");
            approved(m, r.get("child_id"), r.get("uid"));
            return CoreRoutes.bean(new JSONObject());
        });
        s.route("service/relation", r -> {
            token(s, r.get("uid"), r.get("token"));
            JSONObject service = m.getJSONObject("services").getJSONObject(r.get("service_id"));
            if (service == null || r.get("code") != null && !m.getJSONArray("login_codes").contains(r.get("code"))) {
                throw refused("服务号或登录码无效");
            }
            String relation = r.get("uid") + "/" + r.get("service_id");
            if (m.getJSONArray("relations").contains(relation)) {
                throw refused("已关联该服务号");
            }
            m.getJSONArray("relations").add(relation);
            return CoreRoutes.bean(new JSONObject()
                    .fluentPut("service_info", new JSONObject().fluentPut("id", service.get("id")).fluentPut("service_id", r.get("service_id")))
                    .fluentPut("auto_reply", new JSONObject().fluentPut("lists", service.get("lists"))));
        });
        s.route("api/cancel_bind", r -> {
            signedBy(s, r, "parent_uid");
            JSONObject mine = bindOf(m, r.get("child_uid"), r.get("parent_uid"));
            if (mine == null) {
                throw refused("您不是该孩子的家庭成员");
            }
            // An applicant withdraws the application; the manager's unbind unbinds the whole family.
            m.getJSONArray("binds").removeIf(b -> b == mine || "1".equals(mine.getString("bind"))
                    && ((JSONObject) b).getString("child_uid").equals(r.get("child_uid")));
            return awful();
        });
    }

    static StandInServer.Refused refused(String msg) {
        return new StandInServer.Refused(1, msg);
    }

    /** {error_code, msg, ...}: RetrofitAwfulBean's envelope, fields at the top level. */
    static JSONObject awful() {
        return new JSONObject().fluentPut("error_code", 0).fluentPut("msg", "");
    }

    /** Signed by the signed-in parent, whose uid is in the field uidKey. */
    static void signedBy(StandInServer s, StandInServer.Request r, String uidKey) {
        CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
        token(s, r.get(uidKey), r.get("token"));
    }

    static void token(StandInServer s, String uid, String token) {
        JSONObject account = s.state.getJSONObject("account");
        if (token == null || !token.equals(account.getString("token")) || !account.getString("uid").equals(uid)) {
            throw new StandInServer.Refused(601, "登录过期，请重新登录");
        }
    }

    /** The request as the app signed it: these fields URL-encoded (they are sent raw). */
    static StandInServer.Request encoded(StandInServer.Request r, String... keys) {
        StandInServer.Request signed = new StandInServer.Request();
        signed.params.putAll(r.params);
        for (String key : keys) {
            if (r.get(key) != null) {
                signed.params.put(key, URLEncoder.encode(r.get(key)));
            }
        }
        return signed;
    }

    static String code(JSONObject m) {
        String code = UUID.randomUUID().toString();
        m.getJSONArray("login_codes").add(code);
        return code;
    }

    static JSONObject child(JSONObject m, String cid) {
        JSONObject child = m.getJSONObject("children").getJSONObject(cid);
        if (child == null) {
            throw refused("孩子不存在");
        }
        return child;
    }

    static JSONObject childByName(JSONObject m, String username) {
        for (Object child : m.getJSONObject("children").values()) {
            if (((JSONObject) child).getString("username").equals(username)) {
                return (JSONObject) child;
            }
        }
        return null;
    }

    /** A child account from the request's fields; its avatar is the uploaded file's hash. */
    static String newChild(JSONObject m, StandInServer.Request r) {
        if (childByName(m, r.get("account_name")) != null) {
            throw refused("已存在用户名");
        }
        if (!r.get("passwd_once").equals(r.get("passwd_twice"))) {
            throw refused("两次输入的密码不一致");
        }
        JSONObject children = m.getJSONObject("children");
        String cid = String.valueOf(children.keySet().stream().mapToInt(Integer::parseInt).max().orElse(20000) + 1);
        children.put(cid, new JSONObject().fluentPut("username", r.get("account_name")).fluentPut("password", r.get("passwd_once"))
                .fluentPut("nick_name", r.get("nick_name")).fluentPut("avatar", r.get("hash") == null ? "" : r.get("hash"))
                .fluentPut("gender", r.get("gender")).fluentPut("birthday", r.get("birthday"))
                .fluentPut("height", "").fluentPut("weight", ""));
        return cid;
    }

    static JSONObject bindOf(JSONObject m, String cid, String uid) {
        for (Object b : m.getJSONArray("binds")) {
            JSONObject bind = (JSONObject) b;
            if (bind.getString("child_uid").equals(cid) && bind.getString("parent_uid").equals(uid)) {
                return bind;
            }
        }
        return null;
    }

    /** The first parent bound to a child is its manager; a later one waits for the manager's answer. */
    static JSONObject bind(JSONObject m, String cid, String uid, String relation) {
        if (bindOf(m, cid, uid) != null) {
            throw refused("已绑定或已申请该孩子");
        }
        boolean first = !hasManager(m, cid);
        JSONObject bind = new JSONObject().fluentPut("child_uid", cid).fluentPut("parent_uid", uid)
                .fluentPut("bind", first ? "1" : "0").fluentPut("authorize", first ? "1" : "0").fluentPut("relationship", relation);
        m.getJSONArray("binds").add(bind);
        return bind;
    }

    static boolean hasManager(JSONObject m, String cid) {
        for (Object b : m.getJSONArray("binds")) {
            if (((JSONObject) b).getString("child_uid").equals(cid) && "1".equals(((JSONObject) b).getString("bind"))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject approved(JSONObject m, String cid, String uid) {
        JSONObject bind = bindOf(m, cid, uid);
        if (bind == null || !"1".equals(bind.getString("authorize"))) {
            throw refused("您不是该孩子的家庭成员");
        }
        return bind;
    }

    static void manager(JSONObject m, String cid, String uid) {
        if (!"1".equals(approved(m, cid, uid).getString("bind"))) {
            throw refused("只有超级管理员可以操作");
        }
    }

    /** A multipart form's fields as ISO-8859-1 text (a char a byte); a file's name under "<field>.filename". */
    static Map<String, String> multipart(StandInServer.Request r) {
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
        Map<String, String> form = new HashMap<>();
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            form.put(name.group(1), part.substring(split + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (file.find()) {
                form.put(name.group(1) + ".filename", file.group(1));
            }
        }
        return form;
    }
}
