/*
 * Handles the Done button of the juz range dialog, turning the chosen start and end juz into one
 * download entry per juz before starting the download on Main.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class JuzRangeListener implements View.OnClickListener {
    final DownloadChoiceListener choiceListener;
    private final NumberPicker endPicker;
    private final NumberPicker startPicker;
    private final Dialog dialog;

    JuzRangeListener(DownloadChoiceListener downloadChoiceListener, NumberPicker numberPicker, NumberPicker numberPicker2, Dialog dialog) {
        this.choiceListener = downloadChoiceListener;
        this.endPicker = numberPicker;
        this.startPicker = numberPicker2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // When the end is below the start nothing happens and the dialog stays open for another
        // choice.
        if (this.endPicker.value >= this.startPicker.value) {
            this.dialog.dismiss();
            this.choiceListener.main.fileNames = new String[(this.endPicker.value - this.startPicker.value) + 1];
            this.choiceListener.main.fileDirs = new String[(this.endPicker.value - this.startPicker.value) + 1];
            // Example: start 3 and end 5 give three entries, Part_3.FWF, Part_4.FWF and
            // Part_5.FWF, each under sys/.
            for (int i = 0; i < (this.endPicker.value - this.startPicker.value) + 1; i++) {
                this.choiceListener.main.fileDirs[i] = "sys/";
                this.choiceListener.main.fileNames[i] = "Part_" + String.valueOf(this.startPicker.value + i) + ".FWF";
            }
            this.choiceListener.main.startDownload();
        }
    }
}
