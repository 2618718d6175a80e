/*
 * Pauses the player if it is playing, closes the menu, then leaves through Main.exit(), so the
 * exit starts with audio paused.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class PauseAndExitListener implements View.OnClickListener {
    final Main main;

    PauseAndExitListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        if (this.main.page.player.isPlaying()) {
            this.main.page.player.pause();
        }
        this.main.quickAction.dismiss();
        this.main.exit();
    }
}
