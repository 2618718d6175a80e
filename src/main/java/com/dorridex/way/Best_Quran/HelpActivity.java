/*
 * Help screen: a WebView that shows pages bundled in the app's assets, with a Back and a Done
 * button. onCreate inflates the help layout and looks up the views. It then installs a
 * HelpWebViewClient and attaches the button listeners, each given this activity. Only after that
 * does it load the start page, so the client is already in place for the first load.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the help pages from the app's assets; Back steps back, Done closes.
 */
public class HelpActivity extends Activity {
    WebView webView;
    Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        webView = (WebView) findViewById(R.id.help_contents);
        backButton = (Button) findViewById(R.id.back_button);
        webView.setWebViewClient(new HelpWebViewClient(this));
        backButton.setOnClickListener(new HelpBackListener(this));
        findViewById(R.id.done_button).setOnClickListener(new HelpCloseListener(this));
        webView.loadUrl("file:///android_asset/help/index.html");
    }
}
