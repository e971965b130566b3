/*
 * Robolectric tests for BindListActivity, started directly with a serialised SerialNumData and a
 * QR string in its extras. open() builds those extras for robot-001 and waits until the list has
 * more than one row. Row 0 leads to creating a child account, and the later rows are existing
 * children who can sign in. One test follows a sign-in through to the robot's article list; the
 * other checks that the create path passes the QR string on.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.ui.activity.BindListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindActivity;
import com.dratavia.wd.pt_companion.GameDetailListActivity;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Assist login: which child signs in on a scanned robot (nothing in the app opens it: started with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class BindListActivityTest extends ManageTestBase {

    private static BindListActivity open() throws InterruptedException {
        SerialNumData robot = new SerialNumData();
        // robot-001 is the key later looked up in the devices map. The data_qrcode string
        // reappears unchanged on the create screen's Intent.
        robot.setDevice_id("robot-001");
        robot.setLogin_appid("3001");
        robot.setChat_id("chat-robot-1");
        robot.setWeidu_service_id("svc-story");
        robot.setWeidu_callback("http://service.example/robot/callback");
        Bundle extras = new Bundle();
        extras.putSerializable("serialNumData", robot);
        extras.putString("data_qrcode", "http://service.example/qr?sn=robot-001");
        BindListActivity screen = start(BindListActivity.class, extras);
        // More than one item means at least one child row has loaded behind the create row at
        // position 0.
        await(() -> list(screen).getAdapter().getItemCount() > 1);
        return screen;
    }

    private static RecyclerView list(BindListActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_bind);
    }

    /** 小明 signs in; the robot's service replies are kept and shown. */
    @Test
    public void childSignsInAndTheServiceArticlesShow() throws Exception {
        BindListActivity screen = open();
        assertEquals(2, list(screen).getAdapter().getItemCount());
        // Row 1 is selected and complete submits it. Once the screen is finishing, robot-001 must
        // map to child 20001 and no toast must have been shown.
        list(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.btn_complete).performClick();
        await(screen::isFinishing);
        assertEquals("20001", manage.getJSONObject("devices").getString("robot-001"));
        assertNull("every step accepted", ShadowToast.getTextOfLatestToast());

        // The next screen lists the robot's articles: two titles, the first one fixed by the
        // server data.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameDetailListActivity.class.getName(), next.getComponent().getClassName());
        GameDetailListActivity articles = Robolectric.buildActivity(GameDetailListActivity.class, next).setup().get();
        ListView titles = (ListView) articles.findViewById(R.id.lv_articles);
        assertEquals(2, titles.getAdapter().getCount());
        assertEquals("睡前故事：小熊过河", titles.getAdapter().getItem(0));
    }

    /** The first row makes a new child account for the robot. */
    @Test
    public void firstRowCreatesAChild() throws Exception {
        BindListActivity screen = open();
        // Tapping row 0 starts the create screen right away, with no wait, passes the QR string
        // on, and finishes this screen.
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateAndBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://service.example/qr?sn=robot-001", next.getStringExtra("data_qrcode"));
        assertTrue(screen.isFinishing());
    }
}
