/*
 * Menu action that calls Main.refreshPage() and then closes the quick action menu.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ResetAndRefreshListener implements View.OnClickListener {
    final Main main;

    ResetAndRefreshListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.refreshPage();
        this.main.quickAction.dismiss();
    }
}
