/*
 * Checks the launch path from end to end. launch starts whatever activity the launcher intent
 * names, and the test waits until the live list holds four rows from the stub server. It then
 * reads each row's team, score, overs, match and result texts into lines and asserts two known
 * lines. Last, it draws the whole window into a PNG file under target.
 */
package com.zalmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: the app as Android launches it, showing the stub server's live matches.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherStartsDashboardWithLiveMatches() throws Exception {
        Activity activity = launch();
        // Confirms that the application Android created is the manifest's LiveCricketApp class.
        assertTrue(activity.getApplication() instanceof LiveCricketApp);

        RecyclerView list = activity.findViewById(R.id.matchesListView);
        // Rows only arrive after the network call, so the main looper keeps running until four
        // children exist.
        waitUntil(() -> rows(list) == 4);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String line = text(row, R.id.team1_name) + " " + text(row, R.id.team1_score) + " " + text(row, R.id.team1_overs)
                    + " v " + text(row, R.id.team2_name) + " " + text(row, R.id.team2_score) + " " + text(row, R.id.team2_overs)
                    + " | " + text(row, R.id.live_match_no) + ", " + text(row, R.id.live_city_name) + " | " + text(row, R.id.live_result_text);
            System.out.println("Live row " + (i + 1) + ": " + line);
            shown.append(line).append('\n');
        }
        assertTrue(shown.toString().contains("IND 145/3 (20.2) v AUS"));
        assertTrue(shown.toString().contains("WI won by 12 runs"));

        // Native graphics mode makes this drawing produce real pixels. The window must already be
        // laid out, because a zero width or height would make createBitmap throw.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
