/*
 * Menu action that closes the quick action menu and then moves Main to the next page.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class NextPageListener implements View.OnClickListener {
    final Main main;

    NextPageListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.nextPage();
    }
}
