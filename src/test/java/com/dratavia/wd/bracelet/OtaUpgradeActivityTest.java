package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dratavia.standin.StandInBand;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.dfu.DfuService;
import com.dratavia.wd.bracelet.ui.OtaUpgradeActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.util.Constants;
import com.sunnybear.library.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Firmware update from the band's product page: the offered zip comes down through the download
 * manager, and its completion starts Nordic's DFU service for the connected band. The stand-in band
 * has no DFU bootloader, so each flash fails there.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUpgradeActivityTest extends BandTestBase {

    @Test
    public void anOfferedUpdateIsDownloadedAndFlashedThroughDfu() throws Exception {
        // a newer version under its own file name
        band.getJSONObject("firmware").getJSONObject("s").fluentPut("versions", "7").fluentPut("url", "files/band/s7.zip");
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        Application app = RuntimeEnvironment.getApplication();
        // the page connects the band, reads its firmware (s5) and is offered s7
        GoodsInfoActivity page = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent().putExtra("cid", "20001")
                .putExtra("goods_id", "301").putExtra("goods_appid", "8012").putExtra("bundle_goods_name", "手环")).setup().get();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        OtaUpgradeActivity screen = Robolectric.buildActivity(OtaUpgradeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.tv_begin_ota).performClick();

        flash(app, download(app));
        flash(app, download(app)); // the screen's one retry, after reconnecting the band
        TextView title = screen.findViewById(R.id.tv_des);
        await(() -> "升级失败".equals(title.getText().toString()));

        assertEquals("升级失败", title.getText().toString());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("ota_result", true));
        assertEquals("DFU Error:DFU CHARACTERISTICS NOT FOUND", ShadowToast.getTextOfLatestToast());
    }

    /** An update of the sensor firmware alone, once flashed, returns to the product page. */
    @Test
    public void aSensorFirmwareUpdateReturnsToThePage() throws Exception {
        // the band has m2 and s5: only a newer m is offered
        band.getJSONObject("firmware").getJSONObject("m").put("versions", "3");
        band.getJSONObject("firmware").getJSONObject("s").put("versions", "5");
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        GoodsInfoActivity page = Robolectric.buildActivity(GoodsInfoActivity.class, new Intent().putExtra("cid", "20001")
                .putExtra("goods_id", "301").putExtra("goods_appid", "8012").putExtra("bundle_goods_name", "手环")).setup().get();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent upgrade = shadowOf(page).getNextStartedActivity();
        assertEquals(server.url("files/band/m2.zip"), upgrade.getStringExtra("m0_version"));
        assertNull(upgrade.getStringExtra("s0_version"));

        // the upgrade screen closes with its success
        shadowOf(page).receiveResult(upgrade, 10001, new Intent().putExtra("ota_result", true));
        assertFalse(page.isFinishing());
    }

    /** The system's download manager fetches the offered file; returns where it put it. */
    private File download(Application app) throws Exception {
        // the retry starts its download on the screen's timer thread: wait until it listens for the completion
        await(() -> BluetoothFuncManager.getInstance().getUpgradeStage() == BluetoothFuncManager.DOWNLOAD_FROM_SERVER
                && shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)), 45);
        long id = PreferenceUtils.getValue(Constants.CacheKey.CACHE_DFU_ZIP_REFERENCE_ID, 0L);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(server.url("files/band/s7.zip"), request.getUri().toString());
        File file = new File(request.getDestination().getPath());
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        request.setTotalSize(file.length());
        request.setBytesSoFar(file.length());
        shadowOf(app).clearStartedServices(); // the push service, started with the app
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return file;
    }

    /** The system runs the DFU service the app started, with the intent the app built, until it stops. */
    private void flash(Application app, File file) throws Exception {
        await(() -> BluetoothFuncManager.getInstance().getUpgradeStage() == BluetoothFuncManager.DOWNLOAD_TO_DEVICE);
        Intent dfu = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals(XIAOMING_BAND_MAC, dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(Uri.fromFile(file), dfu.<Uri>getParcelableExtra(DfuBaseService.EXTRA_FILE_URI));
        ServiceController<DfuService> service = Robolectric.buildService(DfuService.class, dfu).create().startCommand(0, 1);
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }
}
