/*
 * Handles the Azerbaijani entry of the language menu, which offers two translations. It fills
 * fresh two-element key and name arrays on Main, sets the code and name, closes the popup and
 * opens the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class AzerbaijaniSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	AzerbaijaniSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		owner.translationKeys=new String[2];
		owner.translationNames=new String[2];
		owner.languageCode="az";
		owner.languageName="Azerbaijani";
		owner.translationNames[0]="M\u0259mm\u0259d\u0259liyev & B\u00fcnyadov";
		owner.translationKeys[0]="mammadaliyev";
		// The second entry uses its key string as its display name.
		owner.translationNames[1]="musayev";
		owner.translationKeys[1]="musayev";
		popup.dismiss();
		owner.showTranslationChooser();
    }

}
