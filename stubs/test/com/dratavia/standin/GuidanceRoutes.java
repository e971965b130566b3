// Stand-in for the app's backend (see StandInServer): what a scanned code leads to. Web login
// codes, the robot's chat codes and products' serial numbers, whether a parent is a child's family
// member and whether the child has a manager (over ManageRoutes' binds and devices), a band's
// child (BandRoutes' bands), the assist-login push, and the "how to link" page's address.
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;

public class GuidanceRoutes {

    static void install(StandInServer s) {
        s.seed("guidance");
        JSONObject g = s.state.getJSONObject("guidance");
        JSONObject m = s.state.getJSONObject("manage");
        s.route("get/bindIntroduce", r -> CoreRoutes.bean(s.url(g.getString("bind_introduce"))));
        s.route("weblogin/scan", r -> {
            if (!"waiting".equals(g.getJSONObject("web_logins").getString(r.get("code")))) {
                return ManageRoutes.awful().fluentPut("error_code", 1).fluentPut("error", "二维码已失效，请刷新网页");
            }
            g.getJSONObject("web_logins").put(r.get("code"), "scanned");
            return ManageRoutes.awful();
        });
        s.route("api/check_yourself_is_bind", r -> {
            ManageRoutes.signedBy(s, r, "check_uid");
            ManageRoutes.child(m, r.get("child_uid"));
            JSONObject b = ManageRoutes.bindOf(m, r.get("child_uid"), r.get("check_uid"));
            return ManageRoutes.awful().fluentPut("is_bind", b != null && "1".equals(b.getString("authorize")) ? "1" : "0");
        });
        s.route("api/bind_status", r -> {
            ManageRoutes.signedBy(s, r, "parent_uid");
            ManageRoutes.child(m, r.get("child_uid"));
            boolean managed = false;
            for (Object b : m.getJSONArray("binds")) {
                managed |= ((JSONObject) b).getString("child_uid").equals(r.get("child_uid")) && "1".equals(((JSONObject) b).getString("bind"));
            }
            return ManageRoutes.awful().fluentPut("is_bind", managed ? "1" : "0");
        });
        s.route("handler", r -> {
            ManageRoutes.signedBy(s, r, "uid");
            JSONObject chat = g.getJSONObject("chats").getJSONObject(r.get("chat_id"));
            if (chat == null || !"get_qr_info".equals(r.get("action")) || !AccountApi.PUBLIC_KEY.equals(r.get("public_key"))) {
                return ManageRoutes.awful().fluentPut("error_code", 1).fluentPut("msg", "二维码无效");
            }
            if (chat.getBooleanValue("expired")) {
                return ManageRoutes.awful().fluentPut("error_code", 200004).fluentPut("msg", "二维码已过期");
            }
            return ManageRoutes.awful().fluentPutAll(chat).fluentPut("uid", deviceChild(m, chat.getString("device_id")));
        });
        s.route("child/get/loginurl", r -> {
            String path = g.getJSONObject("serial_urls").getString(r.get("product_key"));
            return CoreRoutes.bean(new JSONObject().fluentPut("url", path == null ? "" : s.url(path)));
        });
        s.route("guidance/serial_num", r -> {
            JSONObject data = JSON.parseObject(r.get("data"));
            ManageRoutes.token(s, data.getString("uid"), data.getString("token"));
            JSONObject serial = g.getJSONObject("serials").getJSONObject(data.getString("serial_num"));
            if (serial == null) {
                throw new StandInServer.Refused(404, "序列号不存在");
            }
            return CoreRoutes.bean(new JSONObject().fluentPutAll(serial)
                    .fluentPut("uid", deviceChild(m, serial.getString("device_id"))).toJSONString());
        });
        s.route("assist/login/push", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            ManageRoutes.approved(m, r.get("cid"), r.get("uid"));
            JSONArray devices = new JSONArray();
            for (String device : m.getJSONObject("devices").keySet()) {
                if (r.get("cid").equals(m.getJSONObject("devices").getString(device))) {
                    devices.add(device);
                }
            }
            g.getJSONArray("assist_pushes").add(new JSONObject().fluentPut("cid", r.get("cid")).fluentPut("goods_appid", r.get("goods_appid")));
            return CoreRoutes.bean(devices);
        });
        s.route("tc/paiband/index/checkBind", r -> {
            CoreRoutes.requireSign(r, AccountApi.TOY_CENTER_PAIBAN_SECRETKEY);
            JSONObject band = s.state.getJSONObject("band").getJSONObject("bands").getJSONObject(r.get("device_id"));
            String cid = band == null || band.getString("cid") == null ? "" : band.getString("cid");
            JSONObject data = new JSONObject().fluentPut("bind", cid.isEmpty() ? 0 : Integer.parseInt(cid));
            if (!cid.isEmpty()) {
                JSONObject child = ManageRoutes.child(m, cid);
                data.fluentPut("child_name", child.get("nick_name")).fluentPut("child_avatar",
                        child.getString("avatar").isEmpty() ? "" : s.url("file/" + child.getString("avatar")));
            }
            return CoreRoutes.bean(data);
        });
    }

    /** The child a device is bound to, "" when none. */
    static String deviceChild(JSONObject m, String deviceId) {
        String cid = m.getJSONObject("devices").getString(deviceId);
        return cid == null ? "" : cid;
    }
}
