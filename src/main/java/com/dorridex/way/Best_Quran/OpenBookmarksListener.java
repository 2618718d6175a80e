/*
 * Menu action that shows bookmarks through Main.showBookmarks() and only then closes the quick
 * action menu.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class OpenBookmarksListener implements View.OnClickListener {
    final Main main;

    OpenBookmarksListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        Main main = this.main;
        Page page = this.main.page;
        main.showBookmarks();
        this.main.quickAction.dismiss();
    }
}
