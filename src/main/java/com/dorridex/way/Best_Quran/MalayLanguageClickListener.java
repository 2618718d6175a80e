/*
 * Switches the reader to Malay with one fixed translation key, then closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class MalayLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    MalayLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "ms";
        this.main.languageName = "Malay";
        this.main.translationKey = "basmeih";
        // Invalidation comes after the updates so the redraw reads the Malay values.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
