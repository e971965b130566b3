/*
 * Builds the JSON messages that native code sends back to the web page, and parses settings the
 * page sends in. Each generateNative2Js method puts a "type" and a "data" object holding the
 * request id, device fields and a status, then wraps the JSON text as a javascript: URL that calls
 * callFunction with it. Several failure paths look up PaibandDataHandler's band status and add an
 * error code when the band is busy. The remaining static methods turn page JSON into Java maps and
 * lists of picker values.
 */
package com.dratavia.wd.bracelet.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.bracelet.BluetoothFuncManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsBridgeDataUtil {
    /**
     * Data-URI prefix marking base64-encoded JPEG content.
     */
    private static final String BASE64_STARTER = "data:image/jpeg;base64,";

    /**
     * The request id is optional here, so it is written only when non-empty; the status int goes
     * to the page unchanged.
     */
    public static String generateNative2JsBluetoothStatusCallback(String jsRequestType, @Nullable String request_id, String paibandSN, int status) {
        JSONObject jsonObject = new JSONObject();
        JSONObject subJson = new JSONObject();
        if (!TextUtils.isEmpty(request_id)) {
            subJson.put("_request_id", request_id);
        }
        subJson.put("device_id", paibandSN);
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        jsonObject.put("type", jsRequestType);
        // The JSON text sits inside single quotes, so the page's callFunction receives it as one
        // string argument and must parse it itself.
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    public static String generateNative2JsSafeDistanceCallback(String jsRequestType,boolean status) {
        JSONObject jsonObject = new JSONObject();
        JSONObject subJson = new JSONObject();
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        jsonObject.put("type", jsRequestType);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    /**
     * Unlike the boolean callbacks, the int status is passed through as given. Only status 1 is
     * treated as failure when deciding whether to add the busy error.
     */
    public static String generateNative2JsSingleHeartMeasureCallback(String jsRequestType, String request_id, String paibandSN,int cid, int heart, int status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("device_id", paibandSN);
        subJson.put("cid", cid);
        // The error fields are added only when both the measurement failed and the band is busy,
        // so the page can tell "busy" apart from other failures.
        if(status==1){
            // band status 4: a sync is in progress
            if(PaibandDataHandler.getPaibandStatus() == 4){
                subJson.put("error_code","100");
                subJson.put("error_message","正在同步中,请稍后再");
            }
        }
        subJson.put("status", status);
        subJson.put("heart_rate", heart);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    public static String generateNative2JsBlueToothOpenCallback(String jsRequestType, String request_id, int status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    public static String generateNative2JsNotificationOpenCallback(String jsRequestType, String request_id, boolean status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("data_type", "lock_screen");
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    /**
     * dataType is optional and dropped when null or empty. The boolean result is sent as 0 for
     * success and 1 for failure.
     */
    public static String generateNative2JsSyncCallback(String jsRequestType, String request_id, String paibandSN, int cid, String synctype, @Nullable String dataType, boolean status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("device_id", paibandSN);
        subJson.put("cid", cid);
        subJson.put("sync_type", synctype);
        if (!TextUtils.isEmpty(dataType)) {
            subJson.put("data_type", dataType);
        }
        // A failed sync while the band status is 4 gets error_code "100" and a message asking the
        // user to try again later; other failures carry only status 1.
        if(!status){
            if(PaibandDataHandler.getPaibandStatus() == 4){
                subJson.put("error_code","100");
                subJson.put("error_message","正在同步中,请稍后再");
            }
        }
        subJson.put("status", status?0:1);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    public static String generateNative2JsSyncUserInfoCallback(String jsRequestType, String request_id, int status){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    /**
     * All OTA fields are written on every call, including the update state, the progress value and
     * the package URL text, so the page can update its view from any single message.
     */
    public static String generateNative2JsOtaProgressCallback(String jsRequestType, String request_id, String paibandSN, int isSuccess, int progress,String updateState,String ota_pack_urls) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("device_id", paibandSN);
        subJson.put("status", isSuccess);
        subJson.put("update_state", updateState);
        subJson.put("update_progress", progress);
        subJson.put("ota_pack_urls", ota_pack_urls);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * selected is a comma-joined list. For example "08,30" becomes the array ["08","30"] under
     * "values". Java's split drops trailing empty pieces, so "08," yields just ["08"].
     */
    public static String generateNative2JsSelectorChooseCallback(String jsRequestType, String request_id, String selected, boolean status) {
        String[] values = selected.split(",");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("values", values);
        if(!status){
            if(PaibandDataHandler.getPaibandStatus() == 4){
                subJson.put("error_code","100");
                subJson.put("error_message","正在同步中,请稍后再");
            }
        }
        // Same convention as the sync callback: true maps to 0 and false maps to 1.
        subJson.put("status", status?0:1);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * Returns a signature the caller has already computed; nothing is signed here.
     */
    public static String generateNative2JsEncryptCallback(String jsRequestType, String request_id, String sign) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("sign", sign);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    public static String generateNative2JsFlowersCallback(String jsRequestType,int status) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("status", status);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * Only the global flag reflects the real setting; the lock_screen, main_screen and sound flags
     * are always reported as true.
     */
    public static String generateNative2JsNotificationStatusCallback(String jsRequestType,String request_id,boolean isOpen) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id", request_id);
        subJson.put("global", isOpen);
        subJson.put("lock_screen", true);
        subJson.put("main_screen", true);
        subJson.put("sound", true);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * Carries only the type with no data object, so the page sees a bare event.
     */
    public static String generateNative2JsReawakenCallback(String jsRequestType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * This boolean overload reports its outcome under "success", not "status", with 0 for true and
     * 1 for false; the int overload above uses "status".
     */
    public static String generateNative2JsFlowersCallback(String jsRequestType,boolean success) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        if(!success){
            if(PaibandDataHandler.getPaibandStatus() == 4){
                subJson.put("error_code","100");
                subJson.put("error_message","正在同步中,请稍后再");
            }
        }
        subJson.put("success", success?0:1 );
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }


    public static String generateNative2JsLightScreenCallback(String jsRequestType,boolean success) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        // Here the status is written before the busy check, so the error fields follow it in the
        // object; the result is the same either way.
        subJson.put("status", success?0:1 );
        if(!success){
            if(PaibandDataHandler.getPaibandStatus() == 4){
                subJson.put("error_code","100");
                subJson.put("error_message","正在同步中,请稍后再");
            }
        }
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * The city name is fixed, and only the IP comes from the caller.
     */
    public static String generateNative2JsGetIpCallback(String jsRequestType,String ip,boolean success) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("cityip", ip );
        subJson.put("city","上海" );
        subJson.put("status", success?0:1);
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }
    /**
     * When the band's last OTA failed, real values are replaced by zero versions and a full
     * battery, and versionInfo and power are not read. Otherwise versionInfo must hold at least
     * three entries: index 0 is the sensor mark, 1 the sensor version and 2 the firmware version.
     */
    public static String generateNative2JsPaibandInfoCallback(String jsRequestType,String request_id,String sn,int[] versionInfo,int power,Bitmap bmp) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", jsRequestType);
        JSONObject subJson = new JSONObject();
        subJson.put("_request_id",request_id);
        subJson.put("device_id",sn);
        if(BluetoothFuncManager.getInstance().isOTAFail()){
            subJson.put("version",0);
            subJson.put("battery",100);
            subJson.put("sensor_version",0);
            subJson.put("sensor_mark",0);
        }else{
            subJson.put("battery",power);
            subJson.put("sensor_version",versionInfo[1]);
            subJson.put("version",versionInfo[2]);
            subJson.put("sensor_mark",versionInfo[0]);
        }
        subJson.put("qrcode","");
        jsonObject.put("data", subJson);
        return String.format("javascript:callFunction('%s')", jsonObject.toString());
    }

    /**
     * Flattens the page's sync payload into a map with keys weight, height, nickname, clock and
     * clock_list. fastjson's getIntValue yields 0 when a number is missing, so absent weight or
     * height become 0.
     */
    public static Map<String, Object> deserializePaibandSyncJson(JSONObject data) {
        Map<String, Object> result = new HashMap<>();
        int weight = data.getIntValue("weight");
        result.put("weight", weight);
        int height = data.getIntValue("height");
        result.put("height", height);
        String nickname = data.getString("nickname");
        // A null or empty nickname falls back to "pai", so the map always holds a non-empty name.
        if(TextUtils.isEmpty(nickname)){
            nickname = "pai";
        }
        result.put("nickname", nickname);
        // Alarms are keyed by their time string. If two entries share a time, the later one
        // replaces the earlier one in the HashMap.
        Map<String, Pair<String, Integer>> alarmTimes = new HashMap<>();
        List<String> heartTimes = new ArrayList<>();
        JSONArray array = data.getJSONArray("clock");
        // A missing or empty "clock" array leaves alarmTimes empty, but the key is still put in
        // the result.
        if (array != null && array.size() != 0) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String time = jsonObject.getString("time");
                String type = jsonObject.getString("type");
                int repeat = jsonObject.getInteger("repeat");
                Pair<String, Integer> pair = new Pair<String, Integer>(type, repeat);
                alarmTimes.put(time, pair);
            }
        }
        result.put("clock", alarmTimes);

        // The same array variable is reused for the heart-rate time list. Each element is cast to
        // String, so entries must arrive as strings.
        array = data.getJSONArray("clock_list");
        if (array != null && array.size() != 0) {
            Object[] objects = array.toArray();
            for (int i = 0; i < objects.length; i++) {
                heartTimes.add((String) objects[i]);
            }
        }
        result.put("clock_list", heartTimes);
        return result;
    }

    /**
     * Builds one picker column. A JSONObject describes a numeric range, and anything else is read
     * as URL-encoded JSON array text of strings.
     */
    public static List<String> json2List(Object s) {
        List<String> items = new ArrayList<>();
        if (s instanceof JSONObject) {
            // The casts expect from, to and step to be stored as Integer values in the object.
            int from = (int) ((JSONObject) s).get("from");
            int to = (int) ((JSONObject) s).get("to");
            int step = (int) ((JSONObject) s).get("step");
            // to is exclusive and the range counts up from from. With from 0, to 10 and step 5 it
            // gives "00" and "05". A step of 0 or less gives an empty list instead of looping
            // forever.
            for (long value = from; step > 0 && value < to; value += step) {
                String temp = String.valueOf(value);
                // Pads single-character values to two digits, so 8 becomes "08". A value like -5
                // is already two characters and stays as "-5".
                if (temp.length() < 2) {
                    temp = "0" + temp;
                }
                items.add(temp);
            }
        } else {
            try {
                // The text is URL-decoded before parsing, so "%5B%221%22%5D" becomes ["1"]. If
                // decoding fails, the empty list made above is returned.
                items = JSONArray.parseArray(URLDecoder.decode(s.toString(), "UTF-8"), String.class);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * Produces one list per element of list, in the same order, each built by json2List, so the
     * result has as many columns as the input array.
     */
    public static List<List<String>> analysisItems(JSONArray list) {
        List<List<String>> items = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            Object s = list.get(j);
            List<String> temp = json2List(s);
            items.add(temp);
        }
        return items;
    }

    /**
     * Keeps only String elements, in order. Numbers or nested objects in values are skipped
     * silently, so the result can be shorter than the input.
     */
    public static List<String> analysisDefaultValues(JSONArray values) {
        List<String> defaultValues = new ArrayList<>();
        for (Object object : values) {
            if (object instanceof String) {
                defaultValues.add((String) object);
            }
        }
        return defaultValues;
    }
}
