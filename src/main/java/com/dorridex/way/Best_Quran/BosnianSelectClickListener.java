/*
 * Handles the Bosnian entry of the language menu, which offers two translations. It fills fresh
 * two-element key and name arrays on Main, sets the code and name, closes the popup and opens the
 * translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class BosnianSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	BosnianSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		// The arrays are reallocated here, and names and keys are paired by index.
		owner.translationKeys=new String[2];
		owner.translationNames=new String[2];
		owner.languageCode="bs";
		owner.languageName="Bosnian";
		owner.translationNames[0]="Korkut";
		owner.translationKeys[0]="korkut";
		owner.translationNames[1]="Mlivo";
		owner.translationKeys[1]="mlivo";
		popup.dismiss();
		owner.showTranslationChooser();
    } 
}
