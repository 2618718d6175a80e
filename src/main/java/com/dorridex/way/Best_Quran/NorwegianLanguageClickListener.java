/*
 * Sets the reader to Norwegian with its single translation key, then redraws and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class NorwegianLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    NorwegianLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "no";
        this.main.languageName = "Norwegian";
        this.main.translationKey = "berg";
        // The redraw runs after all three fields hold Norwegian values.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
