/*
 * Menu action that calls Main.showSettings() first and closes the quick action menu afterwards.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SettingsListener implements View.OnClickListener {
    final Main main;

    SettingsListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        Main main = this.main;
        Page page = this.main.page;
        main.showSettings();
        this.main.quickAction.dismiss();
    }
}
