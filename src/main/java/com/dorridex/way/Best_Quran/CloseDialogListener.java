/*
 * Menu button listener that closes the Dialog fixed at construction whenever any view wired to it
 * is clicked.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    final Main main;
    private final Dialog dialog;

    CloseDialogListener(Main main, Dialog dialog) {
        this.main = main;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
