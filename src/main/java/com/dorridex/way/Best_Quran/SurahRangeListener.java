/*
 * Handles Done in the surah range dialog. For a valid range it has Main build the file list for
 * the given reciter and surahs through downloadSurahRange(), then starts the download.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class SurahRangeListener implements View.OnClickListener {
    final DownloadChoiceListener choiceListener;
    private final NumberPicker endPicker;
    private final NumberPicker startPicker;
    private final Dialog dialog;
    private final int reciter;

    SurahRangeListener(DownloadChoiceListener downloadChoiceListener, NumberPicker numberPicker, NumberPicker numberPicker2, Dialog dialog, int i) {
        this.choiceListener = downloadChoiceListener;
        this.endPicker = numberPicker;
        this.startPicker = numberPicker2;
        this.dialog = dialog;
        this.reciter = i;
    }

    @Override
    public final void onClick(View v) {
        // An end below the start is ignored and the dialog stays open; equal start and end values
        // are accepted.
        if (this.endPicker.value >= this.startPicker.value) {
            this.dialog.dismiss();
            this.choiceListener.main.downloadSurahRange(this.reciter, this.startPicker.value, this.endPicker.value);
            this.choiceListener.main.startDownload();
        }
    }
}
