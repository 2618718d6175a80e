/*
 * Loads two Spanish translation choices into Main's parallel arrays, then closes the popup and
 * opens the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class SpanishTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    SpanishTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Two slots each, and index i of names labels index i of keys.
        this.main.translationKeys = new String[2];
        this.main.translationNames = new String[2];
        this.main.languageCode = "es";
        this.main.languageName = "Spanish";
        this.main.translationNames[0] = "\u200dAsad";
        // "asad" is also an English key. Here it is paired with "es", and getTranslation takes
        // both values.
        this.main.translationKeys[0] = "asad";
        this.main.translationNames[1] = "Cortes";
        this.main.translationKeys[1] = "cortes";
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
