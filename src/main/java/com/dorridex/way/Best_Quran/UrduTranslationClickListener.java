/*
 * Loads eight Urdu translation choices into Main's parallel name and key arrays. It then closes
 * the language popup and opens the translation chooser. Several keys match ones in the English
 * list, so the language code set alongside them matters for lookup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class UrduTranslationClickListener implements View.OnClickListener
{
    private final QuickAction callback;
    final Main main;
    
    UrduTranslationClickListener(final Main main, final QuickAction callback) {
        this.main = main;
        this.callback = callback;
    }
    
    @Override
    public final void onClick(final View view) {
        // Eight slots each, with index i of names labelling index i of keys; both sizes must
        // change together.
        this.main.translationKeys = new String[8];
        this.main.translationNames = new String[8];
        this.main.languageCode = "ur";
        this.main.languageName = "Urdu";
        this.main.translationNames[0] = "\u0627\u0628\u0648\u0627\u0644\u0627\u0639\u0644\u06cc \u0645\u0648\u062f\u0648\u062f\u06cc";
        // "maududi" is also an English key. getTranslation takes it together with "ur", set above.
        this.main.translationKeys[0] = "maududi";
        this.main.translationNames[1] = "\u0627\u062d\u0645\u062f \u0631\u0636\u0627 \u062e\u0627\u0646";
        this.main.translationKeys[1] = "kanzuliman";
        this.main.translationNames[2] = "\u0627\u062d\u0645\u062f \u0639\u0644\u06cc";
        // "ahmedali" likewise appears in the English list, paired there with "en".
        this.main.translationKeys[2] = "ahmedali";
        this.main.translationNames[3] = "\u062c\u0627\u0644\u0646\u062f\u06c1\u0631\u06cc";
        this.main.translationKeys[3] = "jalandhry";
        this.main.translationNames[4] = "\u0637\u0627\u06c1\u0631 \u0627\u0644\u0642\u0627\u062f\u0631\u06cc";
        this.main.translationKeys[4] = "qadri";
        this.main.translationNames[5] = "\u0639\u0644\u0627\u0645\u06c1 \u062c\u0648\u0627\u062f\u06cc";
        this.main.translationKeys[5] = "jawadi";
        this.main.translationNames[6] = "\u0645\u062d\u0645\u062f \u062c\u0648\u0646\u0627\u06af\u0691\u06be\u06cc";
        this.main.translationKeys[6] = "junagarhi";
        this.main.translationNames[7] = "\u0645\u062d\u0645\u062f \u062d\u0633\u06cc\u0646 \u0646\u062c\u0641\u06cc";
        this.main.translationKeys[7] = "najafi";
        // Neither translationKey nor the page changes here; only the chooser is opened after the
        // popup closes.
        this.callback.dismiss();
        this.main.showTranslationChooser();
    }
}
