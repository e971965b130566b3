/*
 * Drives QRActivity with codes that are either picked from the album or fed in as a camera frame.
 * Each test checks which screen the code leads to, that screen's extras, and what the server
 * recorded in server.state. pick renders a code to a PNG, taps the album button and answers the
 * pick with that file. next waits until the scan has started an activity and takes its intent.
 * scanType and assistLogin build the extras that set the scanner's mode. onScannedChild records an
 * event-bus event only while the test object is registered.
 */
package com.dratavia.wd.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.guidance.ui.GuidanceActivateActivity;
import com.dratavia.wd.guidance.ui.GuidanceChildQRCodeActivity;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.paibot.manage.ui.activity.BindSuperManagerActivity;
import com.dratavia.wd.paibot.manage.ui.activity.RequestManageActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.pt_me.MeTests;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.user.WebLoginActivity;
import com.dratavia.wd.util.QRCodeUtils;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The guides, scanning a code (album picture or camera frame) and where each kind of code leads. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends SignedInTest {
    /**
     * Set only by onScannedChild during the register/unregister window in ownChildOffersItsHome.
     */
    private String scannedChild;

    /** The scanner's camera may be used (the album tests send no camera frame). */
    @Before
    public void allowCamera() {
        // The grant is made on the application shadow, so it covers every activity the test
        // builds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * EventBusHelper finds this method through the annotation's tag once register(this) has been
     * called.
     */
    @Subcriber(tag = "event_trans_scan_child")
    private void onScannedChild(String cid) {
        scannedChild = cid;
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static QRActivity scanner(Bundle extras) {
        // Uses an explicit component, so the extras alone select the scan mode.
        return start(QRActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRActivity.class).putExtras(extras));
    }

    /**
     * Puts the mode under the "scanType" key. assistLogin adds its own keys to the same bundle.
     */
    private static Bundle scanType(int type) {
        Bundle extras = new Bundle();
        extras.putInt("scanType", type);
        return extras;
    }

    /** The parent picks a picture of the code from the album. */
    public static void pick(QRActivity qr, String code) throws Exception {
        // The same cache file is written on every pick, so a second pick in one test replaces the
        // first picture.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Renders a 300×300 code. PNG is lossless, so the quality argument of 100 has no
            // effect.
            QRCodeUtils.createQRCode(code, 300, 300, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album button must start an ACTION_PICK intent. The test answers it with RESULT_OK
        // and the file's uri, as the album would.
        qr.findViewById(R.id.nav_right).performClick();
        Intent album = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(qr).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The screen the scan leads to. */
    public static Intent next(QRActivity qr) throws Exception {
        // Decoding and server calls finish asynchronously. peek waits without taking the intent;
        // get then takes it, so the next call sees the following activity.
        MeTests.waitFor(() -> shadowOf(qr).peekNextStartedActivity() != null);
        return shadowOf(qr).getNextStartedActivity();
    }

    /** No child yet: the guide to a child's code, its page, then the album scan of the code asks the child's manager. */
    @Test
    public void childCodeFromTheGuideAsksTheManager() throws Exception {
        GuidanceLinkActivity link = start(GuidanceLinkActivity.class, new Intent());
        link.findViewById(R.id.tv_child_qrcode).performClick();
        GuidanceChildQRCodeActivity guide = start(GuidanceChildQRCodeActivity.class, shadowOf(link).getNextStartedActivity());
        String childQr = shadowOf((WebView) guide.findViewById(R.id.wv_child_qrcode)).getLastLoadedUrl();
        // The page address must begin with HTML_CHILD_QR, then inapp=1 and the signed-in parent's
        // uid 10001.
        assertTrue(childQr.startsWith(BaseApi.Url.HTML_CHILD_QR + "?inapp=1&uid=10001"));
        assertTrue(page(childQr).contains("<h1>孩子的二维码在哪里</h1>"));
        guide.findViewById(R.id.ll_continue).performClick();
        // The scanner is built from the guide's intent, so its mode comes from the guide and not
        // from scanType.
        QRActivity qr = start(QRActivity.class, shadowOf(guide).getNextStartedActivity());

        pick(qr, "http://store.example/ad/13?uid=20002&nick_name=小红&type=child");
        Intent next = next(qr);
        assertEquals(RequestManageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20002", next.getStringExtra("child_uid"));
        assertEquals("小红", next.getStringExtra("child_name"));
        assertEquals(101, next.getIntExtra("scan_type", 0));
    }

    /** On the child scan: a product's code is refused; a child with no manager gets the parent as its first manager. */
    @Test
    public void childScanRefusesOtherCodesAndBindsAFirstManager() throws Exception {
        QRActivity qr = scanner(scanType(QRActivity.SCAN_CHILD));
        pick(qr, "http://store.example/chat?type=chat&chat_id=chat-robot-1");
        // Under SCAN_CHILD a chat code only produces this toast.
        MeTests.waitFor(() -> "找不到孩子，请扫描孩子二维码！".equals(ShadowToast.getTextOfLatestToast()));

        pick(qr, "http://store.example/ad/13?uid=20003&nick_name=小刚&type=child");
        Intent next = next(qr);
        assertEquals(BindSuperManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20003", next.getStringExtra("child_uid"));
    }

    /** The parent's own child: the dialog offers the child's home; shown again for another child, it takes that child. */
    @Test
    public void ownChildOffersItsHome() throws Exception {
        QRActivity qr = scanner(scanType(QRActivity.SCAN_ANY));
        pick(qr, "http://store.example/ad/13?uid=20001&nick_name=小明&type=child");
        // The scan result arrives asynchronously, so the test waits until a SelectDialog is
        // showing.
        MeTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing());
        SelectDialog dialog = (SelectDialog) ShadowDialog.getLatestDialog();
        // The first showing is answered with tv_second. Only the second showing's tv_first is
        // checked below.
        dialog.tv_second.performClick();

        // Adds a bind of child 20002 to parent 10001 in server state, so the second pick finds
        // this child linked to the parent.
        server.state.getJSONObject("manage").getJSONArray("binds").add(new JSONObject().fluentPut("child_uid", "20002")
                .fluentPut("parent_uid", "10001").fluentPut("bind", "0").fluentPut("authorize", "1").fluentPut("relationship", "1"));
        pick(qr, "http://store.example/ad/13?uid=20002&nick_name=小红&type=child");
        // The same dialog instance is shown again for the second child.
        MeTests.waitFor(dialog::isShowing);
        // Registering only around the click means onScannedChild catches the event this tap sends
        // and no other.
        EventBusHelper.register(this);
        dialog.tv_first.performClick();
        EventBusHelper.unregister(this);
        assertEquals("20002", scannedChild);
        assertEquals(IndexActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }

    /** The camera: a preview frame holding a web login code; the server takes the scan and the web login page opens. */
    @Test
    public void cameraFrameWithWebLoginCode() throws Exception {
        QRActivity qr = scanner(scanType(QRActivity.SCAN_ANY));
        // The preview SurfaceView is the first child of capture_preview.
        SurfaceView preview = (SurfaceView) ((ViewGroup) qr.findViewById(R.id.capture_preview)).getChildAt(0);
        SurfaceHolder holder = preview.getHolder();
        // Robolectric creates no real surface, so each registered callback is told the surface
        // exists. This starts the scanner's camera path.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        String code = server.url("weblogin/scan?code=wl-7f3a").replace("http://", "ptlogin://");
        Bitmap picture = QRCodeUtils.createQRCode(code, 400, 400, false);
        // A YUV 4:2:0 frame holds 640×480 = 307200 luminance bytes followed by 153600 chroma
        // bytes, which stay zero.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The 400×400 code sits at x 120–519 and y 40–439. That leaves 120 columns on each
                // side (120+400+120 = 640) and 40 rows above and below (40+400+40 = 480).
                boolean inside = x >= 120 && x < 520 && y >= 40 && y < 440;
                // Luminance is 255 for white or outside the code and 0 for dark modules. For
                // example, pixel (120, 40) reads picture pixel (0, 0). 255 cast to byte is -1,
                // which is read back as 255 when treated as unsigned.
                frame[y * 640 + x] = (byte) (!inside || picture.getPixel(x - 120, y - 40) == Color.WHITE ? 255 : 0);
            }
        }
        // The frame is passed straight to the decoder with no camera object.
        qr.cameraQRCoder.onPreviewFrame(frame, null);

        Intent next = next(qr);
        assertEquals(WebLoginActivity.class.getName(), next.getComponent().getClassName());
        // The server marks code wl-7f3a as "scanned" once the app reports the scan.
        assertEquals("scanned", server.state.getJSONObject("guidance").getJSONObject("web_logins").getString("wl-7f3a"));
        WebLoginActivity login = start(WebLoginActivity.class, next);
        // The web login page gets inapp, the parent's uid and the session token appended to the
        // scanned address.
        assertTrue(shadowOf((WebView) login.findViewById(R.id.wv_web)).getLastLoadedUrl()
                .startsWith(server.url("weblogin/scan?code=wl-7f3a&inapp=1&uid=10001&token=" + token())));
    }

    /** Assist login from a product (its menu's extras): the robot's chat code logs the child in there, then the product opens. */
    @Test
    public void chatCodeAssistsTheLogin() throws Exception {
        Intent next = next(assistLogin("3001", "http://store.example/chat?type=chat&chat_id=chat-robot-1"));
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("cid"));
        // The server's devices map now links robot-001 to child 20001, showing the login went
        // through.
        assertEquals("20001", server.state.getJSONObject("manage").getJSONObject("devices").getString("robot-001"));
        // The first assist push recorded by the server carries the child's id.
        assertEquals("20001", server.state.getJSONObject("guidance").getJSONArray("assist_pushes").getJSONObject(0).getString("cid"));
    }

    /** A product's JSON code: its serial number is looked up through the product's address, then the same assist login. */
    @Test
    public void jsonCodeLooksUpTheSerialNumber() throws Exception {
        Intent next = next(assistLogin("3002", "{\"type\":\"pico-account-server\",\"serial_num\":\"pico-SN-1001\"}"));
        assertEquals(GoodsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", server.state.getJSONObject("manage").getJSONObject("devices").getString("pico-001"));
    }

    /**
     * Builds a SCAN_PRODUCT scanner carrying a serialized GoodsFuncInfoBean (appid, goods id "g-"
     * + appid, a name), the child's cid and the help-login flag. It then picks the code and
     * returns the scanner for next().
     */
    private static QRActivity assistLogin(String appid, String code) throws Exception {
        GoodsFuncInfoBean goods = new GoodsFuncInfoBean();
        goods.setAppid(appid);
        goods.setGoods_id("g-" + appid);
        goods.setGoods_name("看看");
        Bundle extras = scanType(QRActivity.SCAN_PRODUCT);
        extras.putSerializable("bundle_assist_in_logging_in", goods);
        extras.putString("cid", "20001");
        extras.putBoolean("type_help_login", true);
        QRActivity qr = scanner(extras);
        pick(qr, code);
        return qr;
    }

    /** A band's code: a band of the parent's child opens the band's product page; of a child with no manager, the parent binds as its manager. */
    @Test
    public void bandCodeOpensTheProductOrBindsAManager() throws Exception {
        QRActivity qr = scanner(scanType(QRActivity.SCAN_ANY));
        // The first serial's band belongs to child 20001, as the cid check below confirms.
        pick(qr, "http://m.vendor.example/weidu?SN=PB2017070002&type=ptdevice");
        Intent band = next(qr);
        assertEquals(GoodsInfoActivity.class.getName(), band.getComponent().getClassName());
        assertEquals("20001", band.getStringExtra("cid"));
        assertEquals("8012", band.getStringExtra("goods_appid"));

        // Adds a second band owned by child 20003 to server state before it is scanned.
        server.state.getJSONObject("band").getJSONObject("bands").put("PB2017070003", new JSONObject()
                .fluentPut("mac", "E4:D6:59:3E:31:02").fluentPut("device_type", "8012").fluentPut("cid", "20003"));
        // A fresh scanner is built because the first one has already started its result screen.
        qr = scanner(scanType(QRActivity.SCAN_ANY));
        pick(qr, "http://m.vendor.example/weidu?SN=PB2017070003&type=ptdevice");
        Intent next = next(qr);
        assertEquals(BindSuperManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("page_type", 0));
        assertEquals("20003", ((SerialNumData) next.getSerializableExtra("serialNumData")).getUid());

        // Opens the product page from the first band's intent. Its title loads asynchronously, so
        // the test waits for it.
        GoodsInfoActivity product = start(GoodsInfoActivity.class, band);
        MeTests.waitFor(() -> "拍手环".equals(((TextView) product.findViewById(R.id.nav_main)).getText().toString()));
    }

    /** Activating a product from the activation list: its install page, then the product scan with its extras; cancel leaves. */
    @Test
    public void activationGuideLeadsToTheProductScan() throws Exception {
        GoodsListBean.GoodsInfoBean goods = new GoodsListBean.GoodsInfoBean();
        goods.setGoods_id("303");
        goods.setAppid("3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuidanceActivateActivity.class)
                .putExtra("type_create_child", false).putExtra("cid", "20001").putExtra("bundle_activation", goods);
        GuidanceActivateActivity guide = start(GuidanceActivateActivity.class, intent);
        String page = shadowOf((WebView) guide.findViewById(R.id.wv_activate)).getLastLoadedUrl();
        // Passing the page address as the message puts it in any failure report.
        assertTrue(page, page.startsWith(BaseApi.Url.HTML_INSTALL_INTRO + "?inapp=1") && page.endsWith("&goods_id=303"));
        assertTrue(page(page).contains("<h1>安装绘本馆</h1>"));
        guide.findViewById(R.id.ll_continue).performClick();
        Intent scan = shadowOf(guide).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(102, scan.getIntExtra("scanType", 0));
        assertEquals("20001", scan.getStringExtra("cid"));
        // Runs the work posted by the continue tap before the cancel tap.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.ll_cancel).performClick();
        assertTrue(guide.isFinishing());
    }
}
