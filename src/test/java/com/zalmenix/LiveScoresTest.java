/*
 * Drives the Live tab and the screens it opens against the StubServer, whose data each test edits
 * before or during a run. server.data's live array is what the feed serves, so changing a
 * miniscore between polls makes the next poll see a new score. The helpers start activities by
 * explicit intent, wait on the main looper for lists or messages, and read rows back as text.
 * Stopping the server makes every later request fail.
 */
package com.zalmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalmenix.activities.CricketMatchDetailActivity;
import com.zalmenix.activities.MatchSquadsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Live scores, the lost-wicket alert, the live match detail and the squads, from the Live tab.
 */
public class LiveScoresTest extends AppTestBase {
    /**
     * Must equal the app's failure text exactly, including the space before the line break.
     */
    private static final String ERROR = "Something went wrong! \nPlease try after some time";

    /**
     * Returns the served JSON object itself, so edits made through it change what the next request
     * receives.
     */
    private JsonObject live(int i) {
        return server.data.getAsJsonArray("live").get(i).getAsJsonObject();
    }

    private RecyclerView liveList(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.matchesListView);
        waitUntil(() -> rows(list) == 4);
        return list;
    }

    @Test
    public void liveListOrdersPlacesAndHidesScores() throws Exception {
        // toJsonTree gives the second match its own copy of the third match's miniscore, so the
        // second row can show both sides' scores. Setting the first match's bowlteamscore to "0"
        // sets up the hidden team 2 score checked below.
        live(1).add("miniscore", new Gson().toJsonTree(live(2).getAsJsonObject("miniscore")));
        live(0).getAsJsonObject("miniscore").addProperty("bowlteamscore", "0");
        RecyclerView list = liveList(launch());

        String[] order = {"IND", "ENG", "SA", "WI"};
        // Rows must follow this order of team 1 short names; below, they are taken as two matches
        // in play, one not yet started and one finished.
        for (int i = 0; i < 4; i++) {
            assertEquals(order[i], text(list.getChildAt(i), R.id.team1_name));
        }
        View batting1 = list.getChildAt(0), batting2 = list.getChildAt(1), preview = list.getChildAt(2), done = list.getChildAt(3);
        assertEquals("145/3 (20.2)", text(batting1, R.id.team1_score) + " " + text(batting1, R.id.team1_overs));
        // With bowlteamscore "0", team 2's score is INVISIBLE rather than GONE, so the row keeps
        // its layout.
        assertEquals(View.INVISIBLE, batting1.findViewById(R.id.team2_score).getVisibility());
        assertEquals("305 (98.3) 210/4 (61.3)", text(batting2, R.id.team1_score) + " " + text(batting2, R.id.team1_overs)
                + " " + text(batting2, R.id.team2_score) + " " + text(batting2, R.id.team2_overs));
        // The row of the match not yet started hides all four score and overs views.
        for (int id : new int[]{R.id.team1_score, R.id.team1_overs, R.id.team2_score, R.id.team2_overs}) {
            assertEquals(View.INVISIBLE, preview.findViewById(id).getVisibility());
        }
        // The finished row hides team 1's score but shows team 2's. Its result text takes
        // colorPrimaryDark, while a match in play shows colorRed.
        assertEquals(View.INVISIBLE, done.findViewById(R.id.team1_score).getVisibility());
        assertEquals("156/9", text(done, R.id.team2_score));
        assertEquals(ContextCompat.getColor(context, R.color.colorPrimaryDark), ((TextView) done.findViewById(R.id.live_result_text)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.colorRed), ((TextView) batting1.findViewById(R.id.live_result_text)).getCurrentTextColor());
    }

    @Test
    public void rejectedOrFailedRequestShowsNoContent() throws Exception {
        // Removing the live key makes the server reject the request, and stopping the server makes
        // the next launch fail to connect; both must end with noContentFound visible.
        server.data.remove("live");
        Activity rejected = launch();
        waitUntil(() -> rejected.findViewById(R.id.noContentFound).getVisibility() == View.VISIBLE);
        server.stop();
        Activity failed = launch();
        waitUntil(() -> failed.findViewById(R.id.noContentFound).getVisibility() == View.VISIBLE);
    }

    /**
     * Advances the main looper by ten seconds so that a poll due in that time runs, then waits for
     * an AlertDialog other than previous. Comparing against the last dialog seen lets one helper
     * catch each new alert in turn.
     */
    private AlertDialog pollAndWaitForDialog(Activity activity, AlertDialog previous) throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void lostWicketAlertNamesBattingSideAndCount() throws Exception {
        // These are the third and fourth feed entries' miniscores. India's is set to no wickets
        // before launch, so the first load sees 20/0.
        JsonObject india = live(2).getAsJsonObject("miniscore"), newZealand = live(3).getAsJsonObject("miniscore");
        india.addProperty("batteamscore", "20/0");
        Activity activity = launch();
        RecyclerView list = liveList(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = null;
        String[] expected = {"IND Lost 1st Wicket", "IND Lost 2nd Wicket", "IND Lost 3rd Wicket", "IND Lost 4th Wicket"};
        // Each pass adds one wicket and expects the matching ordinal: 1 gives 1st, 2 gives 2nd, 3
        // gives 3rd and 4 gives 4th.
        for (int wickets = 1; wickets <= 4; wickets++) {
            india.addProperty("batteamscore", "20/" + wickets);
            dialog = pollAndWaitForDialog(activity, dialog);
            assertEquals(expected[wickets - 1], shadowOf(dialog).getMessage().toString());
        }
        newZealand.addProperty("batteamscore", "210/5");
        dialog = pollAndWaitForDialog(activity, dialog);
        assertEquals("NZ Lost 5th Wicket", shadowOf(dialog).getMessage().toString());

        // A new batting side with more wickets is no lost wicket of the side batting before.
        newZealand.addProperty("batteamid", "9");
        newZealand.addProperty("batteamscore", "12/6");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        // Waiting until the row shows 12/6 proves that the poll ran; the latest dialog must still
        // be the fifth-wicket one.
        waitUntil(() -> text(list.getChildAt(1), R.id.team1_score).equals("12/6"));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private Activity detail(String dataPath) throws Exception {
        return start(new Intent(context, CricketMatchDetailActivity.class).putExtra("dataPath", dataPath));
    }

    private List<String> infoRows(Activity activity) throws InterruptedException {
        RecyclerView info = activity.findViewById(R.id.rvInfo);
        waitUntil(() -> rows(info) > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < info.getChildCount(); i++) {
            shown.add(text(info.getChildAt(i), R.id.tvTitle1) + ": " + text(info.getChildAt(i), R.id.tvDescription1));
        }
        return shown;
    }

    @Test
    public void rowOpensMatchDetailWithAboutList() throws Exception {
        RecyclerView list = liveList(launch());
        // The click only records the intent; the test then starts that intent itself, because
        // Robolectric does not launch activities on its own.
        list.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(CricketMatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = start(intent);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("IND vs AUS", toolbar.getTitle());
        assertEquals("2nd ODI", toolbar.getSubtitle());
        // The expected date and time are formatted in the JVM's default time zone and locale, so
        // the check does not depend on where the test runs.
        Date start = new Date(1765965600000L);
        assertEquals("[Match: 2nd ODI, Series: Australia tour of India, Date: " + new SimpleDateFormat("EEE, MMM dd").format(start)
                + ", Time: " + new SimpleDateFormat("hh:mm a").format(start) + ", Toss: India-Bat, Venue: Wankhede Stadium,Mumbai]",
                infoRows(activity).toString());
        assertEquals("India v Australia", text(activity.findViewById(R.id.llSquads), R.id.tvTeam1) + " v " + text(activity.findViewById(R.id.llSquads), R.id.tvTeam2));
    }

    @Test
    public void aboutLeavesOutEmptyRowsAndReportsUnknownMatchOrFailure() throws Exception {
        // With mnum and srs blanked, the About list for match 3003 must show three rows, with Date
        // first and Venue last.
        live(1).getAsJsonObject("header").addProperty("mnum", "");
        live(1).addProperty("srs", "");
        List<String> shown = infoRows(detail("match/3003/"));
        assertEquals(3, shown.size());
        assertEquals("Date", shown.get(0).split(":")[0]);
        assertEquals("Venue: Kingsmead,Durban", shown.get(2));

        // A datapath the server does not know must end in the same error text as a lost
        // connection.
        Activity unknown = detail("match/9999/");
        TextView message = unknown.findViewById(R.id.tvMessage);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(ERROR, message.getText().toString());

        // With the server stopped the request fails, and the check also requires the spinner to
        // stop.
        server.stop();
        Activity failed = detail("match/3001/");
        TextView failure = failed.findViewById(R.id.tvMessage);
        waitUntil(() -> failure.getVisibility() == View.VISIBLE);
        assertEquals(ERROR, failure.getText().toString());
        assertFalse(((SwipeRefreshLayout) failed.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    /**
     * Passes the raw live JSON as matchDetails, because MatchDetail has the same shape as a feed
     * entry.
     */
    private Activity squads(int match, int position) throws Exception {
        return start(new Intent(context, MatchSquadsActivity.class).putExtra("matchDetails", live(match).toString()).putExtra("position", position));
    }

    private String squadMessage(Activity activity, int tab) throws InterruptedException {
        TextView message = page(activity, R.id.viewpager, tab).findViewById(R.id.tvMessage);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        return message.getText().toString();
    }

    @Test
    public void teamRowOpensSquadsOnThatTeam() throws Exception {
        // infoRows is called only to wait until the About list has loaded, so the team rows are
        // bound before the click.
        Activity about = detail("match/3001/");
        infoRows(about);
        about.findViewById(R.id.llTeam2).performClick();
        Intent intent = nextStarted();
        assertEquals(1, intent.getIntExtra("position", -1));
        Activity activity = start(intent);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("India", tabs.getTabAt(0).getText());
        assertEquals(1, tabs.getSelectedTabPosition());
        RecyclerView players = page(activity, R.id.viewpager, 1).findViewById(R.id.rvSquad);
        waitUntil(() -> rows(players) == 3);
        assertEquals("Liam Carter Batsman", text(players.getChildAt(0), R.id.tvPlayer) + " " + text(players.getChildAt(0), R.id.tvRole));
    }

    @Test
    public void squadShowsEmptyAndFailedLoads() throws Exception {
        // The fourth live match's squad comes back with no players and shows "No data found!";
        // with the server stopped, the third match's squad shows the failure text.
        assertEquals("No data found!", squadMessage(squads(3, 0), 0));
        server.stop();
        assertEquals(ERROR, squadMessage(squads(2, 0), 0));
    }
}
