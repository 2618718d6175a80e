/*
 * Sets the reader to Sindhi with one fixed translation key, then redraws and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SindhiLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    SindhiLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "sd";
        this.main.languageName = "Sindhi";
        this.main.translationKey = "amroti";
        // Fields are updated first so the redraw uses Sindhi values.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
