/*
 * Play and pause menu action: it pauses a playing recitation or starts one through
 * preparePlayback(). It then resets repeats to a single play with no auto advance and closes the
 * menu.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class PlayToggleListener implements View.OnClickListener {
    final Main main;

    PlayToggleListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.page.repeatIndex = -1;
        if (this.main.page.player.isPlaying()) {
            this.main.page.player.pause();
        } else {
            this.main.page.preparePlayback();
        }
        this.main.page.repeatLimit = 1;
        this.main.page.autoAdvance = false;
        this.main.quickAction.dismiss();
    }
}
