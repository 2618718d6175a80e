/*
 * Loads ten Turkish translation choices into Main's parallel name and key arrays. It then closes
 * the language popup and opens the translation chooser. translationKey is not changed and the page
 * is not redrawn by this listener.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class TurkishTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    TurkishTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Ten slots each, and name i labels key i; an entry at index 10 would throw
        // ArrayIndexOutOfBoundsException.
        this.main.translationKeys = new String[10];
        this.main.translationNames = new String[10];
        this.main.languageCode = "tr";
        this.main.languageName = "Turkish";
        // Names are Unicode escape literals displayed as written.
        this.main.translationNames[0] = "Abdulbak\u00ee G\u00f6lp\u0131narl\u0131";
        this.main.translationKeys[0] = "golpinarli";
        this.main.translationNames[1] = "Al\u0130 Bula\u00e7";
        this.main.translationKeys[1] = "bulac";
        this.main.translationNames[2] = "\u00c7eviriyaz\u0131";
        // "transliteration" is shared with the English list but is paired with "tr" here, and
        // getTranslation receives both.
        this.main.translationKeys[2] = "transliteration";
        this.main.translationNames[3] = "Diyanet \u0130\u015fleri";
        this.main.translationKeys[3] = "diyanet";
        this.main.translationNames[4] = "Diyanet Vakf\u0131";
        this.main.translationKeys[4] = "vakfi";
        this.main.translationNames[5] = "Edip Y\u00fcksel";
        this.main.translationKeys[5] = "yuksel";
        this.main.translationNames[6] = "Elmal\u0131l\u0131 Hamdi Yaz\u0131r";
        this.main.translationKeys[6] = "yazir";
        this.main.translationNames[7] = "\u00d6zt\u00fcrk";
        this.main.translationKeys[7] = "ozturk";
        this.main.translationNames[8] = "Suat Y\u0131ld\u0131r\u0131m";
        this.main.translationKeys[8] = "yildirim";
        this.main.translationNames[9] = "S\u00fcleyman Ate\u015f";
        this.main.translationKeys[9] = "ates";
        // The popup is dismissed before the chooser is shown.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
