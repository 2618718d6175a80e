package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class ReloadOnConfirmListener implements DialogInterface.OnClickListener {
    final Main main;

    ReloadOnConfirmListener(Main main) {
        this.main = main;
    }

    /**
     * Confirm handler that runs Main's static content reload on this activity (reload() asks).
     */
    @Override
    public final void onClick(DialogInterface d, int s) {
        Main.reloadContent(this.main);
    }
}
