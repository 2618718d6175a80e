/*
 * Switches the reader to Tamil with its single translation key, then closes the choosing popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class TamilLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    TamilLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ta";
        this.main.languageName = "Tamil";
        this.main.translationKey = "tamil";
        // Invalidation runs after the Tamil values are stored.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
