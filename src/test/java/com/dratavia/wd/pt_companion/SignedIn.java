package com.dratavia.wd.pt_companion;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.sunnybear.library.model.http.OkHttpRequestHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** What the companion tests start from: the stand-in server and the seeded parent signed in. */
abstract class SignedIn {
    protected StandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        // Frames come only as until() moves the clock on, so an endless animation cannot hold the
        // looper forever.
        ShadowChoreographer.setPaused(true);
        server = StandInServer.start();
        try (Response response = OkHttpRequestHelper.getOkHttpClient().newCall(AccountApi.login("13800000001", "parent123")).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            AccountHelper.saveSession(data.getString("uid"), data.getString("token"), "13800000001");
        }
    }

    /** Starts a screen as its starter does; it is closed when the test ends. */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screens close, so they leave the event bus before the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /** The parent has asked to join the child's family; the child's manager has not answered yet. */
    void applyFor(String cid) {
        server.state.getJSONObject("manage").getJSONArray("binds").add(new JSONObject().fluentPut("child_uid", cid)
                .fluentPut("parent_uid", "10001").fluentPut("bind", "0").fluentPut("authorize", "0").fluentPut("relationship", "1"));
    }

    /** Runs the main looper a frame at a time until the condition holds (the replies reach the screens), at most 5 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** The user scrolls to the last row and lets go. */
    static void reachEnd(RecyclerView list) throws InterruptedException {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        until(() -> list.findViewHolderForAdapterPosition(last) != null);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static String footer(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        View view = holder == null ? null : holder.itemView;
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }
}
