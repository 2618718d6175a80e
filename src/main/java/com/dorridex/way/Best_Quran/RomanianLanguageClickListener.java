/*
 * Switches the reader to Romanian with a single fixed translation key, then closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class RomanianLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    RomanianLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ro";
        this.main.languageName = "Romanian";
        this.main.translationKey = "grigore";
        // The redraw is requested only after the Romanian values are stored.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
