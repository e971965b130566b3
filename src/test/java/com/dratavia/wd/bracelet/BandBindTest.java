/*
 * Drives BluetoothPresenterImpl with a Screen that records each callback, using the server and
 * band fixtures from BandTestBase. scanned gives the presenter the intent extras a scan would
 * deliver, then waits until the screen reports a connection and the switched-on band reports
 * itself bound. Each test then calls bindChild2Paiband and checks one outcome: the product page,
 * the new-child path or the refusal toast.
 */
package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dratavia.standin.StandInBand;
import com.dratavia.wd.bracelet.presenter.impl.BluetoothPresenterImpl;
import com.dratavia.wd.bracelet.view.BluetoothResultView;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a scanned band (BluetoothResultActivity's presenter; the screen itself waits on
 * IndexActivity): find it at its MAC, connect, bind it (0E01), then authorize, check and bind on
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BandBindTest extends BandTestBase {

    /** What the bind screen is told. */
    static class Screen implements BluetoothResultView {
        /**
         * Each field stays false or null until its callback runs, and those changes are what the
         * tests wait on.
         */
        volatile boolean connected;
        volatile Bundle product, newChild;
        volatile String toast;

        public void inProductPage(Bundle extra) { product = extra; }
        public void onCreateNewChild(Bundle extra) { newChild = extra; }
        public void onBluetoothConnected() { connected = true; }
        public void onNoDeviceFound() { }
        public void toastMessage(String message) { toast = message; }
    }

    private BluetoothPresenterImpl scanned(Screen screen, String cid) throws Exception {
        BluetoothPresenterImpl presenter = new BluetoothPresenterImpl(screen);
        // The cid comes from the caller; null gives an intent whose cid extra is null, which is
        // the case of no chosen child.
        presenter.initIntentData(new Intent().putExtra("bluetooth_activity_device_mac_address", NEW_BAND_MAC)
                .putExtra("bluetooth_activity_device_series_id", "PB2017070001").putExtra("bluetooth_activity_service_id", "svc-band")
                .putExtra("bluetooth_activity_device_type", "8012").putExtra("cid", cid).putExtra("goods_appid", "8012"));
        // Returns once both conditions hold, so each test binds a connected band that is already
        // bound on the device. After about 15 seconds it returns anyway, and the asserts that
        // follow fail.
        await(() -> screen.connected && device.bound);
        return presenter;
    }

    @Test
    public void bandBindsToTheChosenChildAndOpensItsProductPage() throws Exception {
        // Unlike aChildWearingABandGetsNoSecondOne, the child's current band has its cid cleared
        // first, so this bind goes through.
        band.getJSONObject("bands").getJSONObject("PB2017070002").put("cid", "");
        device = StandInBand.switchOn(NEW_BAND_MAC);
        Screen screen = new Screen();
        scanned(screen, "20001").bindChild2Paiband();
        await(() -> screen.product != null);

        assertEquals("20001", screen.product.getString("cid"));
        assertEquals("8012", screen.product.getString("goods_appid"));
        assertEquals("20001", band.getJSONObject("bands").getJSONObject("PB2017070001").getString("cid"));
        // Checks that the server now lists this code among the child's activations.
        assertTrue(server.state.getJSONObject("activations").getJSONArray("20001").contains("301"));
    }

    @Test
    public void withoutAChildTheBandGoesToCreatingOne() throws Exception {
        device = StandInBand.switchOn(NEW_BAND_MAC);
        Screen screen = new Screen();
        scanned(screen, null).bindChild2Paiband();

        // Read without waiting, so the new-child callback must already have run inside
        // bindChild2Paiband.
        SerialNumData serial = (SerialNumData) screen.newChild.getSerializable("serialNumData");
        assertEquals("PB2017070001", serial.getDevice_id());
        assertEquals(1, screen.newChild.getInt("page_type"));
    }

    @Test
    public void aChildWearingABandGetsNoSecondOne() throws Exception {
        device = StandInBand.switchOn(NEW_BAND_MAC);
        Screen screen = new Screen();
        scanned(screen, "20001").bindChild2Paiband();
        await(() -> screen.toast != null);

        assertEquals("小明已经绑定过PaiBand咯！试试给其他孩子绑定吧", screen.toast);
        assertNull(screen.product);
        // The new band's cid is still empty, which shows the refusal left the band record unbound.
        assertEquals("", band.getJSONObject("bands").getJSONObject("PB2017070001").getString("cid"));
    }
}
