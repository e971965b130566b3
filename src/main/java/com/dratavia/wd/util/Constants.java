/*
 * Groups string and int constants into static nested holder classes named for preferences,
 * parameters, bundles, events, cache, types, sync results and receiver actions. Callers such as
 * ActionPushUtils put extras under these names, so writer and reader must agree on the same
 * string. Several nested classes reuse one string; for example, "cid" appears in both ParamKey and
 * BundleKey, which makes those constants interchangeable as keys.
 */
package com.dratavia.wd.util;

/**
 * The nested classes are static and hold only fields, so code reaches them as
 * Constants.ParamKey.PARAM_CID without creating any instance.
 */
public class Constants {

    /**
     * The stored strings, not the field names, are the keys; changing a value here means data
     * saved under the old string is no longer found through this constant.
     */
    public static class SPKey {
        public static final String PREFERENCE_KEY_IS_FIRST = "is_first";
        public static final String PREFERENCE_STEP1_IS_FIRST = "preference_step1_is_first";
        public static final String PREFERENCE_KEY_USER_INFO = "user_info";
        public static final String PREFERENCE_KEY_NICKNAME = "nickname";
        public static final String PREFERENCE_KEY_MOBILE = "mobile";
        public static final String PREFERENCE_KEY_DEVICE_ID = "key_device_id";
        public static final String PREFERENCE_KEY_TOKEN = "token";
        public static final String PREFERENCE_KEY_REFRESH_TOKEN = "refresh_token";
        public static final String PREFERENCE_KEY_BABY_ID = "baby_id";
        public static final String PREFERENCE_KEY_UID = "uid";
        public static final String PREFERENCE_KEY_CURRENT_CHILD_PAIBAND_SN = "current_child_paiband_sn";
        public static final String PREFERENCE_KEY_PAIBAND_LAST_SYNC_TIME = "paiband_sync_time";
        /**
         * The value is "expire_tim" exactly as written, and any code using this constant depends
         * on that exact string.
         */
        public static final String PREFERENCE_KEY_EXPIRE_TIME = "expire_tim";
    }

    /**
     * ActionPushUtils puts cid, battery, t, m and s into the MyPaibandActivity Bundle under these
     * keys, taking the last four as ints from MessageDetail.
     */
    public static class ParamKey {
        public static final String PARAM_GOODS_ID = "goods_id";
        public static final String PARAM_GOODS_APPID = "goods_appid";
        public static final String PARAM_SERVICE_ID = "service_id";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_CID = "cid";
        public static final String PARAM_BATTERY = "battery";
        public static final String PARAM_ID = "id";
        /**
         * Holds the same string as ReceiverAction.PAIBAND_SAFE_DISTANCE, so the two compare equal
         * with equals() even though only this one is final.
         */
        public static final String PAIBAND_SAFE_DISTANCE = "paiband_safe_distance";
        public static final String PARAM_T = "t";
        public static final String PARAM_M = "m";
        public static final String PARAM_S = "s";
    }

    public static class BundleKey {
        /**
         * Holds "cid", the same value as ParamKey.PARAM_CID, so a Bundle filled through one
         * constant is read through the other.
         */
        public static final String PARAM_CID = "cid";
        public static final String BUNDLE_GOODS_NAME = "bundle_goods_name";
        /**
         * ActionPushUtils stores the message's function_name under this key in the action_12 and
         * action_14 branch.
         */
        public static final String BUNDLE_FUNCTION_NAME = "bundle_function_name";
        public static final String BUNDLE_PAIBAND_FAQ = "bundle_paiband_faq";
        public static final String BUNDLE_COUPON_DETAILS = "bundle_coupon_details";
        public static final String BUNDLE_DEVICE_MAC_ADDRESS = "bundle_device_mac_address";
        public static final String BUNDLE_ACTIVATION = "bundle_activation";
        public static final String BUNDLE_ASSIST_IN_LOGGING_IN = "bundle_assist_in_logging_in";
        /**
         * Unlike its neighbours, this value has no "bundle_" prefix, so lookups must use
         * "action_id" exactly.
         */
        public static final String BUNDLE_ACTION_ID = "action_id";
    }

    /**
     * Besides naming events, EVENT_UPDATE_INFO also serves as a Bundle key for the update info
     * that ActionPushUtils passes to MyPaibandActivity.
     */
    public static class EventKey {
        public static final String EVENT_CLICK_ITEM = "event_click_item";
        public static final String EVENT_MESSAGE_DELETEF = "event_message_deletef";
        public static final String EVENT_SYNCHRO_RESULT = "event_synchro_result";
        /**
         * 伴星 激活商品成功
         */
        public static final String EVENT_COMPANION_ACTIVE_PRODUCT = "event_companion_active_product";
        public static final String EVENT_CHILD_ADD_GOOD = "event_child_add_good";
        public static final String EVENT_UPDATE_INFO = "event_update_info";
        public static final String EVENT_CLICK_ACTIVATION = "event_click_activation";
        public static final String EVENT_COMPANION_PRODUCT_DETAIL = "event_companion_product_detail";
        public static final String EVENT_BRACELET_DETAILS_PAGE = "event_bracelet_details_page";
        public static final String EVENT_REMOVE_BINDING = "event_remove_binding";
        public static final String EVENT_TRANS_SCAN_CHILD = "event_trans_scan_child";

        public static final String EVENT_BUS_START_SYNC_BLUETOOTH_DATA = "event_start_sync_bluetooth_data";
        /**
         * The value "syncData" does not follow the event_ pattern of the other names, so it cannot
         * be inferred from the constant's name.
         */
        public static final String EVENT_BUS_SYNC_FINISH = "syncData";
        public static final String EVENT_BUS_START_REQUEST_PAIBAND_INFO = "event_bus_start_request_paiband_info";


        public static final String EVENT_BUS_BLUETOOTH_STATUS = "event_bus_bluetooth_status";
        public static final String EVENT_BUS_BLUETOOTH_DEVICE_FOUND_RESULT = "event_bus_bluetooth_device_found_result";

        public static final String EVENT_BUS_CALLBACK_PARAM_SYNC = "event_bus_callback_param_sync";
        public static final String EVENT_BUS_CALLBACK_TIME_SYNC = "event_bus_callback_time_sync";
        public static final String EVENT_BUS_CALLBACK_FRIEND_DATA_GET = "event_bus_callback_friend_data_get";
        public static final String EVENT_BUS_CALLBACK_VOLTAGE_GET = "event_bus_callback_voltage_get";
        public static final String EVENT_BUS_CALLBACK_VERSION_GET = "event_bus_callback_version_get";
        public static final String EVENT_BUS_CALLBACK_MOTION_DATA_GET = "event_bus_callback_motion_data_get";
        public static final String EVENT_BUS_CALLBACK_SLEEP_DATA_GET = "event_bus_callback_sleep_data_get";
        public static final String EVENT_BUS_CALLBACK_CLEAR_DATA = "event_bus_callback_clear_data";
        public static final String EVENT_BUS_CALLBACK_FLOWERS = "event_bus_callback_flowers";

        public static final String EVENT_BUS_CALLBACK_HEART_DATA_GET = "event_bus_callback_heart_data_get";
        public static final String EVENT_BUS_CALLBACK_BIND_DEVICE = "event_bus_callback_bind_device";
        public static final String EVENT_BUS_CALLBACK_LIGHT_SCREEN_SETTING = "event_bus_callback_light_screen_setting";
        public static final String EVENT_BUS_CALLBACK_SLEEP_TRACE_SETTING = "event_bus_callback_sleep_trace_setting";
        /**
         * The value reads single_heart_setting while the name says MEASURE; anything comparing
         * event names sees the string value, not the field name.
         */
        public static final String EVENT_BUS_CALLBACK_SINGLE_HEART_MEASURE = "event_bus_callback_single_heart_setting";
        public static final String EVENT_BUS_CALLBACK_SPECIFIC_HEART_SETTING = "event_bus_callback_specific_heart_setting";
        public static final String EVENT_BUS_CALLBACK_ALARM_SETTING = "event_bus_callback_alarm_setting";
        public static final String EVENT_BUS_BLUETOOTH_SERVICE_FOUND = "event_bus_bluetooth_service_found";

        public static final String EVENT_CHILDREN_SELECTED_CHILD = "event_children_selected_child";
        public static final String EVENT_CHILDREN_ADD_CHILD = "event_children_add_child";
        /**
         * The trailing underscore is part of the stored string, unlike every other event value
         * here.
         */
        public static final String HAS_NEW_REPORT_MESSAGE = "has_new_report_message_";
        public static final String EVENT_GET_PAIBAND_SN = "event_get_paiband_sn";
        public static final String EVENT_INDEX_SET_ITEM = "event_index_set_item";
    }

    /**
     * CACHE_DFU_ZIP_REFERENCE_ID is static but not final, so any code can reassign it and every
     * later read sees the new value.
     */
    public static class CacheKey {
        public static String CACHE_DFU_ZIP_REFERENCE_ID = "cache_dfu_zip_reference_id";
    }

    /**
     * Mixes unrelated values: "unactivated" and "active", the two type_ strings, and the media
     * values "image" and "h5"; only the type_ entries carry a prefix.
     */
    public static class TypeKey {
        public static final String TYPE_UNACTIVATED = "unactivated";//未激活
        public static final String TYPE_ACTIVE = "active";//已激活
        public static final String TYPE_HELP_LOGIN = "type_help_login";
        public static final String TYPE_CREATE_CHILD = "type_create_child";
        public static final String TYPE_MEDIA_TYPE_IMAGE = "image";
        public static final String TYPE_MEDIA_TYPE_H5 = "h5";
    }

    /**
     * 手环数据同步的结果
     */
    public static class SyncStatus {
        /**
         * 同步成功
         */
        public static final int SYNC_SUCCESS = 0;
        /**
         * 同步成功，但无数据
         */
        public static final int SYNC_SUCCESS_WITHOUT_DATA = 1;
        /**
         * 请求手环信息失败
         */
        public static final int SYNC_FAILED_REQUEST_PAIBAND_INFO = 2;
        /**
         * 与手环交互失败
         */
        public static final int SYNC_FAILED_INTERACT_PAIBAND = 3;
        /**
         * 上传数据到服务器失败
         */
        public static final int SYNC_FAILED_UPLOAD_DATA = 4;
        /**
         * 蓝牙已断开
         */
        public static final int SYNC_FAILED_BLUETOOTH_DISCONNECT = 5;
        /**
         * OTA进行中
         */
        public static final int SYNC_FAILED_OTA_AVAILABLE = 6;
        /**
         * 手机无蓝牙特性或蓝牙不可用
         */
        public static final int SYNC_FAILED_BLUETOOTH_DISABLE = 7;
    }

    /**
     * PAIBAND_SAFE_DISTANCE here is not final, unlike the ParamKey constant with the same string,
     * so reassigning it changes only this field.
     */
    public static class ReceiverAction {
        /**
         * 手环安全距离
         */
        public static String PAIBAND_SAFE_DISTANCE = "paiband_safe_distance";
    }
}
