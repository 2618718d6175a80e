/*
 * Loads eight Russian translation choices into Main's parallel name and key arrays. It then closes
 * the language popup and opens the translation chooser. translationKey stays as it was and the
 * page is not redrawn, so the current text remains until a choice is applied.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class RussianTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    RussianTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Eight slots each, with name i labelling key i. Adding an entry needs both sizes raised
        // together.
        this.main.translationKeys = new String[8];
        this.main.translationNames = new String[8];
        this.main.languageCode = "ru";
        this.main.languageName = "Russian";
        // Display names are Unicode escape literals, shown as written; only keys reach the lookup.
        this.main.translationNames[0] = "\u0410\u0431\u0443 \u0410\u0434\u0435\u043b\u044c";
        this.main.translationKeys[0] = "abuadel";
        this.main.translationNames[1] = "\u0410\u043b\u044c-\u041c\u0443\u043d\u0442\u0430\u0445\u0430\u0431";
        this.main.translationKeys[1] = "muntahab";
        this.main.translationNames[2] = "\u041a\u0440\u0430\u0447\u043a\u043e\u0432\u0441\u043a\u0438\u0439";
        this.main.translationKeys[2] = "krachkovsky";
        this.main.translationNames[3] = "\u041a\u0443\u043b\u0438\u0435\u0432";
        this.main.translationKeys[3] = "kuliev";
        this.main.translationNames[4] = "\u041a\u0443\u043b\u0438\u0435\u0432 + \u0430\u0441-\u0421\u0430\u0430\u0434\u0438";
        // This key contains a hyphen and is stored as written.
        this.main.translationKeys[4] = "kuliev-alsaadi";
        this.main.translationNames[5] = "\u041e\u0441\u043c\u0430\u043d\u043e\u0432";
        this.main.translationKeys[5] = "osmanov";
        this.main.translationNames[6] = "\u041f\u043e\u0440\u043e\u0445\u043e\u0432\u0430";
        this.main.translationKeys[6] = "porokhova";
        this.main.translationNames[7] = "\u0421\u0430\u0431\u043b\u0443\u043a\u043e\u0432";
        this.main.translationKeys[7] = "sablukov";
        // The popup closes before the chooser opens, so only one is visible.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
