/*
 * Loads the fourteen English translation choices into Main's parallel name and key arrays. It then
 * closes the language popup and opens the translation chooser. translationKey is not set here and
 * the page is not redrawn, so the current text stays until a choice is applied.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class EnglishTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    EnglishTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Both arrays are replaced with fourteen slots. Name i labels key i, so an entry added
        // past index 13 would throw ArrayIndexOutOfBoundsException unless the sizes grow.
        this.main.translationKeys = new String[14];
        this.main.translationNames = new String[14];
        // languageCode is set with the list, because getTranslation takes the key together with
        // the language code.
        this.main.languageCode = "en";
        this.main.languageName = "English";
        this.main.translationNames[0] = "Ahmed Ali";
        this.main.translationKeys[0] = "ahmedali";
        this.main.translationNames[1] = "Ahmed Raza Khan";
        this.main.translationKeys[1] = "ahmedraza";
        this.main.translationNames[2] = "Arberry";
        this.main.translationKeys[2] = "arberry";
        this.main.translationNames[3] = "Asad";
        this.main.translationKeys[3] = "asad";
        this.main.translationNames[4] = "Daryabadi";
        this.main.translationKeys[4] = "daryabadi";
        this.main.translationNames[5] = "Maududi";
        this.main.translationKeys[5] = "maududi";
        this.main.translationNames[6] = "Pickthall";
        this.main.translationKeys[6] = "pickthall";
        this.main.translationNames[7] = "Qaribullah & Darwish";
        this.main.translationKeys[7] = "qaribullah";
        this.main.translationNames[8] = "Saheeh International";
        this.main.translationKeys[8] = "sahih";
        this.main.translationNames[9] = "Sarwar";
        this.main.translationKeys[9] = "sarwar";
        this.main.translationNames[10] = "Shakir";
        this.main.translationKeys[10] = "shakir";
        // The key "transliteration" also appears in the Turkish list, paired with "tr" instead of
        // "en".
        this.main.translationNames[11] = "Transliteration";
        this.main.translationKeys[11] = "transliteration";
        this.main.translationNames[12] = "Wahiduddin Khan";
        this.main.translationKeys[12] = "wahiduddin";
        this.main.translationNames[13] = "Yusuf Ali";
        this.main.translationKeys[13] = "yusufali";
        // The popup is dismissed before the chooser is shown, so the two are not open together.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
