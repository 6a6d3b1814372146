package com.zalmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.zalmenix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub server behind the JVM's HTTP proxy and does what Android would do for the app:
 * creates Picasso's provider and makes the wicket sound playable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public abstract class AppTestBase {
    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(StubServer.readData());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zalmenix/" + R.raw.wicket),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Starts the activity that the launcher's intent names, as Android does on a tap of the icon. */
    protected Activity launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the app asked to start last. */
    protected Intent nextStarted() {
        return shadowOf((android.app.Application) context).getNextStartedActivity();
    }

    /** Runs the main looper, with real time for the network, until the condition holds. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** The view of the page at position i of the ViewPager pagerId. */
    protected static View page(Activity activity, int pagerId, int i) {
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + i).getView();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The HTML given to the WebView inline, Base64-encoded, as any other encoding reads as percent-encoded. */
    protected static String loadedHtml(WebView webView) {
        ShadowWebView.LoadData loaded = shadowOf(webView).getLastLoadData();
        assertEquals("base64", loaded.encoding);
        return new String(Base64.getDecoder().decode(loaded.data), StandardCharsets.UTF_8);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getChildCount();
    }
}
