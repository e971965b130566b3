/*
 * Shared setup for the band tests. It starts a StandInServer with a signed-in session and one
 * cached child who is the chosen child, and turns Bluetooth on. It also clears sync timers left by
 * earlier tests, resets the Bluetooth manager and subscribes the test to two event bus tags. Tests
 * switch bands on through device, which tearDown switches off again. Tests wait with await, which
 * runs the main looper while it polls a condition.
 */
package com.dratavia.wd.bracelet;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInBand;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.Subscription;

/**
 * Signed in as parent 10001 with 小明 (20001) chosen; 小明 wears band PB2017070002. The phone's
 * Bluetooth is on; a test switches bands on as it needs them.
 */
public abstract class BandTestBase {
    protected static final String XIAOMING_BAND_MAC = "E4:D6:59:3E:30:11";
    protected static final String NEW_BAND_MAC = "E4:D6:59:3E:23:48";

    protected StandInServer server;
    protected JSONObject band;
    protected StandInBand device;
    /** What the app posted on "syncData" and "event_bus_bluetooth_status". */
    protected final List<Integer> syncOutcomes = new ArrayList<>();
    protected final List<Integer> linkStates = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        band = server.state.getJSONObject("band");
        // The same token is set on the server's account and in the saved session, so the two sides
        // agree.
        server.state.getJSONObject("account").put("token", "t-1");
        AccountHelper.saveSession("10001", "t-1", "13800000001");
        ChildInfo xiaoming = new ChildInfo();
        xiaoming.setCid("20001");
        xiaoming.setNick_name("小明");
        xiaoming.setChild_user_name("xiaoming");
        xiaoming.setRelationship_id("1");
        // The child list is cached and 20001 is made current without any request to the server.
        DiscCacheUtils.cacheChildList(Collections.singletonList(xiaoming));
        AccountHelper.saveCurrentChildId("20001");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // an earlier test may have left a sync going, whose timeouts would report here
        PaibandDataHandler.stopPaibandInteract();
        // These static timers outlive a test. Each one that is still set is unsubscribed and a
        // null one is skipped, so its timeout cannot post a sync outcome into this test's list.
        for (String timer : new String[]{"paibandInfoSubscription", "paibandSettingSubscription", "connectTimeoutSubscription"}) {
            Field field = PaibandDataHandler.class.getDeclaredField(timer);
            field.setAccessible(true);
            if (field.get(null) != null) {
                ((Subscription) field.get(null)).unsubscribe();
            }
        }
        // Disposing before getInstance keeps manager state from an earlier test out of the
        // instance this test uses.
        BluetoothFuncManager.getInstance().dispose(RuntimeEnvironment.getApplication());
        BluetoothFuncManager.getInstance();
        // Registered only after the resets above, so the lists collect only what this test's own
        // run posts.
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so nothing posted while the band switches off and the sync stops
        // reaches the lists.
        EventBusHelper.unregister(this);
        if (device != null) {
            device.switchOff();
        }
        PaibandDataHandler.stopPaibandInteract();
        BluetoothFuncManager.getInstance().dispose(RuntimeEnvironment.getApplication());
    }

    @Subcriber(tag = "syncData")
    private void onSync(int outcome) {
        syncOutcomes.add(outcome);
    }

    @Subcriber(tag = "event_bus_bluetooth_status")
    private void onLink(int state) {
        linkStates.add(state);
    }

    /** Runs the main looper (scans, HTTP replies and events arrive there) until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 15);
    }

    /** The same, for at most the given seconds. */
    protected static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // At most seconds × 40 rounds, each a 25 ms sleep plus a looper idle; the default 15
        // seconds gives 600 rounds. On timeout it returns without throwing and leaves the caller's
        // asserts to fail.
        for (int i = 0; i < seconds * 40 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the loop, so work queued by the round that made the condition true,
        // or by the last round on timeout, runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
