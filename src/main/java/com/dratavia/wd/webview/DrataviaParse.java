/*
 * Connects a web page to the native app. JavaScript requests arrive as URLs: one path segment
 * names an action and a JSON payload follows it. parseUrl(Activity, ...) sends each request to
 * Bluetooth, notification, picker, signing or profile-upload work. Each request's "_request_id" is
 * stored per action so that the reply, built by JsBridgeDataUtil, can echo it. Replies are posted
 * as Handler messages through a weakly held handler that parseUrl replaces on every call, so a
 * reply can only go out after that call. Bluetooth-sync and height/weight uploads run under Rx
 * timers that report failure if no answer arrives in time, and all of this state is static and
 * shared by every page.
 */
package com.dratavia.wd.webview;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.SleepTraceTimeCallbackBean;
import com.dratavia.wd.bracelet.util.JsBridgeDataUtil;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.db.entity.PaibandDB;
import com.dratavia.wd.model.PicClickResult;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.start.browse.PictrueBrowseActivity;
import com.dratavia.wd.util.QRCodeUtils;
import com.sunnybear.library.CustomWheelPicker;
import com.sunnybear.library.util.NotificationUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.view.picker.popup.ConfirmPopup;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Web协议
 */
public class DrataviaParse {
    private static String TAG = DrataviaParse.class.getName();
    /**
     * Two-minute timeout of the running bluetooth-sync. answerSync cancels it, and a sync reply is
     * still owed only while it is subscribed.
     */
    private static Subscription syncDataSubscription;
    /**
     * Three-minute timeout of the latest height or weight upload. updateChildrenInfo captures it
     * so the server answer can cancel it.
     */
    private static Subscription syncHeightWeightSubscription;



    /**
     * Action names matched against the fourth slash-separated URL segment in parseUrl(Activity,
     * ...). They also label the replies sent back.
     */
    private static class PaibandType {
        //关闭webview页面
        public static final String CLOSE = "close";
        //保存图片
        public static final String PIC_SAVE = "save-pic";
        //蓝牙状态设置和蓝牙状态查询
        public static final String BLUETOOTH_STATUS="bluetooth-status";
        //蓝牙打开请求
        public static final String BLUETOOTH_OPEN="bluetooth-open";
        //蓝牙数据读取和写入，bluetooth-connect，bluetooth-sync
        public static final String BLUETOOTH_CONNECT="bluetooth-connect";
        public static final String BLUETOOTH_SYNC="bluetooth-sync";
        //测量心率
        public static final String HEARTRATE_DETERMINE="heartrate-determine";
        public static final String RE_AWAKEN="re-awaken";
        //选择器
        public static final String SELECTOR="selector";
        //通知状态设置和查询
        public static final String NOTIFICATION_STATUS="notification-status";

        /**
         * Opens the system notification settings with OPEN_NOTIFICATION_REQUEST_CODE.
         */
        public static final String NOTIFICATION_OPEN="notification-open";

        //对接获取设备信息（二维码生成）：
        public static final String SYSTEM_INFO="system-info";

        //OTA升级请求
        public static final String OTA_UPDATE="ota-update";

        //加密
        public static final String ENCRYPT_SIGN="encrypt-sign";

        //蓝牙断开连接
        public static final String BLUETOOTH_DISCONNECT="bluetooth-disconnect";

        //同步身高体重
        public static final String UPDATE_HEIGHT="update-height";
        public static final String UPDATE_WEIGHT="update-weight";

        //是否处于安全距离以内
        public static final String SAFE_DISTANCE="out-safeDistance";
    }
    //其他web协议


    private static String CHARSET_UTF_8 = "UTF-8";//网站传递过来的是UTF-8的url
    public static String WEB_VIEW_BACK = "webViewBack";//后退上一页面
    public static String OPEN_WEBVIEW = "openWebView";//打开webView
    public static String VIEW_PIC = "viewPics";//查看大图
    public static String PAGE_SETTING = "pageSetting";//界面设置
    public static String OPEN_ACC_NO = "openAccNo";
    public static String OPEN_ORIGINAL_ARTICLE = "openOriginalArticle";//打开原创文章详情
    //同步主题的更新
    public final static String CLOCK = "clock";//闹铃
    public final static String HEART_CLOCK = "heart_clock";
    public final static String GROW = "grow";
    /**
     * syncType, dataType, paibandSN and cid hold the values of the last request that set them.
     * Later replies and listener callbacks read them instead of receiving them as arguments.
     */
    private static String syncType;
    private static String dataType;
    private static String paibandSN;//处理回调信息时用到
    private static int cid;

    private static int connectType;//蓝牙连接源类型，webview蓝牙连接和app蓝牙连接

    /**
     * Request codes passed when opening the Bluetooth and notification settings screens.
     */
    public static final int OPEN_BLUETOOTH_REQUEST_CODE=1;
    public static final int OPEN_NOTIFICATION_REQUEST_CODE=2;

    /**
     * Values for Message.what. NORMAL carries a JavaScript reply string in obj, CLOSE_PAGE is
     * empty, BMP carries the QR bitmap, and NOTIFICATION is an empty message posted on link loss
     * while safe-distance is on.
     */
    public static int JS_2_NATIVE_NORMAL=1001;
    public static int JS_2_NATIVE_CLOSE_PAGE=1002;
    public static int JS_2_NATIVE_TIP_MSG=1003;
    public static int JS_2_NATIVE_BMP=1004;
    public static int JS_2_NATIVE_NOTIFICATION=1005;

    /**
     * Holds one request id per action name. A second request for the same action before its reply
     * overwrites the id, and the reply then carries the newer id.
     */
    private static Map<String,String> requestIds=new HashMap<>();


    /**
     * Opens native screens for links from a page. Returns true when the scheme is handled;
     * page-setting is accepted with no action. Returns false for an unknown scheme, or after
     * printing the stack trace when fastjson or URL decoding fails.
     */
    public static boolean parseUrl(Context context, String scheme, JSONObject jsonObj) {
        //判断当前的Scheme是否是跳转原生页面的网址
        try {
            if (OPEN_WEBVIEW.equals(scheme)) {
                String title = jsonObj.getString("title");
                // The page sends the target address URL-encoded in UTF-8, so it is decoded before
                // the activity is started.
                String jumpUrl = URLDecoder.decode(jsonObj.getString("url"), CHARSET_UTF_8);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", jumpUrl);
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }else if (OPEN_ORIGINAL_ARTICLE.equals(scheme)) {//点击原创文章的解析
                String title = jsonObj.getString("title");
                String jumpUrl = URLDecoder.decode(jsonObj.getString("url"), CHARSET_UTF_8);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", jumpUrl);
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }else if (VIEW_PIC.equals(scheme)) {//点击图片查看图片浏览页面
                // Re-serializes the payload and binds it to PicClickResult so that the whole
                // object can go into the Bundle as a Serializable.
                PicClickResult picClickResult = JSONObject.parseObject(jsonObj.toJSONString(), PicClickResult.class);//解析
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_url", picClickResult);
                Intent intent = new Intent(context, PictrueBrowseActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            } else if (PAGE_SETTING.equals(scheme)) {//界面设置
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Main bridge dispatcher. A URL with fewer than four slash-separated parts, or one without
     * '{', throws from the helpers below. An unknown action matches no case and does nothing.
     */
    public static void parseUrl(Activity activity, String url, Handler handler) throws Exception {
        // The handler is replaced on every request, so replies to earlier requests are delivered
        // to the newest page's handler.
        jsHandlerRefrence=new WeakReference<Handler>(handler);
        String jsType=getJsTypeFromUrl(url);
        JSONObject data=getDataFromUrl(url);
        switch (jsType){
            case PaibandType.CLOSE:
                handler.sendEmptyMessage(JS_2_NATIVE_CLOSE_PAGE);
                break;
            case PaibandType.BLUETOOTH_STATUS:
                paibandSN=data.getString("device_id");
                requestIds.put(PaibandType.BLUETOOTH_STATUS,data.getString("_request_id"));
                // Status codes are 0 (adapter off), 1 (connected) and 3 (not connected). For
                // example, with the adapter on but no link, status stays 3.
                int status=3;
                if(!BluetoothFuncManager.getInstance().isBluetoothEnable()){
                    status=0;
                }else{
                    if(BluetoothFuncManager.getInstance().isConnected()){
                        status=1;
                    }
                }
                sendBluetoothStatusCallback2Js(status);
                break;
            case PaibandType.BLUETOOTH_OPEN:
                requestIds.put(PaibandType.BLUETOOTH_OPEN,data.getString("_request_id"));
                // Opens the settings screen only when the adapter is off. This case sends no reply
                // itself.
                if(!BluetoothFuncManager.getInstance().isBluetoothEnable()){
                    BluetoothFuncManager.getInstance().openBluetoothSetting(activity,OPEN_BLUETOOTH_REQUEST_CODE);
                }
                break;
            case PaibandType.BLUETOOTH_CONNECT:
                requestIds.put(PaibandType.BLUETOOTH_CONNECT,data.getString("_request_id"));
                connectType=0;
                connectPaiband(activity);
                break;
            case PaibandType.BLUETOOTH_SYNC:
                requestIds.put(PaibandType.BLUETOOTH_SYNC,data.getString("_request_id"));
                // The device, cid, sync type and data type are stored before syncDataWithPaiband
                // runs, because it and the listener callbacks read them from the static fields.
                // syncDataWithPaiband calls syncType.equals, so a request without sync_type throws
                // there.
                JSONObject subJson=data.getJSONObject("data");
                paibandSN=(String)data.get("device_id");
                cid=data.getIntValue("cid");
                syncType=(String)data.get("sync_type");
                dataType=(String)data.get("data_type");
                syncDataWithPaiband(subJson);
                break;
            case PaibandType.HEARTRATE_DETERMINE:
                requestIds.put(PaibandType.HEARTRATE_DETERMINE,data.getString("_request_id"));
                // The measured value comes back asynchronously through the listener's
                // onSingleHeartDataGet.
                BluetoothFuncManager.getInstance().getSingleHeartData();
                break;
            case PaibandType.SELECTOR:
                //相关参数
                requestIds.put(PaibandType.SELECTOR,data.getString("_request_id"));
                // The title arrives URL-encoded. The reply is sent later, when the picker is
                // confirmed or cancelled.
                String title= URLDecoder.decode(data.getString("title"),CHARSET_UTF_8);
                JSONArray items=data.getJSONArray("values");
                JSONArray defaultValues=data.getJSONArray("default_values");
                JsBridgeDataUtil.analysisDefaultValues(defaultValues);
                showSelector(activity,title,items,defaultValues);
                break;
            case PaibandType.NOTIFICATION_STATUS:
                requestIds.put(PaibandType.NOTIFICATION_STATUS,data.getString("_request_id"));
                sendNotificationStatus2Js(NotificationUtils.isNotificationEnabled(activity   ));
                break;
            case PaibandType.NOTIFICATION_OPEN:
                requestIds.put(PaibandType.NOTIFICATION_OPEN,data.getString("_request_id"));
                inNotificationSettingPage(activity);
                break;
            case PaibandType.SYSTEM_INFO:
                requestIds.put(PaibandType.SYSTEM_INFO,data.getString("_request_id"));
                // A QR image of the device code is produced only when BluetoothFuncManager reports
                // an OTA failure. Otherwise this request gets no reply.
                if(BluetoothFuncManager.getInstance().isOTAFail()){
                    sendPaibandInfoCallback2Js();
                }
                break;
            case PaibandType.OTA_UPDATE:
                requestIds.put(PaibandType.OTA_UPDATE,data.getString("_request_id"));
                paibandSN=data.getString("device_id");
                data.getString("ota_version");
                data.getJSONArray("ota_pack_urls");
                break;
            case PaibandType.ENCRYPT_SIGN:
                requestIds.put(PaibandType.ENCRYPT_SIGN,data.getString("_request_id"));
                // Each entry of encrypt_data is read as a string into a flat map. The map is
                // signed with AccountApi.SECRETKEY through StringUtils.generateSign, and the
                // signature goes back to the page.
                JSONObject temp=data.getJSONObject("encrypt_data");
                Map<String,String> param=new HashMap<>();
                Set<String> keys=temp.keySet();
                for(String key:keys){
                    param.put(key,temp.getString(key));
                }
                sendEncryptCallback2Js(StringUtils.generateSign(param,AccountApi.SECRETKEY));
                break;
            case PaibandType.BLUETOOTH_DISCONNECT:
                requestIds.put(PaibandType.BLUETOOTH_DISCONNECT,data.getString("_request_id"));
                // Clearing the flag first means the state-0 event caused by this disconnect takes
                // the plain status path in bluetoothConnectStatusChange instead of posting a
                // notification message.
                isSafeDistanceEnable=false;
                BluetoothFuncManager.getInstance().disconnect();
                // Status 0 is replied at once, without waiting for the link to drop.
                sendBluetoothDeviceDisconnectCallback2Js(0);
                break;
            case PaibandType.UPDATE_HEIGHT:
                requestIds.put(PaibandType.UPDATE_HEIGHT,data.getString("_request_id"));
                // The timer must be assigned before updateChildrenInfo runs, because that method
                // captures this field. If three minutes pass first, the page gets status 1.
                syncHeightWeightSubscription = Observable.timer(3, TimeUnit.MINUTES).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        sendSyncHeightCallback2Js(1);
                    }
                });
                cid=data.getInteger("cid");
                int height=data.getInteger("height");
                // Weight is passed as 0. updateChildrenInfo uses height > 0 to choose the reply,
                // so for example height 120 produces a height reply.
                updateChildrenInfo(cid,0,height);
                break;
            case PaibandType.UPDATE_WEIGHT:
                requestIds.put(PaibandType.UPDATE_WEIGHT,data.getString("_request_id"));
                syncHeightWeightSubscription = Observable.timer(3, TimeUnit.MINUTES).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        sendSyncWeightCallback2Js(1);
                    }
                });
                cid=data.getInteger("cid");
                int weight=data.getInteger("weight");
                updateChildrenInfo(cid,weight,0);
                break;
            case PaibandType.SAFE_DISTANCE:
                requestIds.put(PaibandType.SAFE_DISTANCE,data.getString("_request_id"));
                // Safe-distance is on only when btnstatus is exactly "true". Any other text turns
                // it off.
                isSafeDistanceEnable=data.getString("btnstatus").equals("true");
                break;
        }
    }

    /**
     * Uploads the child's weight or height (cid sent as a string). It holds the timer in a final
     * local so the server answer cancels the timer started for this request, even if a newer
     * request replaces the static field. An error code of 0 replies status 0; any other code
     * replies 1.
     */
    private static void updateChildrenInfo(int cid, int weight, int height){
        final Subscription timer=syncHeightWeightSubscription;
        PaibandDataHandler.uploadChildInfo2Server(""+cid, weight, height, new Action1<CommonBindResponse>() {
            @Override
            public void call(CommonBindResponse commonBindResponse) {
                int errCode=commonBindResponse.getError_code();
                timer.unsubscribe();
                if(errCode==0){
                    //上传成功
                    if(height>0){
                        sendSyncHeightCallback2Js(0);
                    }else{
                        sendSyncWeightCallback2Js(0);
                    }
                }else{
                    if(height>0){
                        sendSyncHeightCallback2Js(1);
                    }else{
                        sendSyncWeightCallback2Js(1);
                    }
                }
            }
        });
    }

    /**
     * Places the device code unencoded into a fixed address as the SN query parameter. The first
     * address built is returned and becomes the QR content.
     */
    public static String generateQRUrl(String deviceCode){
        String QRUrl="http://m.vendor.example/weidu?SN=" + deviceCode + "&type=ptdevice";
        String vvv="http://store.vendor.example/ad/13?SN=" + deviceCode + "&type=ptdevice";
        return QRUrl;
    }

    /**
     * Weight reply: status 0 means the upload succeeded, 1 means it failed or timed out.
     */
    private static void sendSyncWeightCallback2Js(int status) {
        String jsStr= JsBridgeDataUtil.generateNative2JsSyncUserInfoCallback(PaibandType.UPDATE_WEIGHT,requestIds.get(PaibandType.UPDATE_WEIGHT),status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    private static void sendSyncHeightCallback2Js(int status) {
        String jsStr= JsBridgeDataUtil.generateNative2JsSyncUserInfoCallback(PaibandType.UPDATE_HEIGHT,requestIds.get(PaibandType.UPDATE_HEIGHT),status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    /**
     * Reports the disconnect with the last stored device id.
     */
    private static void sendBluetoothDeviceDisconnectCallback2Js(int status) {
        String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_DISCONNECT,requestIds.get(PaibandType.BLUETOOTH_DISCONNECT),paibandSN,status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    private static void sendEncryptCallback2Js(String sign) {
        String jsStr=JsBridgeDataUtil.generateNative2JsEncryptCallback(PaibandType.ENCRYPT_SIGN,requestIds.get(PaibandType.ENCRYPT_SIGN),sign);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    //生成二维码，并且生成消息发送给主页面
    private static void sendPaibandInfoCallback2Js() {
        // Encodes the last stored paibandSN as a QR bitmap and posts it as JS_2_NATIVE_BMP.
        // system-info does not set paibandSN, so an earlier request must have set it.
        Bitmap qrBitmap=QRCodeUtils.createQRCode(generateQRUrl(paibandSN));
        if(jsHandlerRefrence.get()!=null){
            Message msg=jsHandlerRefrence.get().obtainMessage();
            msg.what=JS_2_NATIVE_BMP;
            msg.obj=qrBitmap;
            jsHandlerRefrence.get().sendMessage(msg);
        }
    }

    private static void inNotificationSettingPage(Activity activity) {
        NotificationUtils.inNotificationSettingPage(activity,OPEN_NOTIFICATION_REQUEST_CODE);
    }

    /**
     * Sends whether the app's notifications are enabled, tagged with the notification-status
     * request id.
     */
    private static void sendNotificationStatus2Js(boolean notificationEnabled) {
        String jsStr= JsBridgeDataUtil.generateNative2JsNotificationStatusCallback(PaibandType.NOTIFICATION_STATUS,requestIds.get(PaibandType.NOTIFICATION_STATUS),notificationEnabled);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    /**
     * Turns the item arrays into wheel columns and preselects the default values. Both save and
     * cancel reply with the picker's current text, plus a flag that tells them apart.
     */
    private static void showSelector(Activity activity, String title, JSONArray items,JSONArray defaultValues){
        List<List<String>> selectDatas=JsBridgeDataUtil.analysisItems(items);
        List<String> defaultValuesList=JsBridgeDataUtil.analysisDefaultValues(defaultValues);
        final CustomWheelPicker picker = new CustomWheelPicker(activity,selectDatas,defaultValuesList,title);
        picker.setCancelText("取消");
        picker.setSubmitText("保存");
        picker.setOnConfirmListener(new ConfirmPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                sendSelectorCallback2Js(picker.getSelectedText(),true);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                sendSelectorCallback2Js(picker.getSelectedText(),false);
            }
        });
        picker.setTextColor(R.color.text_color_black);
        picker.show();
    }

    private static void sendSelectorCallback2Js(String selected,boolean isConfirm){
        String jsStr= JsBridgeDataUtil.generateNative2JsSelectorChooseCallback(PaibandType.SELECTOR,requestIds.get(PaibandType.SELECTOR),selected,isConfirm);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }


    //driver data sync
    private static void syncDataWithPaiband(JSONObject subJson){
        // Only the newest sync may time out. The previous timer is cancelled before a new one
        // starts, and when it fires it reports failure.
        if(syncDataSubscription!=null){
            syncDataSubscription.unsubscribe();
        }
        syncDataSubscription=Observable.timer(2, TimeUnit.MINUTES).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                sendSyncCallback2Js(false);
            }
        });
        // Emptying the queue first means isTasksFinished in answerSync refers only to this sync's
        // commands.
        BluetoothFuncManager.getInstance().clearTasks();//只发送本次同步的命令
        // A sync type other than "write" or "read" queues nothing, so the page hears back only
        // when the two-minute timer reports failure.
        if(syncType.equals("write")){
            //call write command
            deserializeJsonWriteCommand(subJson);
        }else if(syncType.equals("read")){
            //call read command
            deserializeJsonReadCommand();
        }
    }

    //读取同步命令
    private static void deserializeJsonReadCommand() {
        // A null data type reads everything. A known category reads its data and then queues a
        // command to clear that cache on the device. An unknown category queues nothing, but
        // startTask still runs.
        if(dataType==null){
            BluetoothFuncManager.getInstance().readDataFromPaiband();
        }else{
            switch (dataType){
                case "motion":
                    BluetoothFuncManager.getInstance().getMotionData();
                    BluetoothFuncManager.getInstance().sendClearMotionDataCacheInDevice();
                    break;
                case "sleep":
                    BluetoothFuncManager.getInstance().getSleepData();
                    BluetoothFuncManager.getInstance().sendClearSleepDataCacheInDevice();
                    break;
                case "heart":
                    BluetoothFuncManager.getInstance().getSpecificHeartData();
                    BluetoothFuncManager.getInstance().sendClearHeartDataCacheInDevice();
                    break;
                case "friend":
                    BluetoothFuncManager.getInstance().getFriendData();
                    BluetoothFuncManager.getInstance().sendClearFriendDataCacheInDevice();
                    break;

            }
        }
        // Runs the queued commands. Their results come back through onDataReadSuccess and
        // onCommandSuccessCallback, which both call answerSync.
        BluetoothFuncManager.getInstance().startTask();
    }

    private static void deserializeJsonWriteCommand(JSONObject data) {
        // The result map is read under the keys "clock", "clock_list", "nickname", "weight" and
        // "height".
        Map<String,Object> deserializeResult=JsBridgeDataUtil.deserializePaibandSyncJson(data);
        if(dataType==null){
            //writeData2Paiband takes Pair(binary repeat, category 1-5); the page gives Pair(type, repeat)
            Map<String,Pair<String,Integer>> alarms=new HashMap<>();
            for(Map.Entry<String,Pair<String,Integer>> e:((Map<String,Pair<String,Integer>>)deserializeResult.get("clock")).entrySet()){
                // Converts each alarm. For example, ("study", 5) becomes ("101", 2): the repeat
                // value is turned into binary text, and the type becomes its 1-based position in
                // the list. A type not in the list gives indexOf -1, so category 0.
                alarms.put(e.getKey(),new Pair<>(Integer.toBinaryString(e.getValue().second),Arrays.asList("getup","study","motion","sleep","other").indexOf(e.getValue().first)+1));
            }
            //request sleep trace time, then write all data
            PaibandDataHandler.requestSleepTraceTime(paibandSN, new Action1<SleepTraceTimeCallbackBean>() {
                @Override
                public void call(SleepTraceTimeCallbackBean sleepTraceTimeCallbackBean) {
                    if(sleepTraceTimeCallbackBean.getHttp_code()==200){
                        BluetoothFuncManager.getInstance().writeData2Paiband((String)deserializeResult.get("nickname"),(Integer)deserializeResult.get("weight"),(Integer)deserializeResult.get("height"),
                                (List)sleepTraceTimeCallbackBean.getData(),alarms,(List<String>)deserializeResult.get("clock_list"));
                        BluetoothFuncManager.getInstance().startTask();
                    }else{
                        answerSync(false);
                    }
                }
            });
        }else{
            switch (dataType){
                case GROW:
                    BluetoothFuncManager.getInstance().synchronizeParam((String)deserializeResult.get("nickname"),(Integer)deserializeResult.get("weight"),(Integer)deserializeResult.get("height"));
                    break;
                case CLOCK:
                    Map<String,Pair<String,Integer>> tempAlarms=(Map<String,Pair<String,Integer>>)deserializeResult.get("clock");
                    // All alarms are deleted before the new ones are added, so an empty or missing
                    // clock map leaves the device with no alarms. The break then still reaches
                    // startTask.
                    BluetoothFuncManager.getInstance().deleteAllAlarm();//先删除所有的
                    if(tempAlarms==null||tempAlarms.size()==0){
                        break;
                    }
                    Set<String> alarmTime=tempAlarms.keySet();
                    for(String key:alarmTime){
                        Pair<String,Integer> pair=tempAlarms.get(key);
                        String type=pair.first;
                        int repeat=pair.second;
                        BluetoothFuncManager.getInstance().alarmSetting(key,type,repeat);
                    }
                    break;
                case HEART_CLOCK:
                    List<String> tempHearts=(List<String>)deserializeResult.get("clock_list");
                    if(tempHearts==null||tempHearts.size()==0){
                        // An empty list returns before the old heart schedule is deleted and
                        // before startTask. The queue was cleared in syncDataWithPaiband, so the
                        // sync ends only when the timer reports failure.
                        return;
                    }
                    BluetoothFuncManager.getInstance().deleteAllSpecificTimeHeartMeasure();
                    for(String key:tempHearts){
                        BluetoothFuncManager.getInstance().addSpecificTimeHeartMeasure(key);
                    }
                    break;
            }
            BluetoothFuncManager.getInstance().startTask();
        }
    }

    //本次同步的命令全部完成或有命令失败时回调web
    private static void answerSync(boolean isSuccess){
        // Replies only while a sync timer is still active. A failure answers at once; a success
        // answers only once every queued task has finished. For example, with three queued
        // commands the first two successes are ignored. Cancelling the timer here makes later
        // callbacks no-ops.
        if(syncDataSubscription!=null&&!syncDataSubscription.isUnsubscribed()&&(!isSuccess||BluetoothFuncManager.getInstance().isTasksFinished())){
            syncDataSubscription.unsubscribe();
            sendSyncCallback2Js(isSuccess);
        }
    }

    //发送同步数据的回调
    private static void sendSyncCallback2Js(boolean isSuccess){
        // The reply echoes the device, cid, sync type and data type stored from the request.
        String jsStr= JsBridgeDataUtil.generateNative2JsSyncCallback(PaibandType.BLUETOOTH_SYNC,requestIds.get(PaibandType.BLUETOOTH_SYNC),paibandSN,cid,syncType,dataType,isSuccess);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    //触发扫描设备，然后结合MAC地址连接设备
    private static void connectPaiband(Activity activity){
        // First reports status 2 (connecting) with no request id. It then looks up the MAC address
        // for paibandSN, which bluetooth-connect does not set, so an earlier request must have set
        // it. A lookup error reports status 3; otherwise the connection result arrives through
        // bluetoothListener.
        String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,null,paibandSN,2);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
        //查询派班MAC地址
        PaibandDataHandler.requestPaibandInfo(paibandSN, callback -> {
            if(callback.getErro_code()==0){
                String mac=callback.getInfo().getMac();
                BluetoothFuncManager.getInstance().connectSpecificDevice(activity,mac,bluetoothListener);
            }else{
                sendBluetoothConnectCallback2Js(3);//派班连接失败
            }
        });
    }

    /**
     * Used on link loss while the adapter is on and safe-distance is enabled. It asks the page's
     * handler to raise a notification prompt and then sends the status.
     */
    private static void  openNotificationAndSendCallback2Js(int status){
        if(jsHandlerRefrence.get()!=null){
            jsHandlerRefrence.get().sendEmptyMessage(JS_2_NATIVE_NOTIFICATION);//打开通知弹框
        }
        String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,null,paibandSN,status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    //发送心率测量的回调
    private static void sendSingleHeartMeasureCallback2Js(Integer result,String paibandSN,int cid,int status){
        String jsStr=JsBridgeDataUtil.generateNative2JsSingleHeartMeasureCallback(PaibandType.HEARTRATE_DETERMINE,requestIds.get(PaibandType.HEARTRATE_DETERMINE),
                paibandSN,cid,result,status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    //发送搜索蓝牙设备的回调//状态值（0：蓝牙断开，1：已连接，2：连接中，3：未连接）
    private static void sendBluetoothConnectCallback2Js(int status){
        String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,null,paibandSN,status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }

    //发送蓝牙状态回调
    private static void sendBluetoothStatusCallback2Js(int status){
        String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,requestIds.get(PaibandType.BLUETOOTH_STATUS),paibandSN,status);
        generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
    }


    /**
     * Posts the reply string as obj with the given tag as what. Replies are dropped once the
     * handler has been collected, and no request has set the reference before the first
     * parseUrl(Activity, ...) call.
     */
    private static void generateCallback2Js(int tag,String data){
        if(jsHandlerRefrence.get()!=null){
            Message message=jsHandlerRefrence.get().obtainMessage(tag);
            message.obj=data;
            jsHandlerRefrence.get().sendMessage(message);
        }
    }


    /**
     * Set by out-safeDistance and cleared by bluetooth-disconnect. It decides whether a lost link
     * also posts JS_2_NATIVE_NOTIFICATION.
     */
    private static boolean isSafeDistanceEnable;

    //设置蓝牙设备状态监听器
    private static BluetoothFuncManager.BluetoothListener bluetoothListener=new BluetoothFuncManager.BluetoothListener(){
        private PaibandDB painband;

        //服务发现
        @Override
        public void onServiceDiscovered() {
            // Service discovery is reported to the page as connected (status 1).
            String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,null,paibandSN,1);
            generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
        }

        //未搜索到设备时通知web未连接
        @Override
        public void bluetoothDeviceFindResult(BluetoothDevice device) {
            // A null device means the scan found nothing, which is reported as not connected
            // (status 3).
            if(device==null){
                String jsStr=JsBridgeDataUtil.generateNative2JsBluetoothStatusCallback(PaibandType.BLUETOOTH_STATUS,null,paibandSN,3);
                generateCallback2Js(JS_2_NATIVE_NORMAL,jsStr);
            }
        }

        @Override
        public void bluetoothConnectStatusChange(int state) {
            //连接断开
            if(state==0){
                if(BluetoothFuncManager.getInstance().isBluetoothEnable()&&isSafeDistanceEnable){
                    openNotificationAndSendCallback2Js(3);
                }else{
                    sendBluetoothConnectCallback2Js(3);
                }
            }
        }

        @Override
        public void onDataReadSuccess(PaibandDB battery) {
            // A non-null read result counts as success, and null as failure, for the current sync.
            answerSync(battery!=null);
        }
        //读取到心率测量值：254为测量失败，255不回传
        @Override
        public void onSingleHeartDataGet(Integer result) {
            // 254 marks a failed measurement and 255 sends nothing. Any other value is sent as a
            // successful reading.
            if(result==254) {
                sendSingleHeartMeasureCallback2Js(result,paibandSN,cid,1);
            }else if(result!=255){
                sendSingleHeartMeasureCallback2Js(result,paibandSN,cid,0);
            }
        }
        @Override
        public void onCommandSuccessCallback(String command, boolean isSuccess, Object result) {
            answerSync(isSuccess);
        }
    };

    /**
     * Held weakly so the bridge does not keep the page's handler alive after the page is gone.
     */
    private static WeakReference<Handler> jsHandlerRefrence;

    /**
     * For a URL made of a scheme, two slashes, a host, a slash, the action and a slash before the
     * JSON, splitting on '/' gives the scheme with its colon, an empty string, the host, and then
     * the action at index 3.
     */
    public static String getJsTypeFromUrl(String url){
        String[] parts=url.split("/");
        return parts[3];//jsType
    }

    /**
     * Parses everything from the first '{' as JSON, so the payload must be raw JSON text. A URL
     * without '{' makes indexOf return -1, and substring then throws
     * StringIndexOutOfBoundsException.
     */
    public static JSONObject getDataFromUrl(String url){
        String str=url.substring(url.indexOf("{"));
        JSONObject jsonObject= JSON.parseObject(str);
        return jsonObject;
    }
}
