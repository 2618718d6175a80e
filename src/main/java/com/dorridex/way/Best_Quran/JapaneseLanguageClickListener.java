/*
 * Sets the language to Japanese with its only translation key, redraws the page and closes the
 * popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class JapaneseLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    JapaneseLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ja";
        this.main.languageName = "Japanese";
        this.main.translationKey = "japanese";
        // All three fields change before the page is asked to redraw.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
