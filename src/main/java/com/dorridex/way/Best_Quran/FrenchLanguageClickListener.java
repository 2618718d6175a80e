/*
 * Switches the reader to French with its single translation key, then closes the choosing popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class FrenchLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    FrenchLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "fr";
        this.main.languageName = "French";
        this.main.translationKey = "hamidullah";
        // The page is redrawn only after all three fields hold French values.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
