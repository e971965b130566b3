/*
 * Base class for the manage-screen tests. Before each test it starts a fresh server, signs parent
 * 10001 in with a token the server also holds, and caches a one-child list. Screens opened with
 * start() therefore talk to that server as a signed-in parent. The helpers drive dialogs, popups
 * and the album picker as a user would, and run the main looper until replies arrive. They also
 * read the server's "manage" state, where each test checks what its screen sent.
 */
package com.dratavia.wd.paibot.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.util.DiscCacheUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Signed in as parent 10001 (小明爸爸, manager of 小明 20001) against the stand-in server. */
public abstract class ManageTestBase {
    /**
     * The server's "manage" state. It is reassigned in every signIn and read after each action to
     * see what the screens stored.
     */
    protected JSONObject manage;

    @Before
    public void signIn() throws Exception {
        // A new server for each test, so binds and children changed by one test do not carry into
        // the next.
        StandInServer server = StandInServer.start();
        manage = server.state.getJSONObject("manage");
        // The server's account token and the saved session both use "t-1", so requests the app
        // signs with the session match the server's account.
        server.state.getJSONObject("account").put("token", "t-1");
        AccountHelper.saveSession("10001", "t-1", "13800000001");
        // Caches a child list holding only child 20001, as this parent's list.
        DiscCacheUtils.cacheChildList(Collections.singletonList(xiaoming()));
    }

    /** 小明 as the child list gives him to his father. */
    protected static ChildInfo xiaoming() {
        ChildInfo child = new ChildInfo();
        child.setCid("20001");
        child.setNick_name("小明");
        child.setChild_user_name("xiaoming");
        child.setAvatar("");
        child.setGender("1");
        child.setBirthday("1420070400");
        child.setRelationship_id("1");
        return child;
    }

    protected static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned. The controller is not kept, so nothing here destroys the activity.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper (HTTP replies arrive there) until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 25 ms, about 5 s in all. The sleep gives background threads
        // time to post their replies, and idle() then runs them. Running out of rounds does not
        // fail; the caller's own asserts report it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs work posted as the condition turned true, and also runs when the
        // condition already held at the start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void clickInLatestPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Throws if no popup has been shown or if the id is not in its content view.
        View view = popup.getContentView().findViewById(id);
        view.performClick();
    }

    /** The avatar row, its album choice, and a picture picked there. */
    protected static void pickFromAlbum(Activity screen) throws IOException {
        // A 400×400 PNG in the app's cache dir, filled with one colour, serves as the album
        // picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar row opens a popup whose second choice is the album.
        screen.findViewById(R.id.rl_bind_list_icon).performClick();
        clickInLatestPopup(R.id.select_second);
        // receiveResult pairs the result with this started intent, so RESULT_OK and the file's Uri
        // reach the screen as the album's answer.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Opens a picker from its row and confirms it at the wheel's first value plus steps (the
     * main looper then runs, which lets the row's debounced clicks through again). */
    protected static void pick(View row, int steps) {
        // The row opens a dialog; its decor view is searched for the wheel and the confirm button.
        row.performClick();
        View content = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(content, NumberPicker.class, null);
        // For example, a wheel opened at its first value and moved with steps 4 confirms the fifth
        // value.
        wheel.setValue(wheel.getValue() + steps);
        find(content, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // Searches depth-first, the parent before its children, and returns the first match. When
        // a text is given the view is cast to TextView, so the type must be a TextView kind. A
        // null text matches any view of the type.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The loop tests for ViewGroup on every round, so a leaf view runs no iterations and the
        // method returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected JSONObject bindOf(String cid, String uid) {
        // Scans the "binds" array linearly for the pair of child and parent uids. It returns null
        // when no bind matches, and throws when a bind lacks either uid field.
        for (Object b : manage.getJSONArray("binds")) {
            JSONObject bind = (JSONObject) b;
            if (bind.getString("child_uid").equals(cid) && bind.getString("parent_uid").equals(uid)) {
                return bind;
            }
        }
        return null;
    }
}
