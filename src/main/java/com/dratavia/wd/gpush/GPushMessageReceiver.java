/*
 * Handles each push broadcast whose "extra" string holds a JSON message, parsing it and then
 * running three passes in a fixed order. The legacy pass counts child ability changes in
 * preferences and, for a recent video call, logs in to IM and posts an incoming-call event. The
 * template pass handles "del" pushes by deleting the stored message and its shown notification.
 * For "add" pushes it renders the template, fetching and caching it first if it is absent, and
 * stores an unread message. The last pass either hands a single-sign message to the application or
 * shows a system notification whose tap is routed through WeiDuNotificationReceiver, and a static
 * map from push id to notification id links that notification to later deletions.
 */
package com.dratavia.wd.gpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavia.ptalk.imclient.BusProvider;
import com.dratavia.ptalk.imclient.OwnerInfo;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.TemplateDBManager;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.db.entity.TemplateDB;
import com.dratavia.wd.model.GPushMessageGoodsInfo;
import com.dratavia.wd.model.GPushMessageLocation;
import com.dratavia.wd.model.GPushMessageNew;
import com.dratavia.wd.model.GPushMessageTemplate;
import com.dratavia.wd.model.GpushMessageSingleSign;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.model.PayLoad;
import com.dratavia.wd.model.PhoneCallMessage;
import com.dratavia.wd.model.StoreTemplate;
import com.dratavia.wd.paibot.video.util.IMConnectionUtil;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.PreferencesHelper;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.model.http.callback.JSONObjectCallback;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NetworkLogUtil;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;

/**
 * Gpush信息接收器
 */
public class GPushMessageReceiver extends BroadcastReceiver {
    /**
     * Assigned at the start of each onReceive; the delete branch of checkTemplate and the
     * notification code both read it, so they must run after it is set.
     */
    private Context mContext;
    /**
     * 班级卡片
     */
    public static final String MESSAGECENTER = "messageCenter";
    /**
     * 评论
     */
    public static final String MESSAGECENTER_REPLY = "messageCenter_reply";
    /**
     * 表扬
     */
    public static final String MESSAGECENTER_PRAISE = "messageCenter_praise";
    /**
     * 提醒
     */
    public static final String MESSAGECENTER_REMIND = "messageCenter_remind";
    /**
     * 通知
     */
    public static final String MESSAGECENTER_NOTICE = "messageCenter_notice";
    /**
     * 新增修改儿童能力
     */
    public static final String GROWN_ABILITY_NOTICE = "grown_ability_notice";
    /**
     * 通知到我-设置-家长管理-请求家长权限
     */
    public static final String COMPANION_DOT = "companion_dot";
    /**
     * 通知到我-设置-家长管理-请求家长权限 Tabbar
     */
    public static final String COMPANION_TABBAR = "companion_tabbar";
    /**
     * 父母管理权限审批后，刷新充值显示小红点，通知首页tabbar
     */
    public static final String CHILD_PERMISSION_RESULT = "child_permission_result";
    /**
     * 跳转方式
     */
    public static final String PAYLOAD_ACTION_H5 = "h5";
    /**
     * These strings are compared with the lowercased location_type in WeiDuNotificationReceiver;
     * only "h5" and "local" have a branch there, so "open" leads to no activity being started.
     */
    public static final String PAYLOAD_ACTION_LOCAL = "local";
    public static final String PAYLOAD_ACTION_OPEN = "open";

    public static final String SERVICE_ID = "service_id";

    public static final String REPORT_MESSAGE_NOTICE = "report_message_notice";

    /**
     * 儿童能力操作
     */
    public static final String ACCOMPANY_ACTION_ADD = "add";
    public static final String ACCOMPANY_ACTION_DEL = "del";
    public static final String ACCOMPANY_ACTION_UPDATED = "updated";
    /**
     * Maps a template push id to the id its notification was shown with, so a later "del" push
     * with the same id can cancel it; a repeated push id overwrites the earlier entry, and being
     * static and in memory the map only holds entries made since the process started.
     */
    private static Map<Long, Integer> notifyIds = new HashMap<>();
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // The whole message arrives as one JSON string under the "extra" key; a missing or empty
        // string, or one fastjson fails to parse, leaves mess null and ends handling with nothing
        // else done.
        String json = intent.getStringExtra("extra");

        GPushMessageNew mess = null;
        if (!TextUtils.isEmpty(json)) {
            Logger.d("GPush", json);
            try {
                mess = JSONObject.parseObject(json, GPushMessageNew.class);
            }catch (Exception e){
                Logger.e("GPush", e);
            }
        }

        if (mess == null) {
            return;
        }

        // The three passes read the same parsed object and otherwise share only the static
        // notification-id map, so a failure to store the message does not stop the notification
        // from being shown.
        dealOldGPushMessage(context,mess);

        checkTemplate(mess.getTemplate_push());

        dealNewGPushMessage(mess);
    }

    private void dealNewGPushMessage(GPushMessageNew mess) {
        // When a single-sign block is present this method does nothing else, so such a push never
        // produces a notification or a syncData event.
        GpushMessageSingleSign singleSign = mess.getSingle_sign();
        if(singleSign != null) {
            // The application's singleSign is called only when the signing device id differs from
            // this device's id; a push signed by this same device is ignored.
            if(!GlobalApplication.app_device_id.equals(singleSign.getSign_device_id())) {
                GlobalApplication app = (GlobalApplication) GlobalApplication.getInstance();
                app.singleSign(singleSign.getMsg());
            }
        } else {
            if(mess.getAction()!=null){
                // Only an action of exactly "syncData" is forwarded, on the bracelet sync-success
                // tag; any other action is ignored and the notification below is still built.
                if(mess.getAction().equals("syncData")){
                    EventBusHelper.post(PaibandDataHandler.SYNC_SUCCESS,"syncData");
                }
            }
            //假如是通知栏消息，需要在通知栏显示
            PayLoad payLoad = mess.getAndroid_payload();
            MessageDetail message = null;

            // No notification is shown without an Android payload; the template is optional and
            // only decides whether a MessageDetail rides along in the tap intent, so without one
            // the tap receiver's local branch has nothing to route.
            if(payLoad != null && mContext != null) {
                GPushMessageTemplate template = mess.getTemplate_push();
                if(template != null) {
                    // Builds the same record shape that checkTemplate stores, but only in memory:
                    // it is never inserted, its template content is left empty and no admin id is
                    // set. It exists to fill the MessageDetail passed with the notification.
                    PushMessageDB messageDB = new PushMessageDB();
                    messageDB.setPush_id(template.getPush_id());
                    messageDB.setShow_location(template.getShow_location());
                    messageDB.setData_type(template.getData_type());
                    messageDB.setUid(template.getUid());
                    messageDB.setCid(template.getCid());
                    GPushMessageGoodsInfo info = template.getGoods_info();
                    if(info != null) {
                        messageDB.setGoods_appid(info.getGoods_appid());
                        messageDB.setGoods_id(info.getGoods_id());
                        messageDB.setGoods_name(info.getGoods_name());
                    }
                    GPushMessageLocation location = template.getLocation();
                    if(location != null) {
                        messageDB.setLocation_action(location.getLocation_action());
                        messageDB.setLocation_type(location.getLocation_type());
                    }
                    if (template.getCustom_params() != null) {
                        // Custom params are kept as a Gson-serialized JSON string;
                        // WeiDuNotificationReceiver hands this string to the reset-password page
                        // as jsonObjectStr.
                        String custom = new Gson().toJson(template.getCustom_params());
                        messageDB.setCustomParams(custom);
                    }
                    // Content is kept as a JSON string, or null when the template carries none.
                    messageDB.setTemplateParam(template.getContent() == null ? null : template.getContent().toJSONString());
                    messageDB.setTemplateContent("");

                    messageDB.setRelease_time(template.getRelease_time());

                    messageDB.setStatus("unread");
                    message = new MessageDetail();
                    message.copyValueFromPushMessageDB(messageDB);
                }

                // The payload extras, not the template location, decide the tap's route type in
                // WeiDuNotificationReceiver; the template's location action only picks the page
                // inside the local branch.
                GPushMessageLocation location = payLoad.getExtras();

                NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // Android 8 and later show a notification only on a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channel id "push" must match the one given to the builder below; creating a
                    // channel that already exists does not add a second one.
                    manager.createNotificationChannel(new NotificationChannel("push", mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "push");
                builder.setContentTitle(payLoad.getTitle())
                        .setContentText(payLoad.getSubtitle())
                        .setSmallIcon(R.drawable.app_icon)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setTicker(payLoad.getSubtitle());

                // An explicit broadcast to WeiDuNotificationReceiver, so a tap is routed there
                // rather than opening an activity directly; the two bundle keys below are the ones
                // that receiver reads back.
                Intent notificationIntent = new Intent(WeiDuNotificationReceiver.ACTION, null, mContext, WeiDuNotificationReceiver.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(WeiDuNotificationReceiver.KEY_PAY_LOAD_EXTRAS, location);
                bundle.putSerializable(WeiDuNotificationReceiver.KEY_MESSAGE_DETAIL_EXTRAS, message);
                notificationIntent.putExtras(bundle);

                // The request code is this receiver's identity hash. FLAG_UPDATE_CURRENT makes a
                // matching existing PendingIntent take these new extras, and FLAG_IMMUTABLE stops
                // the holder from altering them.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, this.hashCode(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                builder.setContentIntent(pendingIntent);

                // The same identity hash serves as the notification id, so a later notify with an
                // equal id replaces the shown notification instead of adding one; it is recorded
                // under the push id so a "del" push can cancel it.
                int notifyId = this.hashCode();
                if(mess.getTemplate_push() != null) {
                    long pushId = mess.getTemplate_push().getPush_id();
                    notifyIds.put(pushId, notifyId);
                }
                manager.notify(notifyId, builder.build());

            }

        }
    }

    /**
     * 处理老的GPush推送信息
     */
    private void dealOldGPushMessage(Context context,GPushMessageNew mess) {
        //处理儿童能力信息
        try {
            // The child ability notice is read as loose JSON; any exception, such as a field of
            // the wrong type, is printed and skipped so the video-call handling below still runs.
            JSONObject json = mess.getChild_ability_notice();
            if (json != null) {
                //被操作的儿童的uid
                String childUid = json.getString("child_id");
                JSONObject abilityData = json.getJSONObject("ability_data");
                if (abilityData != null && !abilityData.isEmpty()) {
                    // Each key of ability_data bumps a per-child, per-key counter in preferences
                    // by one; for example, a key seen twice before goes from 2 to 3.
                    for (String key : abilityData.keySet()) {
                        int num = PreferencesHelper.getChildAbilityLog(childUid, key);
                        num +=1;
                        PreferencesHelper.saveChildAbilityLog(childUid,key,num);
                    }
                }
                // Posted whenever the notice exists, even with empty ability data, carrying the
                // child uid.
                EventBusHelper.post(childUid, "grown_ability_notice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //处理视频通话信息
        //判断如果连接在线，发事件 唤起视频界面
        PhoneCallMessage mPhoneCallMessage = mess.getIos_payload();
        if (mPhoneCallMessage != null) {
            final PhoneCallMessage.PhoneCallData data = mPhoneCallMessage.getData();
            if (data != null) {
                long dt = data.getDt();
                // Despite its name this holds the current time in seconds, matching the seconds
                // value in dt.
                long currentMills = System.currentTimeMillis() / 1000;
                // Only calls sent less than 30 seconds ago are acted on: with dt 1000, a current
                // time of 1025 gives 25 and passes, while 1030 gives 30 and the call is dropped.
                if (currentMills - dt < 30) {
                    // The IM login runs first, and the incoming-call event is posted only if it
                    // reports true; login errors and completion are ignored.
                    IMConnectionUtil.get()
                                    .loginConnect(context)
                                    .subscribe(new Subscriber<Boolean>()
                                    {
                                        @Override
                                        public void onCompleted()
                                        {

                                        }

                                        @Override
                                        public void onError(final Throwable e)
                                        {

                                        }

                                        @Override
                                        public void onNext(final Boolean aBoolean)
                                        {
                                            if (aBoolean)
                                            {
                                                postPhoneCall(data);
                                            }
                                        }
                                    });
                }
            }
        }
    }

    private void postPhoneCall(PhoneCallMessage.PhoneCallData data) {
        // The current uid must be a decimal integer string, because Integer.parseInt throws
        // otherwise; the event carries it with the caller id, client type and room id to listeners
        // on the bus.
        OwnerInfo.VideoCallLandMessage mIncomingCall = new OwnerInfo.VideoCallLandMessage(Integer.parseInt(AccountHelper.getCurrentUid()), data.getFromid(), data.getClient_type(), data.getRoom_id());
        BusProvider.getInstance().post(mIncomingCall);
    }

    /**
     * 判断通知消息类型 : add：新增；del：删除
     */
    private void checkTemplate(final GPushMessageTemplate template) {
        if (null == template) {
            return;
        }
        // A "del" push, matched case-insensitively, removes the stored message by push id; the
        // deletion event and the notification cancel happen only when the delete reports success.
        if ("del".equalsIgnoreCase(template.getPush_type())) {
            Long pushId = template.getPush_id();
            MessageDBMangaer helper = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
            if (helper.deleteByKey(pushId)) {
                EventBusHelper.post(pushId, "event_message_deletef");
                if(notifyIds.containsKey(pushId)) {
                    // Uses the mContext set in onReceive; the id comes from the static map, so
                    // only notifications shown since this process started can be cancelled.
                    NotificationManager manager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(notifyIds.get(pushId));
                }
            }
        } else {
            // Any other push type needs a template id; without one nothing is stored.
            final String templateId = template.getTemplate_id();
            if (StringUtils.isEmpty((templateId))) {
                return;
            }
            // No scheduler is given, so the lookup runs on the calling thread. If the template is
            // already stored, onNext fires at once; otherwise getTemplate emits later from the
            // HTTP callback, after it has stored the fetched template.
            Observable.create(new Observable.OnSubscribe<GPushMessageTemplate>() {
                @Override
                public void call(Subscriber<? super GPushMessageTemplate> subscriber) {
                    TemplateDBManager templateDBManager = GlobalApplication.getDataBaseManager(TemplateDBManager.class);
                    boolean exist = templateDBManager.templateExist(templateId);
                    if (!exist) {
                        // 本地无此模板,从网络获取
                        getTemplate(template, subscriber);
                    } else {
                        subscriber.onNext(template);
                    }
                }
            }).subscribe(new Subscriber<GPushMessageTemplate>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Fetch failures land here and are only logged, so the message is not stored.
                    Logger.e(e.getMessage());
                }

                @Override
                public void onNext(GPushMessageTemplate template) {
                    try {
                        // Only "add" and "add_refresh_home" pushes are stored and other types are
                        // dropped here; the whole body is wrapped so that any exception is only
                        // logged and the message is not stored.
                        if ("add".equalsIgnoreCase(template.getPush_type()) || "add_refresh_home".equalsIgnoreCase(template.getPush_type())) {
                            TemplateDBManager templateDBManager = GlobalApplication.getDataBaseManager(TemplateDBManager.class);
                            TemplateDB templateDB = templateDBManager.queryTemplate(templateId);
                            String templateContent = templateDB.getTemplate_content();
                            JSONObject dataObj = template.getContent();

                            Logger.d("serviceMessageListNotice_Data:" + dataObj);
                            // Both a non-empty template body and content data are required;
                            // otherwise nothing is stored.
                            if (!StringUtils.isEmpty(templateContent) && dataObj != null) {
                                //替换属性
                                if (dataObj != null) {
                                    for (String key : dataObj.keySet()) {
                                        // Each content key fills its placeholder of the form
                                        // {{~key~}}: content {"name":"Tom"} turns "Hi {{~name~}}"
                                        // into "Hi Tom", and a null value becomes an empty string.
                                        // Placeholders with no matching key stay in the text.
                                        String origin = "{{~" + key + "~}}";
                                        if (templateContent.contains(origin)) {
                                            String value = dataObj.getString(key);
                                            templateContent = templateContent.replace(origin, value == null ? "" : value);
                                        }
                                    }
                                }
                                // The marker {{@&nbsp@}} is turned into a plain space only after
                                // all keys have been substituted.
                                templateContent = templateContent.replace("{{@&nbsp@}}", " ");//特殊空格处理

                                PushMessageDB messageDB = new PushMessageDB();
                                messageDB.setPush_id(template.getPush_id());
                                // Unlike the in-memory record built for notifications, the stored
                                // row records the current account uid and the rendered content.
                                messageDB.setAdmin_id(AccountHelper.getCurrentUid());
                                messageDB.setShow_location(template.getShow_location());
                                messageDB.setData_type(template.getData_type());
                                messageDB.setUid(template.getUid());
                                messageDB.setCid(template.getCid());
                                GPushMessageGoodsInfo info = template.getGoods_info();
                                if(info != null) {
                                    messageDB.setGoods_appid(info.getGoods_appid());
                                    messageDB.setGoods_id(info.getGoods_id());
                                    messageDB.setGoods_name(info.getGoods_name());
                                }
                                GPushMessageLocation location = template.getLocation();
                                if(location != null) {
                                    messageDB.setLocation_action(location.getLocation_action());
                                    messageDB.setLocation_type(location.getLocation_type());
                                }

                                if (template.getCustom_params() != null) {
                                    String custom = new Gson().toJson(template.getCustom_params());
                                    messageDB.setCustomParams(custom);
                                }

                                messageDB.setTemplateParam(dataObj.toJSONString());
                                messageDB.setTemplateContent(templateContent);

                                messageDB.setRelease_time(template.getRelease_time());

                                messageDB.setStatus("unread");

                                MessageDBMangaer helper = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
                                helper.insert(messageDB);

                                //是否在"我的消息"显示
                                if (template.getShow_location() == 2 || template.getShow_location() == 3) {
                                    // Show location 2 or 3 signals the message list with two
                                    // events; values other than 1, 2 and 3 only store the row.
                                    EventBusHelper.post(new String("hasNewMsg"), "EVENT_HAS_NEW_MSG");
                                    EventBusHelper.post(messageDB, "event_new_message_arrive");
                                }
                                // Show location 1 sets a new-report flag in preferences keyed by
                                // the child id and posts the report event with the stored record.
                                if (template.getShow_location() == 1) {// 是否在"成长报告"—我的通知显示
                                    PreferenceUtils.save("has_new_report_message_" + template.getCid(), true);
                                    EventBusHelper.post(messageDB, REPORT_MESSAGE_NOTICE);
                                }
                                //判断是否儿童能力更新到首页
                                if ("local".equalsIgnoreCase(messageDB.getLocation_type()) && "action_11".equalsIgnoreCase(messageDB.getLocation_action())) {
                                    EventBusHelper.post(messageDB.getCid(), GROWN_ABILITY_NOTICE);
                                }
                                //父母管理权限审批后，刷新充值显示小红点，通知Tabbar
                                if ("add_refresh_home".equalsIgnoreCase(template.getPush_type())) {
                                    EventBusHelper.post(template.getCid(), CHILD_PERMISSION_RESULT);
                                }
                            }
                        }
                    }catch (Exception e){
                        Logger.d(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Requests the template by id asynchronously, stores the response through TemplateDBManager,
     * then emits the original pushed template so the caller renders it against the now-stored
     * body.
     */
    private void getTemplate(final GPushMessageTemplate template, final Subscriber subscriber) {
        String templateId = template.getTemplate_id();
        Request request = PTWDRequestHelper.start()
                .addParam("template_id", templateId)
                .build(1, BaseApi.Url.URL_GET_TEMPLATE_INFO);
        NetworkLogUtil.addLog(request);
        GlobalApplication.getOkHttpClient().newCall(request).enqueue(new JSONObjectCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                // A null result emits nothing at all, so the subscriber gets neither a value nor
                // an error.
                if (result != null) {
                    try {
                        // Before mapping, the whole response text is rewritten so that font-size,
                        // font-weight and the key color become fontSize, fontWeight and fontColor,
                        // including escaped JSON held inside strings; any value containing those
                        // sequences is rewritten too.
                        result = JSON.parseObject(result.toJSONString().replace("font-size", "fontSize").replace("font-weight", "fontWeight").replace("\"color\"", "\"fontColor\"").replace("\\\"color\\\"", "\\\"fontColor\\\""));
                        JSONObject dataObj = result.getJSONObject("data");
                        if(dataObj != null) {
                            StoreTemplate storeTemplate = JSONObject.toJavaObject(dataObj, StoreTemplate.class);
                            if(storeTemplate != null) {
                                TemplateDBManager templateDBManager = GlobalApplication.getDataBaseManager(TemplateDBManager.class);

                                templateDBManager.insertObject(storeTemplate);
                                subscriber.onNext(template);
                            } else {
                                // Both a missing data object and a null mapping are reported to
                                // onError as a bare NullPointerException.
                                subscriber.onError(new NullPointerException());
                            }
                        } else {
                            subscriber.onError(new NullPointerException());
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }

            // Cached responses are ignored, so only a live response can store the template.
            @Override
            public void onCacheSuccess(String url, JSONObject result) {

            }

            @Override
            public void onFailure(String url, int statusCode, String msg) {
                // The error message joins code and text; for example, status 500 with "Server
                // Error" becomes "500: Server Error".
                subscriber.onError(new Exception(statusCode + ": " + msg));
            }
        });
    }
}
