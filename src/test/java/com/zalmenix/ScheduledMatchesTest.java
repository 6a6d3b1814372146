/*
 * Checks the Matches tab and the match detail screen it opens, against the stub server's scheduled
 * category 6. matchesTab selects the second tab and returns its list; refreshUntil taps the
 * Refresh menu item and waits for the list to settle, so a test can edit server.data in place and
 * see each new response. The refresh test's edits build on one another, and its last step stops
 * the server so later requests fail.
 */
package com.zalmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmenix.activities.MatchDetailActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The Matches tab and the match tips it opens.
 */
public class ScheduledMatchesTest extends AppTestBase {

    private RecyclerView matchesTab(Activity activity) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        return page(activity, R.id.viewpager, 1).findViewById(R.id.matchesListView);
    }

    /**
     * Waits on the first row's own view id as well as its text: the no-match row and a match row
     * use different layouts, so the null check keeps text() off a view the row lacks, and the
     * count alone can't tell an old list from a new one of the same size.
     */
    private void refreshUntil(Activity activity, RecyclerView list, int count, String firstRowText, int id) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        waitUntil(() -> list.getChildCount() == count && list.getChildAt(0).findViewById(id) != null
                && text(list.getChildAt(0), id).equals(firstRowText));
    }

    @Test
    public void matchesTabListsScheduledMatchesAndOpensOrClosesTelegram() throws Exception {
        Activity activity = launch();
        RecyclerView list = matchesTab(activity);
        waitUntil(() -> rows(list) == 2);
        View row = list.getChildAt(0);
        assertEquals("25 Mar 2021 -  07:30 PM", text(row, R.id.match_date));
        assertEquals("Australia tour of India | 3rd ODI | India v Australia | Chennai", text(row, R.id.match_status) + " | "
                + text(row, R.id.match_series_name) + " | " + text(row, R.id.team1_name) + " v " + text(row, R.id.team2_name)
                + " | " + text(row, R.id.match_location));
        assertEquals("02 Apr 2021 -  03:30 AM", text(list.getChildAt(1), R.id.match_date));
        // ads_used is read with a default of 0, so 1 shows it was written once during launch and
        // list load.
        assertEquals(1, activity.getSharedPreferences("livescore_preferences", Context.MODE_PRIVATE).getInt("ads_used", 0));

        View banner = page(activity, R.id.viewpager, 1).findViewById(R.id.telegram_relative_grp);
        banner.performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://t.me/examplegroup", intent.getDataString());
        // The close icon is a child of the banner; clicking it hides the banner itself.
        banner.findViewById(R.id.ic_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void refreshShowsNoMatchFoundForSuccessZeroAndFailure() throws Exception {
        Activity activity = launch();
        RecyclerView list = matchesTab(activity);
        waitUntil(() -> rows(list) == 2);
        JsonArray scheduled = server.data.getAsJsonObject("scheduled").getAsJsonArray("6");
        // The removed second match is kept so it can be added back; with one left the list shrinks
        // to the first match.
        JsonObject second = scheduled.remove(1).getAsJsonObject();
        refreshUntil(activity, list, 1, "25 Mar 2021 -  07:30 PM", R.id.match_date);

        // An empty array makes the stub answer success 0, which must show as a single No Match
        // Found row.
        scheduled.remove(0);
        refreshUntil(activity, list, 1, "No Match Found", R.id.no_internet_text);

        // The same match added twice gives two identical rows, so the first row's date moves from
        // 25 Mar to 02 Apr, proving the list was replaced.
        scheduled.add(second);
        scheduled.add(second);
        refreshUntil(activity, list, 2, "02 Apr 2021 -  03:30 AM", R.id.match_date);
        // With the server stopped the request fails outright, and the same single message row must
        // appear as for success 0.
        server.stop();
        refreshUntil(activity, list, 1, "No Match Found", R.id.no_internet_text);
    }

    @Test
    public void matchOpensTipsWithDecodedTabs() throws Exception {
        RecyclerView list = matchesTab(launch());
        waitUntil(() -> rows(list) == 2);
        list.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = start(intent);

        assertEquals("India vs Australia", ((Toolbar) activity.findViewById(R.id.toolbar_match_detail)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.match_detail_tab);
        // The stub sends each tip Base64-encoded while this datum holds plain text, so equality
        // with the loaded HTML shows the screen decodes them; playerRecords is sent too but has no
        // tab.
        JsonObject datum = server.data.getAsJsonObject("scheduled").getAsJsonArray("6").get(0).getAsJsonObject();
        String[][] expected = {{"Preview", "matchContent"}, {"H2H Team & Tips", "h2hTips"}, {"GL Team & Tips", "glTips"}};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i][0], tabs.getTabAt(i).getText());
            WebView tab = page(activity, R.id.match_detail_pager, i).findViewById(R.id.tips_webview);
            assertEquals(datum.get(expected[i][1]).getAsString(), loadedHtml(tab));
        }
        assertEquals(View.VISIBLE, page(activity, R.id.match_detail_pager, 2).findViewById(R.id.tips_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.match_detail_adView).getVisibility());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
