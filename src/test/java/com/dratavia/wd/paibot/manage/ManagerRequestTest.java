/*
 * Drives the two screens a parent reaches after a scan. RequestManageActivity is opened with a
 * child's uid and name, or with a scanned device's SerialNumData. BindSuperManagerActivity is
 * opened for a device whose child has no manager yet. Each test picks an identity on the wheel,
 * presses the screen's button, and waits for the screen to finish and open IndexActivity. It then
 * reads the bind the server recorded for parent 10001 and that child.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.ui.activity.BindSuperManagerActivity;
import com.dratavia.wd.paibot.manage.ui.activity.RequestManageActivity;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** After a scan (QRActivity's extras): asking a child's manager to join, or becoming its first manager. */
@RunWith(RobolectricTestRunner.class)
public class ManagerRequestTest extends ManageTestBase {

    private static void wentHome(Activity screen) throws InterruptedException {
        // await does not fail by itself. If the screen never finishes, no intent has been started
        // and the next line throws.
        await(screen::isFinishing);
        // getNextStartedActivity consumes the intent, so it can be read only once per screen.
        assertEquals(IndexActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A scanned child code (scan type 101): the request waits for 小红's manager. */
    @Test
    public void requestWaitsForTheManager() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("child_uid", "20002");
        extras.putString("child_name", "小红");
        extras.putInt("scan_type", RequestManageActivity.SCAN_CHILD);
        RequestManageActivity screen = start(RequestManageActivity.class, extras);
        // Only the uid and name are passed in, and the screen shows the name straight from the
        // extras.
        assertEquals("小红", ((TextView) screen.findViewById(R.id.tv_child_name)).getText().toString());

        // Four steps past the wheel's first value are stored as relationship "5". The request is
        // kept with authorize "0" while it waits.
        pick(screen.findViewById(R.id.tv_identity), 4);
        screen.findViewById(R.id.btn_request_manage).performClick();
        wentHome(screen);
        assertEquals("请求成功，等待第一位管理员审核", ShadowToast.getTextOfLatestToast());
        JSONObject bind = bindOf("20002", "10001");
        assertEquals("0", bind.getString("authorize"));
        assertEquals("5", bind.getString("relationship"));
    }

    /** A scanned band of a child (page type 1): the request goes through the device authorization. */
    @Test
    public void bandRequestWaitsForTheManager() throws Exception {
        SerialNumData band = new SerialNumData();
        band.setUid("20002");
        band.setDevice_id("PB-0002");
        band.setAccount_name("小红");
        band.setWeidu_callback("");
        Bundle extras = new Bundle();
        extras.putSerializable("serialNumData", band);
        // The device path: SerialNumData carries the child's uid, device id and name, and the page
        // and scan types mark a launch from a scanned product.
        extras.putInt("page_type", RequestManageActivity.BLUETOOTH_LAUNCH);
        extras.putInt("scan_type", RequestManageActivity.SCAN_PRODUCT);
        extras.putString("child_app_id", "paiband");
        RequestManageActivity screen = start(RequestManageActivity.class, extras);

        // Zero steps confirms the wheel at the value it opens with.
        pick(screen.findViewById(R.id.tv_identity), 0);
        screen.findViewById(R.id.btn_request_manage).performClick();
        wentHome(screen);
        // Only authorize is checked here, not the relationship.
        assertEquals("0", bindOf("20002", "10001").getString("authorize"));
    }

    /** A robot of a child with no manager yet: the parent names the child and becomes its manager. */
    @Test
    public void firstParentBecomesManager() throws Exception {
        SerialNumData robot = new SerialNumData();
        robot.setUid("20003");
        robot.setDevice_id("robot-003");
        robot.setAccount_name("xiaogang");
        // Only this device sets a non-empty weidu_callback and a chat_id; the band above leaves
        // its callback empty.
        robot.setWeidu_callback("http://service.example/robot/callback?step=2");
        robot.setChat_id("chat-robot-3");
        Bundle extras = new Bundle();
        extras.putSerializable("serialNumData", robot);
        BindSuperManagerActivity screen = start(BindSuperManagerActivity.class, extras);

        ((TextView) screen.findViewById(R.id.et_nickname)).setText("刚刚");
        pick(screen.findViewById(R.id.tv_identity), 0);
        screen.findViewById(R.id.btn_super_manager).performClick();
        wentHome(screen);
        assertEquals("您已成为超级管理员", ShadowToast.getTextOfLatestToast());
        // Here the bind field is checked rather than authorize, unlike the two requests above.
        assertEquals("1", bindOf("20003", "10001").getString("bind"));
        assertEquals("刚刚", manage.getJSONObject("children").getJSONObject("20003").getString("nick_name"));
    }
}
