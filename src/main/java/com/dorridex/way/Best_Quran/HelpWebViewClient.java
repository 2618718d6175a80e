/*
 * Keeps file URLs inside the help WebView and hands all other links to an external ACTION_VIEW
 * activity; after each page load it copies the page title to the activity and enables the back
 * button only when there is history.
 */
package com.dorridex.way.Best_Quran;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity owner;

    HelpWebViewClient(HelpActivity help) {
        owner = help;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("file")) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        owner.startActivity(intent);

        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        owner.setTitle(view.getTitle());
        owner.backButton.setEnabled(view.canGoBack());
    }
}
