/*
 * Switches the reader to Swedish with its single translation key, then dismisses the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SwedishLanguageClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    SwedishLanguageClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        this.main.languageCode = "sv";
        this.main.languageName = "Swedish";
        this.main.translationKey = "bernstrom";
        // All three fields change before the page is invalidated.
        this.main.page.invalidate();
        this.callback.dismiss();
    }
}
