/*
 * Handles the Arabic entry of the language menu, which offers two translations. It fills fresh
 * two-element key and name arrays on Main, sets the language code and name, closes the popup and
 * asks Main for the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ArabicSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	ArabicSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		// Key i and name i stay paired by index, since TranslationSelectClickListener picks the
		// key by the chosen item's id.
		owner.translationKeys=new String[2];
		owner.translationNames=new String[2];
		owner.languageCode="ar";
		owner.languageName="Arabic";
		// The display names are escaped non-ASCII strings, while the keys are plain ASCII.
		owner.translationNames[0]="\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u062c\u0644\u0627\u0644\u064a\u0646";
		owner.translationKeys[0]="jalalayn";
		owner.translationNames[1]="\u062a\u0641\u0633\u064a\u0631 \u0627\u0644\u0645\u06cc\u0633\u0631";
		owner.translationKeys[1]="muyassar";
		popup.dismiss();
		owner.showTranslationChooser();
    }

}
