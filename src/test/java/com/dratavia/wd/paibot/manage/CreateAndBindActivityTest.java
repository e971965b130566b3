/*
 * Robolectric tests that create a child account and bind it to a scanned device, walking the
 * screens in the user's order. The path goes: choose an add way, pick a product by appid, its
 * guide, the QR scan, then for a band the Bluetooth result screen, then the account form and the
 * profile form. opened() builds each screen from the Intent the previous one started. After
 * finishing, the tests find the new child in the server's manage state by username and check its
 * profile, its bind to user 10001 and its device entry. They then check that 我的孩子 and the
 * companion tab list it. A third test checks each form's refusal.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInBand;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.ui.BluetoothResultActivity;
import com.dratavia.wd.guidance.ScanTest;
import com.dratavia.wd.guidance.ui.ChooseAddWayActivity;
import com.dratavia.wd.guidance.ui.GuidanceActivateActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindActivity;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindFinishActivity;
import com.dratavia.wd.pt_companion.companion.ui.fragment.CompanionFragment;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.pt_me.child.MyChildrenActivity;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.ui.QRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new child account, bound to a robot or a band scanned for it (我的孩子 → 添加孩子 → 创建孩子账号). */
@RunWith(RobolectricTestRunner.class)
public class CreateAndBindActivityTest extends ManageTestBase {

    /**
     * Extras as a robot scan would hand them to the account form, skipping the scan steps. Only
     * the refusal test uses them.
     */
    private static Bundle scannedRobot() {
        SerialNumData robot = new SerialNumData();
        robot.setDevice_id("robot-001");
        robot.setLogin_appid("3001");
        robot.setLogin_callback("http://service.example/robot/callback?from=app");
        robot.setLogin_server_id("robot-server");
        Bundle extras = new Bundle();
        extras.putSerializable("serialNumData", robot);
        extras.putString("data_qrcode", "http://service.example/qr?sn=robot-001&t=1");
        return extras;
    }

    /** 我的孩子 → 添加孩子 → 创建孩子账号: the product (by appid) to activate for the new child, its guide, its scan. */
    private static QRActivity scanForANewChild(String appid) throws Exception {
        // The camera permission is granted before any screen opens, so the QR screen at the end of
        // the path is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChooseAddWayActivity ways = start(ChooseAddWayActivity.class, new Bundle());
        ways.findViewById(R.id.tv_create_child).performClick();
        GoodsActivationActivity products = opened(ways, GoodsActivationActivity.class);
        RecyclerView list = (RecyclerView) products.findViewById(R.id.lrv_recycler);
        await(() -> list.getChildCount() > 0);
        // Tiles are matched by the appid on their GoodsInfoBean tag. Only children already laid
        // out are searched, so the wanted product must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i).findViewById(R.id.fl_main);
            if (tile != null && appid.equals(((GoodsListBean.GoodsInfoBean) tile.getTag()).getAppid())) {
                tile.performClick();
            }
        }
        GuidanceActivateActivity guide = opened(products, GuidanceActivateActivity.class);
        guide.findViewById(R.id.ll_continue).performClick();
        return opened(guide, QRActivity.class);
    }

    /** The screen the given one opened. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws Exception {
        // peek leaves the Intent queued for the next line to take. The wait covers screens that
        // start the next one only after a reply.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** 我的孩子 lists the new child. */
    private static void shownInMyChildren() throws Exception {
        GridView grid = (GridView) start(MyChildrenActivity.class, new Bundle()).findViewById(R.id.gv_children_list);
        // Three children once the new one is saved, with the new child second in the grid.
        await(() -> grid.getAdapter().getCount() == 3);
        assertEquals("小丽", ((ChildInfo) grid.getAdapter().getItem(1)).getNick_name());
    }

    /** 伴星 for the child lists the product between the placeholder row and the activate cell; a tap gives its page. */
    private static Intent shownOnCompanion(String cid, String goodsId) throws Exception {
        // The child id is saved before the fragment is added, so the tab opens on the new child.
        AccountHelper.saveCurrentChildId(cid);
        FragmentActivity host = start(FragmentActivity.class, new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CompanionFragment()).commitNow();
        RecyclerView products = (RecyclerView) host.findViewById(R.id.rv_products);
        // Waiting for three laid-out children as well as three items makes getChildAt(1) the
        // product row, between the placeholder and the activate cell.
        await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3 && products.getChildCount() == 3);
        products.getChildAt(1).findViewById(R.id.ll_content).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(goodsId, page.getStringExtra("goods_id"));
        return page;
    }

    /** The account form; the next screen as it opens on "next". */
    private CreateAndBindFinishActivity account(Bundle extras, String name) throws Exception {
        // Fills in the account form and presses next. Returns the profile screen built from the
        // started Intent, or null when next only produced a toast.
        CreateAndBindActivity form = start(CreateAndBindActivity.class, extras);
        ((TextView) form.findViewById(R.id.et_account)).setText(name);
        ((TextView) form.findViewById(R.id.et_password)).setText("abc123");
        pick(form.findViewById(R.id.rl_identity), 1);
        // The toast count before the click tells a new refusal apart from any toast shown earlier
        // in the test.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(form).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(CreateAndBindFinishActivity.class, next).setup().get();
    }

    /** The profile form, filled in with a photo; finishing goes home. */
    private String finish(CreateAndBindFinishActivity profile) throws Exception {
        pickFromAlbum(profile);
        // The photo counts as uploaded once exactly one file is stored and the latest dialog has
        // closed.
        await(() -> manage.getJSONObject("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) profile.findViewById(R.id.et_nickname)).setText("小丽");
        // Pickers choose by index. The saved values checked below are gender 0, height 110 and
        // weight 22.
        pick(profile.findViewById(R.id.rl_sex), 1);
        pick(profile.findViewById(R.id.rl_birthday), 0);
        pick(profile.findViewById(R.id.rl_height), 10);
        pick(profile.findViewById(R.id.rl_weight), 2);
        profile.findViewById(R.id.btn_finish).performClick();
        await(profile::isFinishing);
        assertEquals(IndexActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The new child's id is found by scanning the children map for username xiaoli. The last
        // match wins, and no match leaves cid null.
        String cid = null;
        for (String id : manage.getJSONObject("children").keySet()) {
            cid = "xiaoli".equals(manage.getJSONObject("children").getJSONObject(id).getString("username")) ? id : cid;
        }
        JSONObject child = manage.getJSONObject("children").getJSONObject(cid);
        assertEquals("小丽", child.getString("nick_name"));
        assertEquals("0", child.getString("gender"));
        assertEquals("110", child.getString("height"));
        assertEquals("22", child.getString("weight"));
        // The avatar must be the key of the single uploaded file.
        assertEquals(manage.getJSONObject("files").keySet().iterator().next(), child.getString("avatar"));
        JSONObject bind = bindOf(cid, "10001");
        // The bind to user 10001 must be active and carry relationship 2.
        assertEquals("1", bind.getString("bind"));
        assertEquals("2", bind.getString("relationship"));
        return cid;
    }

    @Test
    public void childCreatedForAScannedRobot() throws Exception {
        // 3001 is the robot product's appid, the same value as login_appid in scannedRobot.
        QRActivity qr = scanForANewChild("3001");
        ScanTest.pick(qr, "http://store.example/chat?type=chat&chat_id=chat-robot-1");
        // The Intent the scan's next step starts carries the extras the account form reads.
        String cid = finish(account(ScanTest.next(qr).getExtras(), "xiaoli"));
        assertEquals(cid, manage.getJSONObject("devices").getString("robot-001"));
        shownInMyChildren();
        // The robot product shows on the companion tab with goods id 303.
        shownOnCompanion(cid, "303");
    }

    @Test
    public void childCreatedForABand() throws Exception {
        QRActivity qr = scanForANewChild("8012");
        ScanTest.pick(qr, "http://m.vendor.example/weidu?SN=PB2017070001&type=ptdevice");
        // Bluetooth is enabled and the band at this address is switched on before the result
        // screen opens, so the screen can find it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInBand band = StandInBand.switchOn("E4:D6:59:3E:23:48");
        try {
            BluetoothResultActivity found = opened(qr, BluetoothResultActivity.class);
            View next = found.findViewById(R.id.layout_next_step);
            // The next-step button stays disabled until the band has been found.
            await(next::isEnabled);
            next.performClick();
            // For a band, the Bluetooth result screen, not the QR screen, starts the account form.
            String cid = finish(account(shadowOf(found).getNextStartedActivity().getExtras(), "xiaoli"));
            assertEquals(cid, manage.getJSONObject("devices").getString("PB2017070001"));
            shownInMyChildren();
            GoodsInfoActivity page = Robolectric.buildActivity(GoodsInfoActivity.class, shownOnCompanion(cid, "301")).setup().get();
            await(() -> page.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_main).getVisibility());
        } finally {
            // The band is switched off even when an assertion fails, so later tests start without
            // it.
            band.switchOff();
        }
    }

    /** A name in use stops the first form; the second one asks for a photo first. */
    @Test
    public void takenNameAndMissingPhotoAreRefused() throws Exception {
        // xiaoming is already taken in the server data, so next yields a toast and no screen.
        assertEquals(null, account(scannedRobot(), "xiaoming"));
        assertEquals("已存在用户名", ShadowToast.getTextOfLatestToast());

        CreateAndBindFinishActivity profile = account(scannedRobot(), "xiaoli");
        ((TextView) profile.findViewById(R.id.et_nickname)).setText("小丽");
        // Finishing without a photo is refused without a server call: the toast is checked right
        // after the click, with no wait, and the form stays open.
        profile.findViewById(R.id.btn_finish).performClick();
        assertEquals("请为孩子添加一张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
    }
}
