/*
 * Loads the eleven Persian translation choices into Main's parallel name and key arrays. It then
 * closes the language popup and opens the translation chooser. Unlike the single-translation
 * listeners, it sets neither translationKey nor triggers a redraw.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class PersianTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    PersianTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Eleven slots each. Index i of names labels index i of keys, and writing past index 10
        // would throw ArrayIndexOutOfBoundsException.
        this.main.translationKeys = new String[11];
        this.main.translationNames = new String[11];
        // languageCode changes with the list, since getTranslation takes a key together with a
        // language code.
        this.main.languageCode = "fa";
        this.main.languageName = "Persian";
        // Names are Unicode escapes kept exactly as written. Some carry leading or trailing
        // spaces, which become part of the displayed label.
        this.main.translationNames[0] = "\u0627\u0644\u0647\u06cc \u0642\u0645\u0634\u0647\u200c\u0627\u06cc \u200d";
        this.main.translationKeys[0] = "ghomshei";
        this.main.translationNames[1] = "\u200d \u0627\u0646\u0635\u0627\u0631\u06cc\u0627\u0646";
        this.main.translationKeys[1] = "ansarian";
        this.main.translationNames[2] = " \u0622\u06cc\u062a\u06cc";
        // "ayati" is also the only key of the Tajik listener, where it is paired with "tg" instead
        // of "fa".
        this.main.translationKeys[2] = "ayati";
        this.main.translationNames[3] = "\u200d \u0628\u0647\u0631\u0627\u0645 \u067e\u0648\u0631";
        this.main.translationKeys[3] = "bahrampour";
        this.main.translationNames[4] = " \u062e\u0631\u0645\u062f\u0644 \u200d";
        this.main.translationKeys[4] = "khorramdel";
        this.main.translationNames[5] = "\u062e\u0631\u0645\u0634\u0627\u0647\u06cc ";
        this.main.translationKeys[5] = "khorramshahi";
        this.main.translationNames[6] = "\u0635\u0627\u062f\u0642\u06cc \u062a\u0647\u0631\u0627\u0646\u06cc \u200d";
        this.main.translationKeys[6] = "sadeqi";
        this.main.translationNames[7] = "\u0641\u0648\u0644\u0627\u062f\u0648\u0646\u062f\u200d";
        this.main.translationKeys[7] = "fooladvand";
        this.main.translationNames[8] = "\u0645\u062c\u062a\u0628\u0648\u06cc \u200d";
        this.main.translationKeys[8] = "mojtabavi";
        this.main.translationNames[9] = "\u0645\u0639\u0632\u06cc \u200d";
        this.main.translationKeys[9] = "moezzi";
        this.main.translationNames[10] = "\u0645\u06a9\u0627\u0631\u0645 \u0634\u06cc\u0631\u0627\u0632\u06cc";
        this.main.translationKeys[10] = "makarem";
        // Dismissing first keeps the popup and the chooser from being open at once.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
