/*
 * Stores the picked list index in Main.translationIndex and toasts the matching translationNames
 * entry, so that array must follow the list's order.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;
import android.widget.Toast;

final class SelectTranslationListener implements DialogInterface.OnClickListener {
    final Main main;

    SelectTranslationListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        this.main.translationIndex = index;
        Toast.makeText(this.main.getApplicationContext(), this.main.translationNames[index], Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
