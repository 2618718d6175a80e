/*
 * Click handler that closes the help activity by calling finish on it.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
    final HelpActivity owner;

    HelpCloseListener(HelpActivity help) {
        owner = help;
    }

    @Override
    public final void onClick(View v) {
        owner.finish();
    }
}
