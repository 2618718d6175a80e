/*
 * Applies a reciter picked from a list. The index sets page.reciterIndex and picks the toast text
 * from reciterTitles, so both must follow the list's order; page.initialized is cleared before the
 * redraw.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;
import android.widget.Toast;

final class SelectReciterListener implements DialogInterface.OnClickListener {
    final Main main;

    SelectReciterListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        this.main.page.reciterIndex = index;
        Toast.makeText(this.main.getApplicationContext(), this.main.reciterTitles[index], Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        this.main.page.initialized = false;
        this.main.page.invalidate();
    }
}
