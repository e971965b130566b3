/*
 * Signs in, copies the server's user record into AccountHelper, and opens CompleteActivity. The
 * tests then edit the nick name and profile through their editor screens and set an avatar from a
 * camera result. edit runs the whole round trip: click the row, build the editor from the
 * for-result intent, type, save with nav_right, wait for the editor to finish, then feed its
 * result back into CompleteActivity. Checks compare the server state, the profile views and
 * AccountHelper's current user.
 */
package com.dratavia.wd.user;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.user.ui.activity.NickNameActivity;
import com.dratavia.wd.user.ui.activity.PersonalProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;

/** The user's own profile: nick name, profile text and avatar, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class CompleteActivityTest {
    private StandInServer server;
    private CompleteActivity complete;

    @Before
    public void setUp() throws Exception {
        server = signIn();
        // as the me tab keeps it after user/info
        AccountHelper.setUserInfo(server.state.getJSONObject("user").toJavaObject(UserInfo.class));
        // Built after setUserInfo, so the screen starts from the copied user.
        complete = Robolectric.buildActivity(CompleteActivity.class).setup().get();
    }

    /** Opens an editor from its row, types, saves, and hands the result back to the profile screen. */
    private <A extends Activity> A edit(int row, Class<A> editor, int field, String text) throws Exception {
        complete.findViewById(row).performClick();
        IntentForResult started = shadowOf(complete).getNextStartedActivityForResult();
        // The editor is built from the intent CompleteActivity started, so it gets that screen's
        // extras.
        A screen = Robolectric.buildActivity(editor, started.intent).setup().get();
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.nav_right).performClick();
        waitFor(screen::isFinishing);
        // The editor reports a save with result code 1, not RESULT_OK, and that same code is
        // handed back below.
        assertEquals(1, shadowOf(screen).getResultCode());
        // receiveResult delivers the editor's result intent to CompleteActivity as if the editor
        // had returned, so the row can update.
        shadowOf(complete).receiveResult(started.intent, 1, shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void nickNameAndProfileAreSavedThroughUserEdit() throws Exception {
        edit(R.id.rl_nick_name, NickNameActivity.class, R.id.et_nickname, "明明爸爸");
        edit(R.id.rl_profile, PersonalProfileActivity.class, R.id.et_intro, "两个孩子的爸爸");

        assertEquals("明明爸爸", server.state.getJSONObject("user").getString("nick_name"));
        assertEquals("两个孩子的爸爸", server.state.getJSONObject("user").getString("profile"));
        assertEquals("明明爸爸", ((TextView) complete.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("两个孩子的爸爸", ((TextView) complete.findViewById(R.id.tv_profile)).getText().toString());
        // The saved nick name also reaches AccountHelper's current user, not only the view and the
        // server.
        assertEquals("明明爸爸", AccountHelper.getCurrentUserInfo().getNick_name());
    }

    @Test
    public void aPhotoFromTheCameraBecomesTheAvatar() throws Exception {
        complete.findViewById(R.id.rl_avatar).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // select_first in the avatar popup starts the camera for a result.
        popup.getContentView().findViewById(R.id.select_first).performClick();
        IntentForResult camera = shadowOf(complete).getNextStartedActivityForResult();
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // A RESULT_OK intent with a bitmap under "data" is the thumbnail form of a camera result.
        shadowOf(complete).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // head_img becomes an http URL only once the upload and the user update have both
        // finished.
        waitFor(() -> AccountHelper.getCurrentUserInfo().getHead_img().startsWith("http"));
        // Takes the first key in the server's files map as the sha1 of the uploaded photo.
        String sha1 = server.state.getJSONObject("manage").getJSONObject("files").keySet().iterator().next();
        // The avatar saved for the user is the server's file URL for that sha1.
        assertEquals(server.url("file/" + sha1), server.state.getJSONObject("user").getString("head_img"));
        assertEquals(server.url("file/" + sha1), AccountHelper.getCurrentUserInfo().getHead_img());
    }
}
