/*
 * Tests child 20001's schedule screens against the server's "calendars" state. The screens are the
 * month list, the icon picker, the add and edit screen, the repeat screens and the voice recorder.
 * Each test starts a fresh server and session and opens a screen with the extras its callers use.
 * When one screen starts another, next() launches that intent, so flows such as list, then icon
 * picker, then add run in order. Controllers are kept so tearDown destroys every screen. waitFor
 * fails any test whose awaited condition never holds.
 */
package com.dratavia.wd.paibot.schedule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.ui.activity.AudioRecordActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleAddActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleIconActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleRepeatActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleRepeatCustomActivity;
import com.dratavia.wd.paibot.schedule.ui.adapter.ScheduleListAdapter;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A child's schedules: the month list, adding, editing, deleting, repeat rules and voice notes. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Holds every controller built by start(), in start order. tearDown destroys them all; a test
     * that destroys one itself removes it first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.state.getJSONObject("account").put("token", "t-1");
        AccountHelper.saveSession("10001", "t-1", "13800000001");
        // RepeatType.CUSTOM is an enum constant with settable fields that outlive a test in the
        // same JVM. Resetting them keeps a custom rule chosen in one test out of the next.
        RepeatType.CUSTOM.setText("自定义");
        RepeatType.CUSTOM.setInterval(null);
        RepeatType.CUSTOM.setEndTime(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Destroys each screen, including those that have already finished.
            controller.destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds. Each sleeps 20 ms of real time for background replies and
        // advances the looper clock 20 ms so delayed posts come due, about 5 s of each in all.
        // Unlike the manage tests' await, a condition still false at the end fails the test.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The screen the given one started last. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the started intent, so each started screen can be taken only once. The class
        // check fails at once if the flow went to another screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Starts the screen with the same intent, so the extras the previous screen set reach it
        // unchanged.
        return start(type, intent);
    }

    /** As the report cards and the push routes open it: with the child's uid. */
    private ScheduleActivity openList(String childUid) throws InterruptedException {
        ScheduleActivity list = start(ScheduleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class).putExtra("child_uid", childUid));
        // The adapter holds one item more than there are schedules: the default calendar's three
        // schedules give 4, and 3 after one is deleted. More than one item means a schedule
        // arrived; the load-state view covers an empty month or an error.
        waitFor(() -> rows(list).getAdapter().getItemCount() > 1 || list.findViewById(R.id.load_state_view).isShown());
        return list;
    }

    /** As the icon picker opens it for a new schedule. */
    private ScheduleAddActivity openAdd() {
        // The extras the icon picker gives a new schedule: child 20001, init set, not an edit, and
        // the icon key that the saved label_key must carry.
        return start(ScheduleAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScheduleAddActivity.class)
                .putExtra("child_uid", "20001").putExtra("init", true).putExtra("is_edit", false).putExtra("icon", "icon_book_parent"));
    }

    private static RecyclerView rows(Activity list) {
        return (RecyclerView) list.findViewById(R.id.rv_schedules);
    }

    private static View row(Activity list, int position) {
        // Idling first lets the RecyclerView lay out pending changes. A position that is not laid
        // out has no holder, and this line then throws.
        shadowOf(Looper.getMainLooper()).idle();
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view rather than from a content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    private JSONArray calendar(String childUid) {
        return server.state.getJSONObject("calendars").getJSONArray(childUid);
    }

    private JSONObject schedule(String childUid, String id) {
        // Returns the first schedule in the child's calendar with that id, or null once it has
        // been deleted.
        return calendar(childUid).stream().map(o -> (JSONObject) o).filter(o -> o.getString("id").equals(id)).findFirst().orElse(null);
    }

    /** A schedule of this month, as another phone of the family would have added it. */
    private JSONObject addOnServer(String id, int day, String description) {
        Calendar start = Calendar.getInstance();
        // Only the day is changed, so the schedule falls in this month at the current time of day.
        // Days up to 28 exist in every month.
        start.set(Calendar.DAY_OF_MONTH, day);
        JSONObject schedule = new JSONObject();
        schedule.put("id", id);
        schedule.put("description", description);
        schedule.put("dtstart", start.getTimeInMillis());
        schedule.put("label_key", "icon_pet_parent");
        // event_type 2 is also what the add screen saves new schedules with, as the add test
        // checks.
        schedule.put("event_type", 2);
        schedule.put("rrule", "");
        schedule.put("voice_path", "");
        schedule.put("voice_time", "0");
        calendar("20001").add(schedule);
        return schedule;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        // Sends one ACTION_DOWN, then four ACTION_MOVE steps a quarter of the way each and 10 ms
        // apart, then ACTION_UP at 50 ms. From (100, 20) to (100, 400) the moves pass y 115, 210,
        // 305 and 400.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** The month's schedules by start time, grouped under a header per day; repeats and Paibot's own marked. */
    @Test
    public void monthListShowsTheChildsSchedulesByDay() throws Exception {
        ScheduleActivity list = openList("20001");

        // Calendar months count from 0, hence the +1 before the month character.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(list, R.id.nav_main));
        // Three schedules plus the extra item.
        assertEquals(4, rows(list).getAdapter().getItemCount());
        assertEquals("上英语课", text(row(list, 0), R.id.tv_content));
        assertEquals("09:00", text(row(list, 0), R.id.tv_clock_time));
        assertEquals("每周", text(row(list, 0), R.id.tv_repeat_period));
        // This row's text comes with two leading spaces.
        assertEquals("  喝水时间到了", text(row(list, 1), R.id.tv_content));
        assertEquals("去公园放风筝", text(row(list, 2), R.id.tv_content));
        // one header for day 3 above the first two rows, the next above day 5's
        assertEquals(row(list, 0).getBottom(), row(list, 1).getTop());
        assertTrue(row(list, 2).getTop() > row(list, 1).getBottom());
        ScheduleListAdapter adapter = (ScheduleListAdapter) rows(list).getAdapter();
        ScheduleListAdapter.ScheduleHeaderHolder header = (ScheduleListAdapter.ScheduleHeaderHolder) adapter.onCreateHeaderViewHolder(rows(list));
        // Binding the header for position 2 shows day 5 and its weekday. DAY_OF_WEEK counts Sunday
        // as 1, so the weekday array is read at DAY_OF_WEEK − 1.
        adapter.onBindHeaderViewHolder(header, 2);
        Calendar day5 = Calendar.getInstance();
        day5.set(Calendar.DAY_OF_MONTH, 5);
        assertEquals("5日/" + DateUtils.weeks[day5.get(Calendar.DAY_OF_WEEK) - 1], text(header.itemView, R.id.tv_schedule_header));

        // Row 1 is locked: a click shows a toast and starts no edit screen.
        row(list, 1).performClick();
        assertEquals("此条日程来自Paibot \n您不能对其编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** A child the parent has no calendar for. */
    @Test
    public void unknownChildShowsTheErrorView() throws Exception {
        // 29999 has no calendar on the server; the screen shows a toast and the load-state view
        // with its retry.
        ScheduleActivity list = openList("29999");
        assertEquals("找不到该孩子！", ShadowToast.getTextOfLatestToast());
        assertTrue(list.findViewById(R.id.load_state_retry).isShown());
    }

    /** The title opens 13 months around this one; a month picked loads its schedules, "今天" comes back. */
    @Test
    public void monthPickerSwitchesTheMonth() throws Exception {
        ScheduleActivity list = openList("20001");
        list.findViewById(R.id.nav_main).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView months = (RecyclerView) popup.getContentView().findViewById(R.id.rv_months);
        shadowOf(Looper.getMainLooper()).idle();
        // Thirteen months with the current one at position 6, six on each side, shown in the
        // accent colour.
        assertEquals(13, months.getAdapter().getItemCount());
        TextView current = (TextView) months.findViewHolderForAdapterPosition(6).itemView;
        assertEquals(text(list, R.id.nav_main), current.getText().toString());
        assertEquals(list.getResources().getColor(R.color.colorAccent), current.getCurrentTextColor());

        TextView previous = (TextView) months.findViewHolderForAdapterPosition(5).itemView;
        // Position 5 is the previous month, for which the server has no schedules. The popup
        // closes, the title changes and the empty-month message shows.
        previous.performClick();
        assertFalse(popup.isShowing());
        assertEquals(previous.getText().toString(), text(list, R.id.nav_main));
        waitFor(() -> list.findViewById(R.id.load_state_view).isShown());
        assertEquals("本月还没有安排日程", text(list, R.id.load_state_message));

        // nav_right returns to the current month, whose four items load again.
        list.findViewById(R.id.nav_right).performClick();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 4);
        assertEquals(current.getText().toString(), text(list, R.id.nav_main));
    }

    /** Pulling the list down reloads it: what was added elsewhere shows. */
    @Test
    public void pullToRefreshReloads() throws Exception {
        ScheduleActivity list = openList("20001");
        // Added after the list loaded, on day 4, so it sorts after day 3's two rows and before day
        // 5's.
        addOnServer("50", 4, "游泳");
        // A downward drag from near the top of the refresh layout.
        drag(list.findViewById(R.id.ptl_refresh), 100, 20, 100, 400);
        waitFor(() -> rows(list).getAdapter().getItemCount() == 5);
        assertEquals("游泳", text(row(list, 2), R.id.tv_content));
    }

    /** 20 at a time: scrolled to the end the next page follows, then "no more". */
    @Test
    public void scrolledToTheEndLoadsMore() throws Exception {
        for (int i = 0; i < 25; i++) {
            // Days 1 to 25 (1 + i % 28 for i from 0 to 24), all within this month; with the three
            // default schedules the server holds 28.
            addOnServer(String.valueOf(200 + i), 1 + i % 28, "日程" + i);
        }
        ScheduleActivity list = openList("20001");
        // The first page holds 20 schedules, shown as 21 items.
        assertEquals(21, rows(list).getAdapter().getItemCount());
        rows(list).smoothScrollToPosition(20);
        // Twenty 100 ms steps of the looper clock let the smooth scroll reach the end, which asks
        // for the next page.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The remaining 8 arrive: 28 schedules, plus the last item at position 28, which reads
        // that there are no more.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 29);
        rows(list).scrollToPosition(28);
        assertEquals("没有更多了", ((TextView) row(list, 28)).getText().toString());
    }

    /** A row swiped left shows its delete button; deleting it goes to the server. Paibot's own stay. */
    @Test
    public void swipeDeletesASchedule() throws Exception {
        ScheduleActivity list = openList("20001");
        View first = row(list, 0);
        // Drags the first row 200 px left, from x 300 to 100, with only a 2 px vertical drift.
        drag(rows(list), 300, first.getTop() + 10, 100, first.getTop() + 12);
        // The row is scrolled open by exactly the delete button's width.
        assertEquals(list.getResources().getDimensionPixelSize(R.dimen.btn_delete), first.getScrollX());

        first.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Schedule 1 is gone from the server, and the locked row moves to the top.
        assertNull(schedule("20001", "1"));
        assertEquals("  喝水时间到了", text(row(list, 0), R.id.tv_content));

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        // The locked row refuses deletion, and the server keeps the two schedules that are left.
        assertEquals("此条日程来自Paibot \n您不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(2, calendar("20001").size());
    }

    /** A schedule on day 1 with a 5 s voice note; the player takes preparationMillis to load it. */
    private void voiceNoteOnServer(int preparationMillis) {
        byte[] sound = {1, 2, 3};
        // The sound route answers with three bytes. Playback length comes from the media info
        // registered below, not from these bytes.
        server.route("calendar/sound/n1.mp3", r -> sound);
        // Day 1 puts this schedule first in the list. fluentPut returns the object, so the
        // voice_time put chains on it.
        addOnServer("60", 1, "听妈妈说").fluentPut("voice_path", "n1.mp3").put("voice_time", "5");
        // The media info is keyed by a data source built from the same URL the route serves. The
        // player then reports a 5000 ms note and the given preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("calendar/sound/n1.mp3")), new ShadowMediaPlayer.MediaInfo(5000, preparationMillis));
    }

    private static boolean waveMoves(ScheduleActivity list) {
        // The wave counts as moving when its drawable is an AnimationDrawable.
        return ((ImageView) row(list, 0).findViewById(R.id.iv_sound_wave)).getDrawable() instanceof AnimationDrawable;
    }

    /** A voice note plays from the list; the wave moves while it plays. */
    @Test
    public void voiceNotePlaysFromTheList() throws Exception {
        voiceNoteOnServer(0);
        ScheduleActivity list = openList("20001");
        assertEquals("5''", text(row(list, 0), R.id.tv_voice_time));

        row(list, 0).findViewById(R.id.rl_voice).performClick();
        assertTrue(waveMoves(list));
        // Six seconds of looper time cover the 5000 ms note with no preparation delay, so playback
        // completes and the wave stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(waveMoves(list));
    }

    /** With the player refusing calls its state does not allow, as a device does: a note tapped again while it loads stops; the list leaves after a note played to its end. */
    @Test
    public void voiceNoteStopsWhileLoadingAndTheListLeavesAfterItEnds() throws Exception {
        voiceNoteOnServer(1000);
        // ASSERT makes Robolectric's player throw on a call its current state does not allow. The
        // property is cleared in finally, so other tests keep the default behaviour.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            ScheduleActivity list = openList("20001");
            row(list, 0).findViewById(R.id.rl_voice).performClick();
            // A second tap before the 1000 ms preparation ends must stop the note without making
            // an invalid call.
            row(list, 0).findViewById(R.id.rl_voice).performClick();
            assertFalse(waveMoves(list));

            row(list, 0).findViewById(R.id.rl_voice).performClick();
            assertTrue(waveMoves(list));
            // Seven seconds cover the 1 s of preparation plus the 5 s of playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertFalse(waveMoves(list));
            // The list's controller was started first, hence index 0. Removing it keeps tearDown
            // from destroying it again, and pause, stop and destroy run here while ASSERT is still
            // set.
            controllers.remove(0).pause().stop().destroy();
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    /** Add: the icon picker first, then the text; the new schedule joins the month's list. */
    @Test
    public void addsAScheduleThroughTheIconPicker() throws Exception {
        ScheduleActivity list = openList("20001");
        list.findViewById(R.id.fab).performClick();
        ScheduleIconActivity icons = next(list, ScheduleIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The icon screen lists categories, each holding its own list of icons. Category 1, icon 7
        // is the one whose key, icon_book_parent, the saved schedule must carry.
        RecyclerView study = (RecyclerView) ((RecyclerView) icons.findViewById(R.id.rv_schedule_icons))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_icons);
        study.findViewHolderForAdapterPosition(7).itemView.performClick();
        // Picking an icon for a new schedule finishes the picker and starts the add screen.
        assertTrue(icons.isFinishing());
        ScheduleAddActivity add = next(icons, ScheduleAddActivity.class);
        assertEquals("添加日程", text(add, R.id.nav_main));

        add.findViewById(R.id.nav_right).performClick();
        // Saving with no text shows a toast and keeps the screen open.
        assertEquals("请写点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_des)).setText("读绘本");
        add.findViewById(R.id.nav_right).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The first new schedule gets id "100" on the server.
        JSONObject created = schedule("20001", "100");
        assertEquals("读绘本", created.getString("description"));
        assertEquals("icon_book_parent", created.getString("label_key"));
        assertEquals(2, created.getIntValue("event_type"));
        // An empty rrule, since no repeat was chosen.
        assertEquals("", created.getString("rrule"));
        // The list reloads with four schedules plus the extra item.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 5);
    }

    /** Edit from the list: the icon picked again and the new text are saved. */
    @Test
    public void editsAScheduleWithANewIcon() throws Exception {
        ScheduleActivity list = openList("20001");
        // Row 2 is schedule 3; it opens for editing with its text and a delete row.
        row(list, 2).performClick();
        ScheduleAddActivity edit = next(list, ScheduleAddActivity.class);
        assertEquals("编辑日程", text(edit, R.id.nav_main));
        assertEquals("去公园放风筝", text(edit, R.id.et_des));
        assertTrue(edit.findViewById(R.id.ll_schedule_delete).isShown());

        edit.findViewById(R.id.icon).performClick();
        ScheduleIconActivity icons = next(edit, ScheduleIconActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView daily = (RecyclerView) ((RecyclerView) icons.findViewById(R.id.rv_schedule_icons))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_icons);
        // Category 0, icon 0 has the key icon_pet_parent.
        daily.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(icons.isFinishing());
        // In edit mode the picker only finishes and returns to the edit screen; it starts nothing.
        assertNull(shadowOf(icons).getNextStartedActivity());

        ((EditText) edit.findViewById(R.id.et_des)).setText("去公园遛狗");
        edit.findViewById(R.id.nav_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("去公园遛狗", schedule("20001", "3").getString("description"));
        assertEquals("icon_pet_parent", schedule("20001", "3").getString("label_key"));
        waitFor(() -> "去公园遛狗".equals(text(row(list, 2), R.id.tv_content)));
    }

    /** A schedule with a voice note, edited without recording again: the note keeps its length. */
    @Test
    public void editKeepsTheVoiceNotesLength() throws Exception {
        // No media info is registered, since this note is not played.
        addOnServer("60", 1, "听妈妈说").fluentPut("voice_path", "n1.mp3").put("voice_time", "5");
        ScheduleActivity list = openList("20001");
        row(list, 0).performClick();
        ScheduleAddActivity edit = next(list, ScheduleAddActivity.class);
        ((EditText) edit.findViewById(R.id.et_des)).setText("听爸爸说");
        edit.findViewById(R.id.nav_right).performClick();
        waitFor(edit::isFinishing);
        // voice_time stays "5" even though nothing was recorded again.
        assertEquals("5", schedule("20001", "60").getString("voice_time"));
        waitFor(() -> "听爸爸说".equals(text(row(list, 0), R.id.tv_content)));
        assertEquals("5''", text(row(list, 0), R.id.tv_voice_time));
    }

    /** Delete from the edit screen, after confirming. */
    @Test
    public void deletesAScheduleFromItsEditScreen() throws Exception {
        ScheduleActivity list = openList("20001");
        row(list, 0).performClick();
        ScheduleAddActivity edit = next(list, ScheduleAddActivity.class);
        edit.findViewById(R.id.ll_schedule_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the dialog's positive button confirms the delete.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(schedule("20001", "1"));
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
    }

    /** Weekly: the rule goes back to the add screen and is saved with an end a month on. */
    @Test
    public void weeklyRepeatIsSaved() throws Exception {
        ScheduleAddActivity add = openAdd();
        ((TextView) add.findViewById(R.id.tv_date)).setText("2027-01-20 08:30");
        add.findViewById(R.id.tv_repeat).performClick();
        ScheduleRepeatActivity repeat = next(add, ScheduleRepeatActivity.class);
        repeat.findViewById(R.id.rl_week_repeat).performClick();
        assertTrue(repeat.findViewById(R.id.iv_week_repeat).isShown());
        assertFalse(repeat.findViewById(R.id.iv_no_repeat).isShown());
        // nav_left closes the repeat screen and hands the weekly choice back to the add screen.
        repeat.findViewById(R.id.nav_left).performClick();
        assertEquals("每周", text(add, R.id.tv_repeat));

        ((EditText) add.findViewById(R.id.et_des)).setText("钢琴课");
        add.findViewById(R.id.nav_right).performClick();
        waitFor(add::isFinishing);
        // The rule is iCalendar RRULE text. UNTIL is the start day one month later, at midnight,
        // in UTC form.
        assertEquals("FREQ=WEEKLY;UNTIL=20270220T000000Z", schedule("20001", "100").getString("rrule"));
    }

    /** Custom: every n days up to an end date, two years on by default, written yyyyMMdd in UNTIL. */
    @Test
    public void customRepeatEndsOnAPaddedUntilDate() throws Exception {
        ScheduleAddActivity add = openAdd();
        ((TextView) add.findViewById(R.id.tv_date)).setText("2027-03-05 08:30");
        add.findViewById(R.id.tv_repeat).performClick();
        ScheduleRepeatActivity repeat = next(add, ScheduleRepeatActivity.class);
        repeat.findViewById(R.id.rl_custom_repeat).performClick();
        ScheduleRepeatCustomActivity custom = next(repeat, ScheduleRepeatCustomActivity.class);
        assertEquals("每1天", text(custom, R.id.tv_repeat));
        // The end-date switch fills in a default end two years after the start day.
        custom.findViewById(R.id.iv_notice).performClick();
        assertEquals("2029-03-05", text(custom, R.id.tv_date));
        assertEquals("日程提醒将在2029-03-05停止重复提醒", text(custom, R.id.tv_custom_content));
        // Closing the custom screen hands the interval and the end back to the repeat screen,
        // which shows both and ticks the custom row.
        custom.findViewById(R.id.nav_left).performClick();
        assertEquals("每1天提醒, 2029-03-05停止重复提醒", text(repeat, R.id.tv_custom_content));
        assertTrue(repeat.findViewById(R.id.iv_custom_repeat).isShown());
        repeat.findViewById(R.id.nav_left).performClick();
        assertEquals("每1天", text(add, R.id.tv_repeat));

        ((EditText) add.findViewById(R.id.et_des)).setText("喂鱼");
        add.findViewById(R.id.nav_right).performClick();
        waitFor(add::isFinishing);
        // Custom every 1 day becomes FREQ=DAILY with INTERVAL=1, and UNTIL is the two-year end at
        // midnight.
        assertEquals("FREQ=DAILY;INTERVAL=1;UNTIL=20290305T000000Z", schedule("20001", "100").getString("rrule"));
    }

    /** Where the recorder put its note. */
    public static class Recorded {
        /**
         * The recorder posts an array of seconds and file path on this tag. Only the path is kept,
         * so the test can write the sound into it.
         */
        String path;

        @Subcriber(tag = "event_schedule_audio_record_ok")
        public void onRecorded(String[] secondsAndPath) {
            path = secondsAndPath[1];
        }
    }

    /** Hold to record, release to keep: the note is uploaded as Base64 and saved with the schedule; a failed upload is retried. */
    @Test
    public void voiceNoteIsRecordedUploadedAndSaved() throws Exception {
        ScheduleAddActivity add = openAdd();
        add.findViewById(R.id.iv_voice_empty).performClick();
        AudioRecordActivity recorder = next(add, AudioRecordActivity.class);
        Recorded recorded = new Recorded();
        EventBusHelper.register(recorded);
        View button = recorder.findViewById(R.id.tv_record);
        long down = SystemClock.uptimeMillis();
        // Pressing the button starts recording, and the release below ends it.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 3200 ms of looper time pass while the button is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals("剩余时间 56''", text(recorder, R.id.tv_remain_time));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 3200, MotionEvent.ACTION_UP, 10, 10, 0));
        // Unregistered once the release has posted the path.
        EventBusHelper.unregister(recorded);
        assertTrue(recorder.isFinishing());
        // the recorder here writes no file: the upload fails until the sound is there
        waitFor(() -> "上传失败".equals(text(add, R.id.tv_voice_uploading)));
        // Four bytes written to the path the recorder reported; the retry then uploads them.
        try (FileOutputStream out = new FileOutputStream(recorded.path)) {
            out.write(new byte[]{-5, 0, 7, 9});
        }
        add.findViewById(R.id.tv_retry).performClick();
        waitFor(() -> add.findViewById(R.id.tv_voice_time).isShown());
        // The uploaded note shows 4 seconds, and the saved voice_time repeats that value.
        assertEquals("4''", text(add, R.id.tv_voice_time));

        ((EditText) add.findViewById(R.id.et_des)).setText("听听这个");
        add.findViewById(R.id.nav_right).performClick();
        waitFor(add::isFinishing);
        JSONObject saved = schedule("20001", "100");
        assertEquals("4", saved.getString("voice_time"));
        // Reads the note back from the server by its saved voice_path. Equal bytes show the
        // uploaded Base64 was decoded to the same content.
        try (InputStream in = new URL(server.url("calendar/sound/" + saved.getString("voice_path"))).openStream()) {
            assertArrayEquals(new byte[]{-5, 0, 7, 9}, readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads one byte at a time until read() returns −1 at the end of the stream.
        for (int b; (b = in.read()) >= 0; ) {
            bytes.write(b);
        }
        return bytes.toByteArray();
    }
}
