/*
 * Switches the reader to Italian with a single fixed translation key and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ItalianLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    ItalianLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "it";
        this.main.languageName = "Italian";
        this.main.translationKey = "piccardo";
        // Invalidation follows the field updates, so the redraw reads the Italian values.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
