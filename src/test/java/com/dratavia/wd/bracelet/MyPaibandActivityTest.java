package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.standin.StandInBand;
import com.dratavia.standin.StandInPictureStore;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.bracelet.ui.OtaUpgradeActivity;
import com.dratavia.wd.bracelet.ui.SaveQRCodeActivity;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.guidance.SignedInTest;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** "My band", as the product detail's band menu opens it once the band is connected. */
@RunWith(RobolectricTestRunner.class)
public class MyPaibandActivityTest extends BandTestBase {
    private static final String SERIAL_URL = "http://m.vendor.example/weidu?SN=PB2017070002&type=ptdevice";

    private MyPaibandActivity openMyBand() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        PaibandDataHandler.connectPaiband();
        // The update and FAQ requests below are made only after the connection is up and the
        // handler's startup work has finished.
        await(() -> BluetoothFuncManager.getInstance().isConnected() && PaibandDataHandler.isPaibandTaskFinished());
        // One-element arrays let the callbacks store their beans from inside lambdas, which can
        // only capture effectively final locals.
        FirmwareUpdateBean.SubClass[] update = new FirmwareUpdateBean.SubClass[1];
        PaibandInstructionsBean.SubClass[] faq = new PaibandInstructionsBean.SubClass[1];
        // The 2 and 5 passed here are the same values set as the m and s extras below, so the
        // offered update matches what the screen is told is on the band.
        PaibandDataHandler.requestOtaUpdateInfo(0, 2, 5, bean -> update[0] = bean.getData());
        PaibandDataHandler.requestFAQInfo(3, bean -> faq[0] = bean.getData());
        await(() -> update[0] != null && faq[0] != null);
        Bundle extras = new Bundle();
        extras.putString("cid", "20001");
        extras.putString("bundle_function_name", "我的手环");
        extras.putInt("battery", 99);
        extras.putInt("m", 2);
        extras.putInt("s", 5);
        extras.putSerializable("event_update_info", update[0]);
        extras.putSerializable("bundle_paiband_faq", faq[0]);
        // setup() takes the activity through create, start and resume, so its views are filled
        // when it is returned.
        return Robolectric.buildActivity(MyPaibandActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPaibandActivity.class).putExtras(extras)).setup().get();
    }

    @Test
    public void myBandShowsVersionsAndCodeAndOpensFaqAndUpgrade() throws Exception {
        MyPaibandActivity screen = openMyBand();
        // V5 lines up with the s extra of 5, and V6 with the s6 file offered in the upgrade intent
        // below.
        assertEquals("V5", ((TextView) screen.findViewById(R.id.tv_current_version)).getText().toString());
        assertEquals("V6", ((TextView) screen.findViewById(R.id.tv_latest_version)).getText().toString());
        // The on-screen code is decoded with a 40-pixel white border added around it; the saved
        // card below is read with none.
        assertEquals(SERIAL_URL, decode(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap(), 40));

        screen.findViewById(R.id.si_instructions).performClick();
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The URL is printed if the check fails. It must carry the FAQ id 3 requested in
        // openMyBand and the cid extra.
        assertTrue(faq.getStringExtra("url"), faq.getStringExtra("url").contains("paiband_faq.html?id=3") && faq.getStringExtra("url").contains("cid=20001"));
        // Loads the FAQ URL through the signed-in helper and checks the heading of the page
        // served.
        assertTrue(SignedInTest.page(faq.getStringExtra("url")).contains("<h1>手环常见问题</h1>"));

        await(() -> true); // clicks are taken again once the looper runs
        screen.findViewById(R.id.btn_upgrade).performClick();
        Intent ota = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtaUpgradeActivity.class.getName(), ota.getComponent().getClassName());
        // Only the s firmware has an update here, so s0_version holds its file URL and m0_version
        // is absent.
        assertEquals(server.url("files/band/s6.zip"), ota.getStringExtra("s0_version"));
        assertNull(ota.getStringExtra("m0_version"));
    }

    @Test
    public void savingTheCodePutsTheBandCardInThePictureStore() throws Exception {
        // Installed before the screen opens, so the save writes into this store, whose pictures
        // map is read below.
        StandInPictureStore store = StandInPictureStore.install();
        MyPaibandActivity screen = openMyBand();
        screen.findViewById(R.id.tv_save_QRcode).performClick();
        Intent save = shadowOf(screen).getNextStartedActivity();
        // The save screen is built from the exact intent the click started, and it finishes itself
        // once the save is done.
        SaveQRCodeActivity saving = Robolectric.buildActivity(SaveQRCodeActivity.class, save).setup().get();

        assertTrue(saving.isFinishing());
        File picture = store.pictures.values().iterator().next();
        // The saved card is decoded with no added border, unlike the on-screen image.
        assertEquals(SERIAL_URL, decode(BitmapFactory.decodeFile(picture.getAbsolutePath()), 0));
        // The save announces the new file to the media scanner, with the file's path as the intent
        // data.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(picture.getAbsolutePath(), scan.getData().getPath());
    }

    @Test
    public void savingTheCodeToAFullPictureStoreClosesTheScreen() throws Exception {
        // Registers the full store under the media store authority, so the save's insert gets null
        // back.
        Robolectric.setupContentProvider(FullPictureStore.class, MediaStore.AUTHORITY);
        MyPaibandActivity screen = openMyBand();
        screen.findViewById(R.id.tv_save_QRcode).performClick();
        SaveQRCodeActivity saving = Robolectric.buildActivity(SaveQRCodeActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        assertTrue(saving.isFinishing());
        // With nothing stored, the save screen still finishes but sends no media-scanner
        // broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** A picture store with no room: it stores nothing. */
    public static class FullPictureStore extends StandInPictureStore {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A null URI gives the caller no place to write the picture.
            return null;
        }
    }

    /** Reads the QR code in the picture, with a white border of the given width added around it. */
    private static String decode(Bitmap code, int margin) throws Exception {
        int w = code.getWidth(), h = code.getHeight(), m = margin;
        // The array holds the picture plus m pixels on each side. Filling it with opaque white
        // first makes that border a white quiet zone.
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        // Offset m * (w + 2m) + m is row m, column m, and the row stride is the padded width. For
        // a 100 x 100 picture with m = 40, the array is 180 x 180 and the copy starts at 40 * 180
        // + 40 = 7240.
        code.getPixels(pixels, m * (w + 2 * m) + m, w + 2 * m, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // a picture with no readable code throws instead of returning.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
