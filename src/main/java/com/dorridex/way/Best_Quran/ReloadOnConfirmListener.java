package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class ReloadOnConfirmListener implements DialogInterface.OnClickListener {
    final Main main;

    ReloadOnConfirmListener(Main main) {
        this.main = main;
    }

    /**
     * Confirm handler that runs Main's static reload on this activity.
     */
    @Override
    public final void onClick(DialogInterface d, int s) {
        Main.reload(this.main);
    }
}
