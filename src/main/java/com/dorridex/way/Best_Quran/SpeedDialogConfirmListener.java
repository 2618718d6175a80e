/*
 * Applies the repeat dialog: it copies the picker value into page.repeatLimit and the checkbox
 * into page.autoAdvance. It then calls preparePlayback() with these settings before closing the
 * dialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class SpeedDialogConfirmListener implements View.OnClickListener {
    final SpeedDialogOpenListener opener;
    private final NumberPicker picker;
    private final CheckBox checkBox;
    private final Dialog dialog;

    SpeedDialogConfirmListener(SpeedDialogOpenListener speedDialogOpenListener, NumberPicker numberPicker, CheckBox checkBox, Dialog dialog) {
        this.opener = speedDialogOpenListener;
        this.picker = numberPicker;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Main is reached through the opening listener's main field; that listener limited the
        // picker to 1 to 99.
        this.opener.main.page.repeatLimit = this.picker.value;
        this.opener.main.page.autoAdvance = this.checkBox.isChecked();
        this.opener.main.page.preparePlayback();
        this.dialog.dismiss();
    }
}
