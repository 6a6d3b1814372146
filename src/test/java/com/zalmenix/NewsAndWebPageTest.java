/*
 * Drives the News tab and the web page screen through the app's activities against the stub
 * server's data. newsTab launches the main activity, selects the third tab and returns that pager
 * page; the news tests wait on it because headlines arrive asynchronously. webPage starts
 * WebViewActivity directly with a title, a url and inline data, so one test can cover both the URL
 * branch and the inline HTML branch.
 */
package com.zalmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.zalmenix.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The News tab and the web page screen.
 */
public class NewsAndWebPageTest extends AppTestBase {

    private View newsTab() throws Exception {
        Activity activity = launch();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        return page(activity, R.id.viewpager, 2);
    }

    @Test
    public void newsTabListsHeadlines() throws Exception {
        RecyclerView list = newsTab().findViewById(R.id.rvSquad);
        waitUntil(() -> rows(list) == 2);
        assertEquals("Mehta century sets up series win", text(list.getChildAt(0), R.id.title_text));
        assertEquals("Two uncapped seamers are in the touring party.", text(list.getChildAt(1), R.id.news_detail));
    }

    @Test
    public void emptyNewsSaysNoData() throws Exception {
        // Emptying newsList must happen before newsTab() launches the activity, because the
        // request is answered from this data as it stands then; an empty list gives the message
        // and no adapter at all, not an empty one.
        server.data.getAsJsonObject("news").add("newsList", new JsonArray());
        View tab = newsTab();
        TextView message = tab.findViewById(R.id.tvMessage);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No data found!", message.getText().toString());
        assertNull(((RecyclerView) tab.findViewById(R.id.rvSquad)).getAdapter());
    }

    private Activity webPage(String url, String data) throws Exception {
        return start(new Intent(context, WebViewActivity.class).putExtra("title", "Rules").putExtra("url", url).putExtra("data", data));
    }

    @Test
    public void webPageLoadsUrlWithSpinnerOrElseInlineHtml() throws Exception {
        // A non-empty url with empty data takes the URL branch: the page loads and the spinner
        // shows until the client's onPageFinished, called by hand here, hides it.
        Activity page = webPage("http://example.com/rules", "");
        assertEquals("Rules", ((Toolbar) page.findViewById(R.id.setting_toolbar)).getTitle());
        WebView webView = page.findViewById(R.id.webview_view);
        View spinner = page.findViewById(R.id.webview_progressBar);
        assertEquals("http://example.com/rules", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, spinner.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://example.com/rules");
        assertEquals(View.GONE, spinner.getVisibility());

        String html = "<p style=\"color:#c00\">Rain: 20% of overs lost</p>";
        // With the arguments swapped, the HTML itself is loaded and the spinner never shows; Home
        // then finishes the screen.
        Activity inline = webPage("", html);
        assertEquals(html, loadedHtml(inline.findViewById(R.id.webview_view)));
        assertEquals(View.GONE, inline.findViewById(R.id.webview_progressBar).getVisibility());
        inline.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(inline.isFinishing());
    }
}
