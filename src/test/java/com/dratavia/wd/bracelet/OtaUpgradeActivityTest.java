package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratavia.standin.StandInBand;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.dfu.DfuService;
import com.dratavia.wd.bracelet.ui.OtaUpgradeActivity;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.util.Constants;
import com.sunnybear.library.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Firmware update from "my band": the zip comes down through the download manager, and its
 * completion hands it to the DFU service for the connected band. The DFU transfer itself needs the
 * band's bootloader, which the stand-in band lacks: its outcome is the DFU service's broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeActivityTest extends BandTestBase {

    @Test
    public void downloadedFirmwareIsFlashedThroughDfu() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        PaibandDataHandler.connectPaiband();
        await(() -> BluetoothFuncManager.getInstance().isConnected());
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, OtaUpgradeActivity.class).putExtra("force_ota", false)
                .putExtra("s0_version", server.url("files/band/s6.zip"));
        OtaUpgradeActivity screen = Robolectric.buildActivity(OtaUpgradeActivity.class, start).setup().get();
        screen.findViewById(R.id.tv_begin_ota).performClick();

        // the system's download manager finishes the download
        long id = PreferenceUtils.getValue(Constants.CacheKey.CACHE_DFU_ZIP_REFERENCE_ID, 0L);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(server.url("files/band/s6.zip"), request.getUri().toString());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        request.setTotalSize(160 * 1024);
        request.setBytesSoFar(160 * 1024);
        shadowOf(app).clearStartedServices(); // the push service, started with the app
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        await(() -> BluetoothFuncManager.getInstance().getUpgradeStage() == BluetoothFuncManager.DOWNLOAD_TO_DEVICE);

        Intent dfu = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals(XIAOMING_BAND_MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(request.getDestination(), dfu.<Uri>getParcelableExtra(DfuBaseService.EXTRA_FILE_URI));

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, XIAOMING_BAND_MAC));
        TextView title = screen.findViewById(R.id.tv_des);
        await(() -> "升级成功".equals(title.getText().toString()));

        assertEquals("升级成功", title.getText().toString());
        assertEquals(10001, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("ota_result", false));
    }
}
