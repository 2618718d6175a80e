/*
 * Menu action that closes the quick action menu and then opens settings through
 * Main.openSettings().
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class OpenSettingsListener implements View.OnClickListener {
    final Main main;

    OpenSettingsListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.openSettings();
    }
}
