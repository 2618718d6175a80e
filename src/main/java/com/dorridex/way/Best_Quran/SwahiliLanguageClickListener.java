/*
 * Sets the reader to Swahili with one fixed translation key, redraws the page and closes the
 * popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SwahiliLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    SwahiliLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "sw";
        this.main.languageName = "Swahili";
        this.main.translationKey = "barwani";
        // The redraw follows the field updates so it reads Swahili text.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
