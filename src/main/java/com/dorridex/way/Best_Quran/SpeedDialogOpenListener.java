/*
 * Opens the repeat dialog from the menu: it clears repeatIndex, closes the menu and pauses
 * playback. It then shows a titleless dialog whose picker runs from 1 to 99 and starts at the
 * current page.repeatLimit. Its OK button gets a SpeedDialogConfirmListener, which applies the
 * choice and starts playback.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

final class SpeedDialogOpenListener implements View.OnClickListener {
    final Main main;

    SpeedDialogOpenListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.page.repeatIndex = -1;
        this.main.quickAction.dismiss();
        if (this.main.page.player.isPlaying()) {
            this.main.page.player.pause();
        }
        Dialog speedDialog = new Dialog(this.main);
        speedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        speedDialog.setContentView(R.layout.speed_barred);
        NumberPicker speedNumberPicker = (NumberPicker) speedDialog.findViewById(R.id.speedSelector);
        speedNumberPicker.maxValue = 99;
        speedNumberPicker.minValue = 1;
        speedNumberPicker.setSpeed(50L);
        speedNumberPicker.setValue(this.main.page.repeatLimit);
        Button okButton = (Button) speedDialog.findViewById(R.id.OkButton);
        CheckBox autoAdvanceCB = (CheckBox) speedDialog.findViewById(R.id.autoAdvanceCB);
        // This listener is passed in so the confirm handler can reach Main through its main field.
        okButton.setOnClickListener(new SpeedDialogConfirmListener(this, speedNumberPicker, autoAdvanceCB, speedDialog));
        speedDialog.show();
    }
}
