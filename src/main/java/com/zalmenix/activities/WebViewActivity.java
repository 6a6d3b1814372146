/*
 * Shows either a web page or an HTML string from the launching intent in a JavaScript-enabled
 * WebView, under a toolbar titled with the "title" extra. A non-empty "url" wins; otherwise a
 * non-empty "data" is loaded as HTML, and with both empty nothing loads. The progress bar appears
 * only for a URL load and is hidden when the WebViewClient reports the page finished.
 */
package com.zalmenix.activities;

import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalmenix.R;

import java.nio.charset.StandardCharsets;

public class WebViewActivity extends AppCompatActivity {


    private ProgressBar progressBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        progressBar = findViewById(R.id.webview_progressBar);
        progressBar.setVisibility(View.GONE);

        Toolbar toolbar = findViewById(R.id.setting_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        webView = findViewById(R.id.webview_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Both "url" and, when reached, "data" must be supplied: a missing extra is null and
        // equalsIgnoreCase on it throws.
        if (!getIntent().getStringExtra("url").equalsIgnoreCase("")) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(getIntent().getStringExtra("url"));
        } else if (!getIntent().getStringExtra("data").equalsIgnoreCase("")) {
            // Base64, as any other encoding reads "#" and "%" as percent-encoding; the charset in the
            // MIME type keeps non-ASCII HTML intact.
            webView.loadData(Base64.encodeToString(getIntent().getStringExtra("data").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "text/html; charset=utf-8", "base64");
        }


        // Set after loading has started; on finish it hides the progress bar, which the HTML
        // branch never showed.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as Back, finishing the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
