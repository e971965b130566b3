/*
 * Drives the energy log screen for child 20001, started the way a push route starts it, against
 * the entries in the server's energy state. The tests cover the total and the grouping by month,
 * an entry from a year back showing a date, and paging in which a failed page is asked for again
 * and an empty page ends the list.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.energy.ui.activity.EnergyAboutActivity;
import com.dratavia.wd.pt_companion.energy.ui.activity.EnergyListActivity;
import com.dratavia.wd.pt_companion.energy.ui.adapter.EnergyListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnergyTest extends SignedIn {
    /**
     * Every test opens the screen through this helper, with the same child_uid extra.
     */
    private EnergyListActivity open() {
        // as the push route action_15 starts it
        return start(EnergyListActivity.class, new Intent().putExtra("child_uid", "20001"));
    }

    /** The total and the log grouped by month; "about" opens the about page over a blurred log. */
    @Test
    public void theLogByMonthAndItsAboutPage() throws Exception {
        EnergyListActivity energy = open();
        TextView total = (TextView) energy.findViewById(R.id.tv_total);
        RecyclerView list = (RecyclerView) energy.findViewById(R.id.rv_energy);
        // A total of "4" and four list items have to be shown before the grouping is checked.
        until(() -> "4".equals(total.getText().toString()) && list.getAdapter().getItemCount() == 4);
        EnergyListAdapter adapter = (EnergyListAdapter) list.getAdapter();
        // June, then two entries of May under one header
        assertEquals(0, adapter.getHeaderId(0));
        assertEquals(1, adapter.getHeaderId(1));
        assertEquals(1, adapter.getHeaderId(2));

        energy.findViewById(R.id.tv_about).performClick();
        // The blur is visible when the about page is started.
        assertEquals(View.VISIBLE, energy.findViewById(R.id.ivBlur).getVisibility());
        assertEquals(EnergyAboutActivity.class.getName(), shadowOf(energy).getNextStartedActivity().getComponent().getClassName());
    }

    /** An entry from this day a year ago shows its date, not "today". */
    @Test
    public void anEntryFromThisDayLastYearShowsItsDate() throws Exception {
        Calendar yearAgo = Calendar.getInstance();
        // Exactly one year back from now, so a label that looks only at day and time would wrongly
        // read as today.
        yearAgo.add(Calendar.YEAR, -1);
        server.state.getJSONObject("energy").getJSONArray("20001").add(new JSONObject()
                .fluentPut("log_time", yearAgo.getTimeInMillis()).fluentPut("description", "完成练习").fluentPut("point", "1"));
        EnergyListActivity energy = open();
        RecyclerView list = (RecyclerView) energy.findViewById(R.id.rv_energy);
        until(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        TextView time = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time);
        // Both sides format with the default locale and time zone, as month/day over hour:minute.
        assertEquals(new SimpleDateFormat("MM/dd\nHH:mm").format(yearAgo.getTime()), time.getText().toString());
    }

    /** A page that fails is asked for again, and an empty later page leaves the list in place. */
    @Test
    public void aFailedPageIsAskedAgainAndAnEmptyPageEndsTheList() throws Exception {
        JSONArray entries = server.state.getJSONObject("energy").getJSONArray("20001");
        entries.clear();
        // Forty entries, one hour (3600000 ms) apart, going back from a fixed time in
        // milliseconds.
        for (int i = 0; i < 40; i++) {
            JSONObject entry = new JSONObject();
            entry.put("log_time", 1717380000000L - i * 3600000L);
            entry.put("description", "完成第" + i + "次练习");
            entry.put("point", "1");
            entries.add(entry);
        }
        EnergyListActivity energy = open();
        RecyclerView list = (RecyclerView) energy.findViewById(R.id.rv_energy);
        // 21 is the 20 entries of page 1 plus the footer; 41 later is 40 entries plus the footer.
        until(() -> list.getAdapter().getItemCount() == 21);

        JSONObject energyState = server.state.getJSONObject("energy");
        // The next page is asked for while the energy state is missing, which the test expects to
        // end in a toast.
        server.state.remove("energy");
        reachEnd(list);
        until(() -> ShadowToast.getLatestToast() != null);
        // Put back before the retry, so the same page can load.
        server.state.put("energy", energyState);

        reachEnd(list);
        // 41 shows that page 2 was asked for again. Had the failed page been skipped, the next
        // request would be page 3, which is empty, and the count would stay at 21.
        until(() -> list.getAdapter().getItemCount() == 41);
        reachEnd(list);
        until(() -> "没有更多了".equals(footer(list)));
        // The empty third page adds nothing and shows the end footer, and the no-data view stays
        // hidden.
        assertEquals(41, list.getAdapter().getItemCount());
        assertEquals(View.GONE, energy.findViewById(R.id.no_data).getVisibility());
    }
}
