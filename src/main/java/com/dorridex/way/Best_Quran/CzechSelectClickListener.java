/*
 * Handles the Czech entry of the language menu, which offers two translations. It fills fresh
 * two-element key and name arrays on Main, sets the code and name, closes the popup and opens the
 * translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class CzechSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	CzechSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		// The arrays are reallocated, and index i pairs name with key.
		owner.translationKeys=new String[2];
		owner.translationNames=new String[2];
		owner.languageCode="cs";
		owner.languageName="Czech";
		owner.translationNames[0]="Hrbek";
		owner.translationKeys[0]="hrbek";
		owner.translationNames[1]="Nykl";
		owner.translationKeys[1]="nykl";
		popup.dismiss();
		owner.showTranslationChooser();
    }
}
