/*
 * Sets the reader to Tatar with one fixed translation key, then redraws and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class TatarLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    TatarLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "tt";
        this.main.languageName = "Tatar";
        this.main.translationKey = "nugman";
        // Fields are written first so the next draw reads Tatar text.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
