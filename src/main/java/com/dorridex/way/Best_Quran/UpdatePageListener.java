/*
 * Menu action that runs Main.updatePage() and then closes the quick action menu.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class UpdatePageListener implements View.OnClickListener {
    final Main main;

    UpdatePageListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        Main main = this.main;
        Page page = this.main.page;
        main.updatePage();
        this.main.quickAction.dismiss();
    }
}
