// Stand-in for the app's backend (see StandInServer): the discover tab's resources, their article
// pages, and shake results drawn one by one from a pool (with the pool's music).
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class DiscoveryRoutes {
    private static final int PAGE_SIZE = 10;

    static void install(StandInServer s) {
        s.seed("discovery");
        JSONObject discovery = s.state.getJSONObject("discovery");
        JSONArray resources = discovery.getJSONArray("resources");
        s.route("discovery/resource/top", r -> {
            CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
            JSONObject data = new JSONObject();
            data.put("banner", absolute(s, discovery.getJSONArray("banner"), "link_url", "location"));
            data.put("tag", discovery.getJSONArray("tag"));
            return CoreRoutes.ok(data);
        });
        s.route("discovery/resource/list", r -> {
            CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
            int page = Integer.parseInt(r.get("page"));
            JSONArray list = new JSONArray();
            JSONObject data = new JSONObject();
            for (Object o : resources) {
                if (((JSONObject) o).getBooleanValue("top")) {
                    data.put("top", page == 1 ? resource(s, (JSONObject) o) : null);
                } else {
                    list.add(o);
                }
            }
            int from = Math.min((page - 1) * PAGE_SIZE, list.size());
            JSONArray pageList = new JSONArray();
            list.subList(from, Math.min(from + PAGE_SIZE, list.size())).forEach(o -> pageList.add(resource(s, (JSONObject) o)));
            data.put("list", pageList);
            return CoreRoutes.ok(data);
        });
        s.route("discovery/resource/tag", r -> {
            CoreRoutes.requireSign(r, AccountApi.SECRETKEY);
            JSONArray list = new JSONArray();
            for (Object o : resources) {
                if (((JSONObject) o).getJSONArray("tags").contains(r.get("tag_id"))) {
                    list.add(resource(s, (JSONObject) o));
                }
            }
            return CoreRoutes.ok(list);
        });
        s.route("discovery/article", r -> {
            for (Object o : resources) {
                if (((JSONObject) o).getString("id").equals(r.get("id"))) {
                    return "<html><body><h1>" + ((JSONObject) o).getString("title") + "</h1></body></html>";
                }
            }
            return "<html><body>no such article</body></html>";
        });
        s.route("shake", r -> {
            JSONObject account = s.state.getJSONObject("account");
            if (account.getString("token") == null || !account.getString("token").equals(r.get("token"))
                    || !account.getString("uid").equals(r.get("uid"))) {
                throw new StandInServer.Refused(601, "登录过期，请重新登录");
            }
            JSONObject shake = s.state.getJSONObject("shake");
            int given = shake.getIntValue("given");
            JSONArray pool = shake.getJSONArray("pool");
            if (given >= pool.size()) {
                return CoreRoutes.bean(null);
            }
            shake.put("given", given + 1);
            JSONObject result = (JSONObject) pool.getJSONObject(given).clone();
            JSONObject value = (JSONObject) result.getJSONObject("value").clone();
            if (value.containsKey("play_list")) {
                value.put("play_list", absolute(s, value.getJSONArray("play_list"), "play_url"));
            }
            result.put("value", JSON.toJSONString(value));
            return CoreRoutes.bean(result);
        });
        s.route("discovery/music", r -> silentWav(3000));
    }

    /** A resource as the app gets it: its article page on this server. */
    private static JSONObject resource(StandInServer s, JSONObject o) {
        JSONObject out = (JSONObject) o.clone();
        out.put("link_url", s.url("discovery/article?id=" + o.getString("id")));
        return out;
    }

    /** Copies of the items with the named paths made into this server's URLs. */
    private static JSONArray absolute(StandInServer s, JSONArray items, String... keys) {
        JSONArray out = new JSONArray();
        for (Object o : items) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            Arrays.stream(keys).filter(k -> !item.getString(k).isEmpty()).forEach(k -> item.put(k, s.url(item.getString(k))));
            out.add(item);
        }
        return out;
    }

    /** A WAV file of silence: 8 kHz, 8-bit, mono. */
    private static byte[] silentWav(int millis) {
        int n = millis * 8;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
