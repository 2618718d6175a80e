/*
 * Switches the reader to Thai with its only translation key, redraws the page and dismisses the
 * popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ThaiLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    ThaiLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "th";
        this.main.languageName = "Thai";
        this.main.translationKey = "thai";
        // The redraw is requested after all three fields change.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
