/*
 * Dialog button listener that takes no action of its own when clicked.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener {
    final Main main;

    NoOpCancelListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
