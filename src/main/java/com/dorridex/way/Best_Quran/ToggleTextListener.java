/*
 * Flips Main.editionPrefix, whose "c" value matches the prefix DownloadChoiceListener gives choice
 * 0 files. It then reloads page images and data, sets infoPending and redraws before closing the
 * menu.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ToggleTextListener implements View.OnClickListener {
    final Main main;

    ToggleTextListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        // switches between the plain and the "c"-prefixed page set
        if (this.main.editionPrefix.length() != 0) {
            this.main.editionPrefix = "";
        } else {
            this.main.editionPrefix = "c";
        }
        this.main.page.loadPageBitmaps(1);
        this.main.page.loadPageData();
        this.main.infoPending = true;
        this.main.page.invalidate();
        this.main.quickAction.dismiss();
    }
}
