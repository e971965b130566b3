/*
 * Runs PaibandDataHandler.searchAndSyncPaiband against a switched-on band with queued step and
 * heart records, and reads the outcome posted on "syncData", which BandTestBase collects. A full
 * sync uploads the records, empties the band's queues and writes the settings. An offered update
 * stops the sync before any record is read. A failed update check still lets the upload happen.
 * With no band on, the outcome comes after the scan times out.
 */
package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInBand;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The product detail's sync of 小明's band: settings to the band, its records to the server. */
@RunWith(RobolectricTestRunner.class)
public class BandSyncTest extends BandTestBase {

    @Test
    public void syncWritesSettingsReadsRecordsAndUploadsThem() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        // Without this line the band keeps the firmware that
        // newerFirmwareStopsTheSyncToOfferTheUpdate shows stopping the sync at the update offer.
        device.firmware = new int[]{0, 2, 6};
        // Each entry is {time, value, third field}; the asserts read the first two back as
        // motion_time and steps.
        device.steps.add(new long[]{1500000000L, 1234, 2});
        device.hearts.add(new long[]{1500000600L, 88, 1});

        PaibandDataHandler.searchAndSyncPaiband();
        await(() -> !syncOutcomes.isEmpty());

        // Exactly one outcome, 0, was posted for the whole run.
        assertEquals("[0]", syncOutcomes.toString());
        JSONObject uploaded = band.getJSONObject("uploads").getJSONObject("20001");
        assertEquals(1234, uploaded.getJSONArray("motion_data").getJSONObject(0).getIntValue("steps"));
        assertEquals(1500000000L, uploaded.getJSONArray("motion_data").getJSONObject(0).getLongValue("motion_time"));
        assertEquals(88, uploaded.getJSONArray("heart_rate_data").getJSONObject(0).getIntValue("heart_rate"));
        // Empty queues show that the records were taken off the band, not only copied from it.
        assertTrue(device.steps.isEmpty() && device.hearts.isEmpty());
        // 小明's settings: one sleep window, the 07:00 weekday get-up alarm (type 00, repeat 0011111), two heart times
        assertEquals(1, device.sleepWindows.size());
        assertTrue(device.alarms.toString(), device.alarms.size() == 1 && device.alarms.get(0).startsWith("001F"));
        assertEquals(2, device.heartTimes.size());
        assertEquals(PaibandDataHandler.CONNECTED, PaibandDataHandler.getPaibandStatus());
    }

    @Test
    public void newerFirmwareStopsTheSyncToOfferTheUpdate() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        device.steps.add(new long[]{1500000000L, 1234, 2});

        PaibandDataHandler.searchAndSyncPaiband();
        await(() -> !syncOutcomes.isEmpty());

        assertEquals("[" + PaibandDataHandler.SYNC_FAILED_OTA_AVAILABLE + "]", syncOutcomes.toString());
        // The step record is still on the band, so nothing was read before the stop.
        assertEquals(1, device.steps.size());
    }

    @Test
    public void aFailedUpdateCheckStillSyncsTheRecords() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        device.steps.add(new long[]{1500000000L, 1234, 2});
        // Every update check now fails with a 500; the sync must treat this as no update rather
        // than as a failed sync.
        server.route("tc/paiband/versions/upgrade", r -> {
            throw new StandInServer.Refused(500, "服务器繁忙");
        });

        PaibandDataHandler.searchAndSyncPaiband();
        await(() -> !syncOutcomes.isEmpty());

        assertEquals("[" + PaibandDataHandler.SYNC_SUCCESS + "]", syncOutcomes.toString());
        assertEquals(1234, band.getJSONObject("uploads").getJSONObject("20001").getJSONArray("motion_data").getJSONObject(0).getIntValue("steps"));
    }

    @Test
    public void aBandOutOfReachIsReportedAfterTheScan() throws Exception {
        PaibandDataHandler.searchAndSyncPaiband();
        await(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        // With no band switched on, only a scan callback exists; moving the main looper's clock on
        // by 30 seconds lets the scan timeout fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals("[" + PaibandDataHandler.SYNC_FAILED_NO_DEVICE + "]", syncOutcomes.toString());
        assertEquals(PaibandDataHandler.DISCONNECTED, PaibandDataHandler.getPaibandStatus());
    }
}
