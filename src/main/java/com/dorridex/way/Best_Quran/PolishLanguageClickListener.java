/*
 * Switches the reader to Polish with one fixed translation key, then closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class PolishLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    PolishLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "pl";
        this.main.languageName = "Polish";
        this.main.translationKey = "bielawskiego";
        // The three fields are set before the page is redrawn.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
