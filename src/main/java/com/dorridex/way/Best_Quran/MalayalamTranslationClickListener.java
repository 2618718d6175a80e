/*
 * Loads two Malayalam translation choices into Main's parallel name and key arrays. It then closes
 * the language popup and opens the translation chooser so one of the two keys can be picked.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class MalayalamTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    MalayalamTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Both arrays are replaced with two slots. Name i labels key i, so sizes must match the
        // entries below.
        this.main.translationKeys = new String[2];
        this.main.translationNames = new String[2];
        this.main.languageCode = "ml";
        this.main.languageName = "Malayalam";
        // Names are kept as Unicode escapes and displayed as written. Lookup uses only the paired
        // key.
        this.main.translationNames[0] = "\u0d05\u0d2c\u0d4d\u0d26\u0d41\u0d32\u0d4d\u200d \u0d39\u0d2e\u0d40\u0d26\u0d4d & \u0d2a\u0d31\u0d2a\u0d4d\u0d2a\u0d42\u0d30\u0d4d\u200d";
        this.main.translationKeys[0] = "abdulhameed";
        this.main.translationNames[1] = "\u0d15\u0d3e\u0d30\u0d15\u0d41\u0d28\u0d4d\u0d28\u0d4d & \u0d0e\u0d33\u0d2f\u0d3e\u0d35\u0d42\u0d30\u0d4d";
        this.main.translationKeys[1] = "karakunnu";
        // translationKey is not set and the page is not invalidated by this listener.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
