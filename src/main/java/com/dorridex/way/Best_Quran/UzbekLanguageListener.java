/*
 * Sets Main's language code, name and translation key together for Uzbek, redraws the page, and
 * closes the language menu passed in rather than Main.quickAction.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class UzbekLanguageListener implements View.OnClickListener {
    final Main main;
    private final QuickAction languageMenu;

    UzbekLanguageListener(Main main, QuickAction quickAction) {
        this.main = main;
        this.languageMenu = quickAction;
    }

    @Override
    public final void onClick(View v) {
        Main main = this.main;
        this.main.languageCode = "uz";
        main.languageName = "Uzbek";
        this.main.translationKey = "sodik";
        this.main.page.invalidate();
        this.languageMenu.dismiss();
    }
}
