/*
 * Menu action that closes the quick action menu first and then calls Main.exit().
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ExitListener implements View.OnClickListener {
    final Main main;

    ExitListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        this.main.quickAction.dismiss();
        this.main.exit();
    }
}
