// Stand-in for the app's backend (see StandInServer): the band's toy centre — which band a child
// wears, a band's MAC by serial, the child's band settings (sleep windows, alarms, heart-measure
// times), firmware updates and their files, the FAQ page and the records the app uploads.
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

public class BandRoutes {

    static void install(StandInServer s) {
        s.seed("band");
        JSONObject b = s.state.getJSONObject("band");
        JSONObject m = s.state.getJSONObject("manage");
        s.route("tc/paiband/index/checkChildBind", r -> {
            CoreRoutes.requireSign(r, AccountApi.TOY_CENTER_PAIBAN_SECRETKEY);
            String sn = worn(b, r.get("cid"));
            return CoreRoutes.bean(new JSONObject().fluentPut("bind", sn == null ? "0" : sn));
        });
        s.route("tc/paiband/index/bind", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            ManageRoutes.approved(m, r.get("cid"), r.get("uid"));
            m.getJSONObject("devices").put(r.get("device_id"), r.get("cid"));
            JSONObject band = b.getJSONObject("bands").getJSONObject(r.get("device_id"));
            if (band == null) {
                b.getJSONObject("bands").put(r.get("device_id"), band = new JSONObject());
            }
            band.put("cid", r.get("cid"));
            CompanionRoutes.activate(s, r.get("cid"), CompanionRoutes.BAND_APPID);
            return CoreRoutes.bean(new JSONObject().fluentPut("bind", 1));
        });
        s.route("tc/paiband/paiband/childrenDevice", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            JSONArray devices = new JSONArray();
            for (String sn : b.getJSONObject("bands").keySet()) {
                String cid = b.getJSONObject("bands").getJSONObject(sn).getString("cid");
                JSONObject bind = cid == null || cid.isEmpty() ? null : ManageRoutes.bindOf(m, cid, r.get("uid"));
                if (bind != null && "1".equals(bind.getString("authorize"))) {
                    devices.add(new JSONObject().fluentPut("cid", Integer.parseInt(cid)).fluentPut("device_id", sn));
                }
            }
            return CoreRoutes.bean(new JSONObject().fluentPut("devices", devices));
        });
        s.route("tc/device/check", r -> {
            JSONObject body = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
            ManageRoutes.token(s, body.getString("uid"), body.getString("token"));
            JSONObject band = b.getJSONObject("bands").getJSONObject(body.getString("serial_num"));
            JSONObject reply = new JSONObject().fluentPut("msg", band == null ? "设备不存在" : "").fluentPut("erro_code", band == null ? 404 : 0);
            return band == null ? reply : reply.fluentPut("info", new JSONObject().fluentPutAll(band)
                    .fluentPut("serial_num", body.getString("serial_num")).fluentRemove("cid"));
        });
        s.route("tc/paiband/paiband/sleepSetting", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            JSONObject band = b.getJSONObject("bands").getJSONObject(r.get("deviceid"));
            return CoreRoutes.bean(band == null ? new JSONArray() : settings(b, band.getString("cid")).getJSONArray("sleep"));
        });
        s.route("tc/paiband/clock/settings", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            return CoreRoutes.bean(new JSONObject().fluentPut("max_clock_count", 5).fluentPut("list", settings(b, r.get("cid")).getJSONArray("clocks")));
        });
        s.route("tc/paiband/timer/settings", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            return CoreRoutes.bean(new JSONObject().fluentPut("max_clock_count", 5).fluentPut("list", settings(b, r.get("cid")).getJSONArray("timers")));
        });
        s.route("tc/paiband/versions/upgrade", r -> {
            ManageRoutes.token(s, r.get("parent_uid"), r.get("token"));
            JSONObject firmware = b.getJSONObject("firmware");
            JSONObject update = new JSONObject();
            for (String part : new String[]{"m", "s"}) {
                JSONObject latest = firmware.getJSONObject(part);
                if (Integer.parseInt(r.get("t")) == firmware.getIntValue("t") && Integer.parseInt(r.get(part)) < latest.getIntValue("versions")) {
                    update.put(part, new JSONObject().fluentPutAll(latest).fluentPut("url", s.url(latest.getString("url"))).fluentPut("isupgrade", 1));
                }
            }
            return CoreRoutes.bean(update.isEmpty() ? null : update);
        });
        // the firmware files that the state names when asked (under files/), each a DFU package of a
        // placeholder image (standin/band-firmware.zip)
        s.route("files/", r -> {
            for (String part : new String[]{"m", "s"}) {
                if (r.path.equals(b.getJSONObject("firmware").getJSONObject(part).getString("url"))) {
                    try (InputStream in = BandRoutes.class.getResourceAsStream("/standin/band-firmware.zip")) {
                        return StandInServer.readAll(in);
                    }
                }
            }
            throw new StandInServer.Refused(404, "文件不存在");
        });
        s.route("tc/paiband/help/index", r -> {
            ManageRoutes.token(s, r.get("parent_uid"), r.get("token"));
            JSONObject faq = b.getJSONObject("faq");
            return CoreRoutes.bean(new JSONObject().fluentPutAll(faq).fluentPut("url", s.url(faq.getString("url") + "?id=" + r.get("id"))));
        });
        s.route("tc/paiband/data/upload", r -> {
            ManageRoutes.token(s, r.get("uid"), r.get("token"));
            JSONObject band = b.getJSONObject("bands").getJSONObject(r.get("device_id"));
            if (band == null || !r.get("cid").equals(band.getString("cid"))) {
                throw new StandInServer.Refused(403, "手环未绑定该孩子");
            }
            byte[] zipped = Base64.getDecoder().decode(r.get("data"));
            JSONObject records = JSON.parseObject(new String(StandInServer.readAll(new GZIPInputStream(new ByteArrayInputStream(zipped))), StandardCharsets.UTF_8));
            JSONObject stored = b.getJSONObject("uploads").getJSONObject(r.get("cid"));
            if (stored == null) {
                b.getJSONObject("uploads").put(r.get("cid"), stored = new JSONObject());
            }
            for (String kind : records.keySet()) {
                if (!stored.containsKey(kind)) {
                    stored.put(kind, new JSONArray());
                }
                stored.getJSONArray(kind).addAll(records.getJSONArray(kind));
            }
            return CoreRoutes.bean(true);
        });
    }

    /** The serial of the band the child wears, null when none. */
    static String worn(JSONObject b, String cid) {
        for (String sn : b.getJSONObject("bands").keySet()) {
            if (cid.equals(b.getJSONObject("bands").getJSONObject(sn).getString("cid"))) {
                return sn;
            }
        }
        return null;
    }

    /** The child's band settings; none set: empty lists. */
    static JSONObject settings(JSONObject b, String cid) {
        JSONObject set = b.getJSONObject("settings").getJSONObject(cid);
        return set != null ? set : new JSONObject().fluentPut("sleep", new JSONArray()).fluentPut("clocks", new JSONArray()).fluentPut("timers", new JSONArray());
    }
}
