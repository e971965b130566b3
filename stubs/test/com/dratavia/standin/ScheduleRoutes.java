// Stand-in for the app's backend (see StandInServer): a child's calendar — the month's schedules,
// create, update, delete, and the upload of a voice note.
package com.dratavia.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.UUID;
import java.util.stream.Collectors;

public class ScheduleRoutes {
    private static final String[] TEXT_FIELDS = {"description", "label_key", "rrule", "voice_time"};
    private static final String[] NUMBER_FIELDS = {"dtstart", "dtend", "event_type", "minutes"};

    static void install(StandInServer s) {
        s.seed("schedule");
        // the seed's schedules fall on days of the current month
        for (Object list : s.state.getJSONObject("calendars").values()) {
            for (Object o : (JSONArray) list) {
                JSONObject schedule = (JSONObject) o;
                String[] at = ((String) schedule.remove("at")).split(":");
                Calendar day = Calendar.getInstance();
                day.set(Calendar.DAY_OF_MONTH, (Integer) schedule.remove("day"));
                day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
                day.set(Calendar.MINUTE, Integer.parseInt(at[1]));
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                schedule.put("dtstart", day.getTimeInMillis());
            }
        }
        // data: {child_uid, date "yyyy-M", page, limit}; the month's schedules by start time
        s.route("calendar/calendar/h5Index", r -> {
            JSONObject data = session(s, r);
            String[] month = data.getString("date").split("-");
            int page = data.getIntValue("page"), limit = data.getIntValue("limit");
            Calendar start = Calendar.getInstance();
            return CoreRoutes.bean(calendar(s, data).stream().map(o -> (JSONObject) o).filter(o -> {
                start.setTimeInMillis(o.getLongValue("dtstart"));
                return start.get(Calendar.YEAR) == Integer.parseInt(month[0])
                        && start.get(Calendar.MONTH) + 1 == Integer.parseInt(month[1]);
            }).sorted(Comparator.comparingLong(o -> o.getLongValue("dtstart"))).skip((long) (page - 1) * limit).limit(limit)
                    .map(o -> {
                        JSONObject reply = (JSONObject) o.clone();
                        if (!o.getString("voice_path").isEmpty())
                            reply.put("voice_path", s.url("calendar/sound/" + o.getString("voice_path")));
                        return reply;
                    }).collect(Collectors.toCollection(JSONArray::new)));
        });
        s.route("calendar/calendar/create", r -> {
            JSONObject data = session(s, r);
            JSONArray calendar = calendar(s, data);
            JSONObject schedule = new JSONObject();
            int id = s.state.getIntValue("calendar_next_id");
            s.state.put("calendar_next_id", id + 1);
            schedule.put("id", String.valueOf(id));
            calendar.add(fill(schedule, data));
            JSONObject reply = new JSONObject();
            reply.put("id", schedule.getString("id"));
            return CoreRoutes.bean(reply);
        });
        s.route("calendar/calendar/update", r -> {
            JSONObject data = session(s, r);
            JSONObject schedule = calendar(s, data).stream().map(o -> (JSONObject) o)
                    .filter(o -> o.getString("id").equals(data.getString("id"))).findFirst()
                    .orElseThrow(() -> new StandInServer.Refused(404, "日程不存在"));
            fill(schedule, data);
            JSONObject reply = new JSONObject();
            reply.put("id", schedule.getString("id"));
            return CoreRoutes.bean(reply);
        });
        // data: {child_uid, ids: [id, ...]}
        s.route("calendar/calendar/delete", r -> {
            JSONObject data = session(s, r);
            JSONArray ids = data.getJSONArray("ids");
            JSONArray calendar = calendar(s, data);
            JSONArray deleted = calendar.stream().map(o -> (JSONObject) o)
                    .filter(o -> ids.contains(o.getIntValue("id"))).collect(Collectors.toCollection(JSONArray::new));
            if (deleted.isEmpty()) {
                throw new StandInServer.Refused(404, "日程不存在");
            }
            calendar.removeAll(deleted);
            return CoreRoutes.bean(deleted);
        });
        // data: {file: the sound in URL-safe Base64}; the reply is a RetrofitAwfulBean {url, name}
        s.route("calendar/upload/IosUploadSound", r -> {
            JSONObject data = session(s, r);
            if (data.getString("file") == null) {
                throw new StandInServer.Refused(400, "没有声音文件");
            }
            byte[] sound = Base64.getUrlDecoder().decode(data.getString("file"));
            String name = UUID.randomUUID() + ".mp3";
            s.route("calendar/sound/" + name, get -> sound);
            JSONObject reply = CoreRoutes.ok(null);
            reply.put("url", s.url("calendar/sound/" + name));
            reply.put("name", name);
            return reply;
        });
    }

    /** The request's data, when it names the signed-in parent (parent_uid) with the live token. */
    private static JSONObject session(StandInServer s, StandInServer.Request r) {
        JSONObject data = JSON.parseObject(r.get("data"));
        JSONObject account = s.state.getJSONObject("account");
        String token = account.getString("token");
        if (token == null || !token.equals(data.getString("token")) || !account.getString("uid").equals(data.getString("parent_uid"))) {
            throw new StandInServer.Refused(601, "登录过期，请重新登录");
        }
        return data;
    }

    /** The schedules of the request's child_uid. */
    private static JSONArray calendar(StandInServer s, JSONObject data) {
        JSONArray calendar = s.state.getJSONObject("calendars").getJSONArray(data.getString("child_uid"));
        if (calendar == null) {
            throw new StandInServer.Refused(201, "找不到该孩子");
        }
        return calendar;
    }

    /** Takes the schedule's fields from the request; a voice note is kept by its file name. */
    private static JSONObject fill(JSONObject schedule, JSONObject data) {
        for (String field : TEXT_FIELDS) {
            schedule.put(field, data.getString(field));
        }
        for (String field : NUMBER_FIELDS) {
            schedule.put(field, data.getLongValue(field));
        }
        String voice = data.getString("voice_path");
        schedule.put("voice_path", voice.substring(voice.lastIndexOf('/') + 1));
        return schedule;
    }
}
