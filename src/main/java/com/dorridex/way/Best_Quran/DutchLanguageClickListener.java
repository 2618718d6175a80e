/*
 * Switches the reader to Dutch with one fixed translation key, then closes the popup that offered
 * it.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class DutchLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    DutchLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "nl";
        this.main.languageName = "Dutch";
        this.main.translationKey = "keyzer";
        // The fields are set first so the redraw reads the new language.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
