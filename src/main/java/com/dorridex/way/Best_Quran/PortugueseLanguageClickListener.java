/*
 * Sets the reader to Portuguese with its single translation key, redraws the page and closes the
 * choosing popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class PortugueseLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    PortugueseLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "pt";
        this.main.languageName = "Portuguese";
        this.main.translationKey = "elhayek";
        // Invalidate follows the updates, so the next draw reads Portuguese text.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
