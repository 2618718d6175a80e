/*
 * Dialog button listener that closes the dialog reporting the click, through the DialogInterface
 * it receives.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class DismissPromptListener implements DialogInterface.OnClickListener {
    final Main main;

    DismissPromptListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface d, int s) {
        d.dismiss();
    }
}
