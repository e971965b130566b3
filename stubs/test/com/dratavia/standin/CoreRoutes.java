// Stand-in for the app's backend (see StandInServer): the checks every route shares, sign-in and
// the signed-in user's info.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CoreRoutes {

    static void install(StandInServer s) {
        s.seed("core");
        s.route("account/login", r -> {
            requireSign(r, AccountApi.SECRETKEY);
            JSONObject account = s.state.getJSONObject("account");
            if (!account.getString("mobile").equals(r.get("mobile"))
                    || !account.getString("password").equals(r.get("password"))) {
                throw new StandInServer.Refused(1002, "手机号或密码错误");
            }
            account.put("token", UUID.randomUUID().toString());
            JSONObject data = new JSONObject();
            data.put("uid", account.getString("uid"));
            data.put("token", account.getString("token"));
            return ok(data);
        });
        s.route("user/info", r -> {
            requireUser(s, r);
            return ok(s.state.getJSONObject("user"));
        });
    }

    /** The request's sign must be the one the app makes over its other fields. */
    static void requireSign(StandInServer.Request r, String secret) {
        Map<String, String> fields = new HashMap<>(r.params);
        String sign = fields.remove("sign");
        if (sign == null || !sign.equals(StringUtils.generateSign(fields, secret))) {
            throw new StandInServer.Refused(403, "签名错误");
        }
    }

    /** A signed request of the signed-in parent (uid or parent_uid with the live token). */
    static JSONObject requireUser(StandInServer s, StandInServer.Request r) {
        requireSign(r, AccountApi.SECRETKEY);
        JSONObject account = s.state.getJSONObject("account");
        String uid = r.get("uid") != null ? r.get("uid") : r.get("parent_uid");
        String token = account.getString("token");
        if (token == null || !token.equals(r.get("token")) || !account.getString("uid").equals(uid)) {
            throw new StandInServer.Refused(601, "登录过期，请重新登录");
        }
        return account;
    }

    /** {error_code, msg, data}: the okhttp APIs' envelope. */
    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject();
        o.put("error_code", 0);
        o.put("msg", "");
        o.put("data", data);
        return o;
    }

    /** {http_code, http_status_code, msg, data}: RetrofitBean's and the toy centre's envelope. */
    static JSONObject bean(Object data) {
        JSONObject o = new JSONObject();
        o.put("http_code", 200);
        o.put("http_status_code", 200);
        o.put("msg", "");
        o.put("data", data);
        return o;
    }
}
