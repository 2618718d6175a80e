/*
 * Loads two Hindi translation choices into Main's parallel arrays. It then closes the popup and
 * hands the choice to the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class HindiTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    HindiTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Two slots each, and name i labels key i, so both arrays must stay the same length.
        this.main.translationKeys = new String[2];
        this.main.translationNames = new String[2];
        this.main.languageCode = "hi";
        this.main.languageName = "Hindi";
        // Display names are Unicode escapes and are shown as written. Only the keys are used for
        // lookup.
        this.main.translationNames[0] = "\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0905\u0939\u092e\u0926";
        this.main.translationKeys[0] = "farooq";
        this.main.translationNames[1] = "\u095e\u093e\u0930\u0942\u0958 \u0959\u093e\u0928 & \u0928\u0926\u0935\u0940";
        this.main.translationKeys[1] = "hindi";
        // translationKey is not set here; the page keeps its text until the chooser is used.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
