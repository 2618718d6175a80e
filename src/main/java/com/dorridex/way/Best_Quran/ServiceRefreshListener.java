/*
 * Menu action that closes the quick action menu and then calls Main.requestService().
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ServiceRefreshListener implements View.OnClickListener {
    final Main main;

    ServiceRefreshListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.requestService();
    }
}
