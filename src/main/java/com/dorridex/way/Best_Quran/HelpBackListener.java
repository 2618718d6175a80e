/*
 * Click handler that moves the help activity's WebView back one page in its history.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class HelpBackListener implements View.OnClickListener {
    final HelpActivity owner;

    HelpBackListener(HelpActivity help) {
        owner = help;
    }

    @Override
    public final void onClick(View v) {
        owner.webView.goBack();
    }
}
