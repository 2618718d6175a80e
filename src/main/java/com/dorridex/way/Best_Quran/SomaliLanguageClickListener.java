/*
 * Switches the reader to Somali with its single translation key, then closes the choosing popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SomaliLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    SomaliLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "so";
        this.main.languageName = "Somali";
        this.main.translationKey = "abduh";
        // Invalidation comes after all three fields change.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
