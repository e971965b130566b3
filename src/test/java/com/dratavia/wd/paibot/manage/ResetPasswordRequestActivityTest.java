/*
 * Opens ResetPasswordRequestActivity with a child device's reset request. The request comes either
 * as notification extras (the JSON text plus the time it arrived) or as the push action's
 * MessageDetail. The screen shows the child and the device, and its agree and refuse buttons send
 * the answer. The server keeps that answer under the device id in "reset_requests". receiverTime
 * decides the buttons: a request older than five minutes opens already expired, and one that
 * expires while open switches to the expired label.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.ui.activity.ResetPasswordRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A child device asks to reset its password; a parent answers within five minutes. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordRequestActivityTest extends ManageTestBase {
    /**
     * The request body; its device id is shown on screen and used as the server's key for the
     * answer.
     */
    private static final String REQUEST = "{\"child_device_id\":\"pai-xiaoming-01\"}";

    /** The extras the notification and the report card send. */
    private static Bundle fromNotification(long receivedAt) {
        Bundle extras = new Bundle();
        extras.putString("jsonObjectStr", REQUEST);
        // Milliseconds since the epoch, compared with the current time to decide whether the
        // request has expired.
        extras.putLong("receiverTime", receivedAt);
        // The uid is put with putSerializable on both paths.
        extras.putSerializable("child_uid", "20001");
        return extras;
    }

    private static String result(ResetPasswordRequestActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void agreeFromTheNotification() throws Exception {
        // Received just now, so the request is within five minutes and the buttons show.
        ResetPasswordRequestActivity screen = start(ResetPasswordRequestActivity.class, fromNotification(System.currentTimeMillis()));
        assertEquals("小明", ((TextView) screen.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals("pai-xiaoming-01", ((TextView) screen.findViewById(R.id.tv_request_device)).getText().toString());

        screen.findViewById(R.id.btn_agree).performClick();
        await(() -> !result(screen).isEmpty());
        assertEquals("已同意", result(screen));
        // Once answered, the button row is hidden and the result label is set.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
        assertEquals("accept", manage.getJSONObject("reset_requests").getJSONObject("pai-xiaoming-01").getString("status"));
    }

    /** The push action sends the message itself. */
    @Test
    public void refuseFromThePushAction() throws Exception {
        MessageDetail message = new MessageDetail();
        message.cid = "20001";
        // On this path the request JSON travels as the message's customParams, and there is no
        // jsonObjectStr extra.
        message.customParams = REQUEST;
        Bundle extras = new Bundle();
        extras.putSerializable("message", message);
        extras.putLong("receiverTime", System.currentTimeMillis());
        extras.putSerializable("child_uid", message.cid);
        ResetPasswordRequestActivity screen = start(ResetPasswordRequestActivity.class, extras);

        screen.findViewById(R.id.btn_refuse).performClick();
        await(() -> !result(screen).isEmpty());
        assertEquals("已拒绝", result(screen));
        assertEquals("refuse", manage.getJSONObject("reset_requests").getJSONObject("pai-xiaoming-01").getString("status"));
    }

    @Test
    public void requestOlderThanFiveMinutesCannotBeAnswered() {
        ResetPasswordRequestActivity screen = start(ResetPasswordRequestActivity.class,
                fromNotification(System.currentTimeMillis() - 6 * 60 * 1000));
        assertEquals("已过期", result(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
    }

    /** The five minutes count from the request's arrival, not from the page's opening. */
    @Test
    public void requestExpiresFiveMinutesAfterItArrived() throws Exception {
        ResetPasswordRequestActivity screen = start(ResetPasswordRequestActivity.class,
                fromNotification(System.currentTimeMillis() - 5 * 60 * 1000 + 3000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_button).getVisibility());
        await(() -> !result(screen).isEmpty());
        assertEquals("已过期", result(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_button).getVisibility());
    }
}
