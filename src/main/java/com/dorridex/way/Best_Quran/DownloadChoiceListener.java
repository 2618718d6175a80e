/*
 * Turns a pick from the download list into work for Main. Choices 0 and 1 fill Main.fileNames and
 * Main.fileDirs with page sets matched to the screen and call startDownload() at once. Choice 2
 * opens a juz range dialog, 3 opens a surah range dialog, and higher values exit the app. The
 * range dialogs leave filling the lists and starting the download to JuzRangeListener or
 * SurahRangeListener when Done is pressed. The list dialog is dismissed at the end on every path
 * except exit.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

final class DownloadChoiceListener implements DialogInterface.OnClickListener {
    final Main main;

    DownloadChoiceListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choice) {
        boolean LXLarge;
        boolean large;
        boolean small;
        boolean xmall;
        String addressPrefix;
        // The exit path returns here, before the final dismiss().
        if (choice > 3) {
            this.main.exit();
            return;
        }
        if (choice < 2) {
            // pick the page sets that fit the screen size
            Display screen = ((WindowManager) this.main.getSystemService("window")).getDefaultDisplay();
            // Each class is true when either dimension falls in its band: 850 and up, 270 to 849,
            // 270 to 474, or below 270. Every value lands in one of these bands, so at least one
            // class is set and the arrays are never empty.
            if ((screen.getHeight() >= 850) | (screen.getWidth() >= 850)) {
                LXLarge = true;
            } else {
                LXLarge = false;
            }
            boolean midHeight = false;
            if ((screen.getHeight() < 850) & (screen.getHeight() >= 270)) {
                midHeight = true;
            }
            boolean midWidth = false;
            if ((screen.getWidth() < 850) & (screen.getWidth() >= 270)) {
                midWidth = true;
            }
            if (midHeight | midWidth) {
                large = true;
            } else {
                large = false;
            }
            boolean smallHeight = false;
            if ((screen.getHeight() < 475) & (screen.getHeight() >= 270)) {
                smallHeight = true;
            }
            boolean smallWidth = false;
            if ((screen.getWidth() < 475) & (screen.getWidth() >= 270)) {
                smallWidth = true;
            }
            if (smallHeight | smallWidth) {
                small = true;
            } else {
                small = false;
            }
            boolean small2 = false;
            if ((screen.getHeight() < 270) | (screen.getWidth() < 270)) {
                small2 = true;
            }
            if (small2) {
                xmall = true;
            } else {
                xmall = false;
            }
            // Example: a 320-wide, 480-high display sets small and large only, so set is 2 and the
            // list is pages_2 then pages_3.
            int set = 0;
            if (xmall) {
                set = 1;
            }
            if (small) {
                set++;
            }
            if (large) {
                set++;
            }
            if (LXLarge) {
                set++;
            }
            this.main.fileNames = new String[set];
            this.main.fileDirs = new String[set];
            // Choice 0 adds the "c" prefix to each name; choice 1 uses the plain names.
            if (choice == 0) {
                addressPrefix = "c";
            } else {
                addressPrefix = "";
            }
            // Entries fill in fixed order 1 to 4, so exactly set slots are filled, sorted by
            // page-set number.
            int i = 0;
            if (xmall) {
                this.main.fileDirs[0] = "sys/";
                this.main.fileNames[0] = String.valueOf(addressPrefix) + "pages_1.FWI";
                i = 1;
            }
            if (small) {
                this.main.fileDirs[i] = "sys/";
                this.main.fileNames[i] = String.valueOf(addressPrefix) + "pages_2.FWI";
                i++;
            }
            if (large) {
                this.main.fileDirs[i] = "sys/";
                this.main.fileNames[i] = String.valueOf(addressPrefix) + "pages_3.FWI";
                i++;
            }
            if (LXLarge) {
                this.main.fileDirs[i] = "sys/";
                this.main.fileNames[i] = String.valueOf(addressPrefix) + "pages_4.FWI";
            }
            // No return follows; the later checks fail for 0 and 1, so control reaches dismiss().
            this.main.startDownload();
        }
        // Juz pickers span 1 to 30 with the whole range preselected, and are handed to
        // JuzRangeListener end first, start second.
        if (choice == 2) {
            Dialog rangeDialog = new Dialog(this.main);
            rangeDialog.setTitle("Download Sys Files From/To Juz");
            rangeDialog.setContentView(R.layout.range_barred);
            TextView tvStartFrom = (TextView) rangeDialog.findViewById(R.id.TVStartFrom);
            TextView tvEndTo = (TextView) rangeDialog.findViewById(R.id.TVEndTo);
            Button doneButton = (Button) rangeDialog.findViewById(R.id.RBDone);
            NumberPicker range1 = (NumberPicker) rangeDialog.findViewById(R.id.RangeSelector1);
            NumberPicker range2 = (NumberPicker) rangeDialog.findViewById(R.id.RangeSelector2);
            range1.maxValue = 30;
            range1.minValue = 1;
            range2.maxValue = 30;
            range2.minValue = 1;
            tvStartFrom.setText("Start From Juz");
            tvEndTo.setText("End to Juz");
            range1.setSpeed(50L);
            range2.setSpeed(50L);
            range1.setValue(1);
            range2.setValue(30);
            doneButton.setOnClickListener(new JuzRangeListener(this, range2, range1, rangeDialog));
            rangeDialog.show();
        }
        // Choices above 3 returned earlier, so only 3 gets here and rr is always 0, the first
        // entry of page.reciterNames.
        if (choice > 2) {
            int rr = choice - 3;
            Dialog rangeDialog2 = new Dialog(this.main);
            rangeDialog2.setTitle("Download (" + this.main.page.reciterNames[rr] + ") From/To Surah");
            rangeDialog2.setContentView(R.layout.range_barred);
            TextView tvStartFrom2 = (TextView) rangeDialog2.findViewById(R.id.TVStartFrom);
            TextView tvEndTo2 = (TextView) rangeDialog2.findViewById(R.id.TVEndTo);
            Button doneButton2 = (Button) rangeDialog2.findViewById(R.id.RBDone);
            NumberPicker range12 = (NumberPicker) rangeDialog2.findViewById(R.id.RangeSelector1);
            NumberPicker range22 = (NumberPicker) rangeDialog2.findViewById(R.id.RangeSelector2);
            range12.maxValue = 114;
            range12.minValue = 1;
            range22.maxValue = 114;
            range22.minValue = 1;
            tvStartFrom2.setText("Start From Surah");
            tvEndTo2.setText("End to Surah");
            range12.setSpeed(50L);
            range22.setSpeed(50L);
            range12.setValue(1);
            range22.setValue(114);
            // The reciter index goes with the pickers so SurahRangeListener can pass it on to
            // downloadSurahRange().
            doneButton2.setOnClickListener(new SurahRangeListener(this, range22, range12, rangeDialog2, rr));
            rangeDialog2.show();
        }
        // The range dialogs are separate Dialog objects and stay open after this.
        dialog.dismiss();
    }
}
