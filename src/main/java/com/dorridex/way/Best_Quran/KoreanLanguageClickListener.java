/*
 * Switches the reader to Korean with one fixed translation key, then closes the choosing popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class KoreanLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    KoreanLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ko";
        this.main.languageName = "Korean";
        this.main.translationKey = "korean";
        // The redraw is requested after the new language fields are in place.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
