/*
 * Tests the feedback screen against the advices the server records. A whitespace-only submission
 * comes first, and the server's list must stay empty. Real content and a phone number are then
 * submitted, and waitFor holds until the completion view shows.
 */
package com.dratavia.wd.pt_me.advice;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: blank content is not sent; content and contact reach the server. */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {

    @Test
    public void blankContentIsNotSentThenFeedbackIsSubmitted() throws Exception {
        StandInServer server = signIn();
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        EditText content = (EditText) advice.findViewById(R.id.etAdvice);
        Button submit = (Button) advice.findViewById(R.id.btnSubmit);

        // Three spaces must count as blank content.
        content.setText("   ");
        submit.performClick();
        // A fixed 200 ms wait and one idle give any sent request time to arrive, so an empty list
        // afterwards means nothing was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state.getJSONArray("advices").isEmpty());

        content.setText("希望增加夜间模式");
        ((EditText) advice.findViewById(R.id.etPhone)).setText("13800000001");
        submit.performClick();
        waitFor(() -> advice.findViewById(R.id.rlComplete).getVisibility() == View.VISIBLE);
        // Index 0: the blank click stored nothing, so this submission is the first entry.
        JSONObject sent = server.state.getJSONArray("advices").getJSONObject(0);
        assertEquals("希望增加夜间模式", sent.getString("content"));
        assertEquals("13800000001", sent.getString("contact"));
        // Once feedback is complete, the submit button shows the completion text.
        assertEquals("完成", submit.getText().toString());
    }
}
