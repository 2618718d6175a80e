package com.dorridex.way.Best_Quran;

import android.view.View;

final class ReloadAfterRefreshListener implements View.OnClickListener {
    final Main main;

    ReloadAfterRefreshListener(Main main) {
        this.main = main;
    }

    /**
     * Closes the menu, then runs Main's reload on this activity.
     */
    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.reload();
    }
}
