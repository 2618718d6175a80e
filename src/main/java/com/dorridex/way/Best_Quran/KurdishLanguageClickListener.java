/*
 * Sets the reader to Kurdish with its single translation key, redraws the page and dismisses the
 * popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class KurdishLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    KurdishLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ku";
        this.main.languageName = "Kurdish";
        this.main.translationKey = "asan";
        // The fields are written first so the next draw picks up Kurdish text.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
