/*
 * Dialog button listener whose click handler performs no action of its own.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class NoOpConfirmListener implements DialogInterface.OnClickListener {
    final Main main;

    NoOpConfirmListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface d, int s) {
    }
}
