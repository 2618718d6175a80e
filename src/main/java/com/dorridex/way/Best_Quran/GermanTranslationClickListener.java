/*
 * Loads the four German translation choices into Main's parallel name and key arrays, then closes
 * the popup and opens the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class GermanTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    GermanTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Both arrays get four slots, one per entry below, and index i of names labels index i of
        // keys.
        this.main.translationKeys = new String[4];
        this.main.translationNames = new String[4];
        this.main.languageCode = "de";
        this.main.languageName = "German";
        this.main.translationNames[0] = "Abu Rida";
        this.main.translationKeys[0] = "aburida";
        this.main.translationNames[1] = "Bubenheim & Elyas";
        this.main.translationKeys[1] = "bubenheim";
        this.main.translationNames[2] = "Khoury";
        this.main.translationKeys[2] = "khoury";
        this.main.translationNames[3] = "Zaidan";
        this.main.translationKeys[3] = "zaidan";
        // translationKey is left unchanged and the page is not invalidated here.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
