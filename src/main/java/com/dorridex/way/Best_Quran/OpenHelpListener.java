/*
 * Menu action that closes the quick action menu and then opens help through Main.openHelp().
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class OpenHelpListener implements View.OnClickListener {
    final Main main;

    OpenHelpListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.openHelp();
    }
}
