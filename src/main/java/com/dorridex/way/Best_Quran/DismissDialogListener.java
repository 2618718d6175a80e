/*
 * View click listener that dismisses the Dialog given at construction, whatever view was actually
 * clicked.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
