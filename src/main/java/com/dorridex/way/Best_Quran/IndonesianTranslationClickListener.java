/*
 * Loads two Indonesian translation choices into Main's parallel name and key arrays, then closes
 * the popup and opens the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class IndonesianTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    IndonesianTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // The arrays are replaced with two slots each, and index i of names matches index i of
        // keys.
        this.main.translationKeys = new String[2];
        this.main.translationNames = new String[2];
        this.main.languageCode = "id";
        this.main.languageName = "Indonesian";
        this.main.translationNames[0] = "Bahasa Indonesia";
        this.main.translationKeys[0] = "indonesian";
        this.main.translationNames[1] = "Quraish Shihab";
        this.main.translationKeys[1] = "muntakhab";
        // No redraw happens here, and translationKey keeps its previous value.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
