/*
 * Sets the reader to Tajik with one fixed translation key, redraws the page and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class TajikLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    TajikLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "tg";
        this.main.languageName = "Tajik";
        // The same key is offered in the Persian list, but here it travels with "tg".
        this.main.translationKey = "ayati";
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
