package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindActivity;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindFinishActivity;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new child account, bound to a scanned robot (QRActivity's extras) or to a band (BluetoothResultActivity's). */
@RunWith(RobolectricTestRunner.class)
public class CreateAndBindActivityTest extends ManageTestBase {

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

    private static Bundle scannedBand() {
        SerialNumData band = new SerialNumData();
        band.setLogin_appid("paiband");
        band.setDevice_id("PB-0001");
        band.setUid("");
        Bundle extras = new Bundle();
        extras.putSerializable("serialNumData", band);
        extras.putInt("page_type", 1);
        return extras;
    }

    /** The account form; the next screen as it opens on "next". */
    private CreateAndBindFinishActivity account(Bundle extras, String name) throws Exception {
        CreateAndBindActivity form = start(CreateAndBindActivity.class, extras);
        ((TextView) form.findViewById(R.id.et_account)).setText(name);
        ((TextView) form.findViewById(R.id.et_password)).setText("abc123");
        pick(form.findViewById(R.id.rl_identity), 1);
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_next).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(form).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(CreateAndBindFinishActivity.class, next).setup().get();
    }

    /** The profile form, filled in with a photo; finishing goes home. */
    private String finish(CreateAndBindFinishActivity profile) throws Exception {
        pickFromAlbum(profile);
        await(() -> manage.getJSONObject("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) profile.findViewById(R.id.et_nickname)).setText("小丽");
        pick(profile.findViewById(R.id.rl_sex), 1);
        pick(profile.findViewById(R.id.rl_birthday), 0);
        pick(profile.findViewById(R.id.rl_height), 10);
        pick(profile.findViewById(R.id.rl_weight), 2);
        profile.findViewById(R.id.btn_finish).performClick();
        await(profile::isFinishing);
        assertEquals(IndexActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        String cid = null;
        for (String id : manage.getJSONObject("children").keySet()) {
            cid = "xiaoli".equals(manage.getJSONObject("children").getJSONObject(id).getString("username")) ? id : cid;
        }
        JSONObject child = manage.getJSONObject("children").getJSONObject(cid);
        assertEquals("小丽", child.getString("nick_name"));
        assertEquals("0", child.getString("gender"));
        assertEquals("110", child.getString("height"));
        assertEquals("22", child.getString("weight"));
        assertEquals(manage.getJSONObject("files").keySet().iterator().next(), child.getString("avatar"));
        JSONObject bind = bindOf(cid, "10001");
        assertEquals("1", bind.getString("bind"));
        assertEquals("2", bind.getString("relationship"));
        return cid;
    }

    @Test
    public void childCreatedForAScannedRobot() throws Exception {
        String cid = finish(account(scannedRobot(), "xiaoli"));
        assertEquals(cid, manage.getJSONObject("devices").getString("robot-001"));
    }

    @Test
    public void childCreatedForABand() throws Exception {
        String cid = finish(account(scannedBand(), "xiaoli"));
        assertEquals(cid, manage.getJSONObject("devices").getString("PB-0001"));
    }

    /** A name in use stops the first form; the second one asks for a photo first. */
    @Test
    public void takenNameAndMissingPhotoAreRefused() throws Exception {
        assertEquals(null, account(scannedRobot(), "xiaoming"));
        assertEquals("已存在用户名", ShadowToast.getTextOfLatestToast());

        CreateAndBindFinishActivity profile = account(scannedRobot(), "xiaoli");
        ((TextView) profile.findViewById(R.id.et_nickname)).setText("小丽");
        profile.findViewById(R.id.btn_finish).performClick();
        assertEquals("请为孩子添加一张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing());
    }
}
