package com.dratavia.wd;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.dratavia.ptx.push.core.GPushClient;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.retrofit.HttpConstants;
import com.dratavia.wd.util.Constants.SPKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.sunnybear.library.BasicApplication;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.model.http.OkHttpRequestHelper;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * The app's application; app_id and sdCardPath live in BasicApplication. At start-up it sets the
 * app id, this device's id (kept under SPKey key_device_id), the storage folders and Fresco.
 */
public class GlobalApplication extends BasicApplication {
    /** This device's id on the servers. */
    public static String app_device_id;
    /** Where the schedule icons are kept, as a file URI ending in "/": icon id + ".png". */
    public static String scheduleIconsFileDirectory;
    public static boolean isDebug;

    /** The push server (host:port) and this app's key and token there. */
    private static final String PUSH_SERVER = System.getProperty("dratavia.push.address", "push.dratavia.example:9100");
    private static final String PUSH_KEY = "dratavia-push-key";
    private static final String PUSH_TOKEN = "dratavia-push-token";

    private static GlobalApplication instance;
    private final Map<Class<?>, Object> dataBaseManagers = new HashMap<>();
    private boolean showedOTADialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app_id = AccountApi.APP_ID;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        app_device_id = PreferenceUtils.getValue(SPKey.PREFERENCE_KEY_DEVICE_ID, "");
        if (StringUtils.isEmpty(app_device_id)) {
            app_device_id = UUID.randomUUID().toString();
            PreferenceUtils.save(SPKey.PREFERENCE_KEY_DEVICE_ID, app_device_id);
        }
        scheduleIconsFileDirectory = "file://" + sdCardPath + File.separator + "schedule_icons" + File.separator;
        installScheduleIcons();
        SoLoader.setInTestMode();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        GPushClient.instance().install(this, PUSH_SERVER, app_device_id, PUSH_KEY, PUSH_TOKEN);
        GPushClient.instance().setLogFilePath(sdCardPath + File.separator + "gpush" + File.separator + "push.log");
        GPushClient.instance().register(app_id);
        if (AccountHelper.isLogin()) GPushClient.instance().bindAlias(AccountHelper.getCurrentUid());
        GPushClient.instance().startGPush(this);
        EventBusHelper.register(this);
    }

    /** Signed in: the push alias is this user, bound by starting the push again. */
    @Subcriber(tag = "login")
    private void onLogin(String login) {
        GPushClient.instance().bindAlias(AccountHelper.getCurrentUid());
        GPushClient.instance().startGPush(this);
    }

    /** Signed out: the push stops (the alias unbound, the app id unregistered) until the next sign-in starts it. */
    @Subcriber(tag = "logout")
    private void onLogout(String logout) {
        GPushClient.instance().stopGPush();
    }

    /** The schedule icons ship in the assets (schedule_icons/<id>.png); the screens load them as files. */
    private void installScheduleIcons() {
        File dir = new File(sdCardPath, "schedule_icons");
        dir.mkdirs();
        try {
            for (String name : getAssets().list("schedule_icons")) {
                File file = new File(dir, name);
                if (file.exists()) continue;
                try (InputStream in = getAssets().open("schedule_icons/" + name); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Logger.e("GlobalApplication", e);
        }
    }

    public static Context getInstance() {
        return instance;
    }

    /** The manager of that class over the app's database, made once from its (Context) constructor. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getDataBaseManager(Class<T> clazz) {
        Object manager = instance.dataBaseManagers.get(clazz);
        if (manager == null) {
            try {
                manager = clazz.getConstructor(Context.class).newInstance(instance);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            instance.dataBaseManagers.put(clazz, manager);
        }
        return (T) manager;
    }

    public static OkHttpClient getOkHttpClient() {
        return OkHttpRequestHelper.getOkHttpClient();
    }

    /** The account signed in on another device: this session ends, with the push's message. */
    public void singleSign(String msg) {
        EventBusHelper.post(msg, HttpConstants.EVENT_USER_LOGIN_EXPIRE);
    }

    public boolean isShowedOTADialog() {
        return showedOTADialog;
    }

    public void setShowedOTADialog(boolean showedOTADialog) {
        this.showedOTADialog = showedOTADialog;
    }
}
