// Stand-in for the app's backend (see StandInServer): the push messages' templates, by template_id,
// for the signed-in parent.
package com.dratavia.standin;

import com.alibaba.fastjson.JSONObject;

public class PushRoutes {

    static void install(StandInServer s) {
        s.seed("push");
        s.route("template/info", r -> {
            CoreRoutes.requireUser(s, r);
            JSONObject content = s.state.getJSONObject("push").getJSONObject("templates").getJSONObject(r.get("template_id"));
            if (content == null) {
                throw new StandInServer.Refused(404, "模板不存在");
            }
            return CoreRoutes.ok(new JSONObject().fluentPut("template_id", r.get("template_id")).fluentPut("template_content", content));
        });
    }
}
