/*
 * Sets the reader to Hausa with one fixed translation key, redraws the page and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class HausaLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    HausaLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ha";
        this.main.languageName = "Hausa";
        this.main.translationKey = "gumi";
        // The fields are updated before invalidate, so the next draw uses Hausa text.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
