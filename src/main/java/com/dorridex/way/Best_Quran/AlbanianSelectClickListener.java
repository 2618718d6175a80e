/*
 * Handles the Albanian entry of the language menu, which offers three translations. It replaces
 * Main's key and name arrays with new three-element arrays and sets the language code and name.
 * Then it closes the popup and asks Main to show the translation chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class AlbanianSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	AlbanianSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		// The arrays are allocated fresh on each click. Name i is the label for key i, and the
		// chosen item's id later indexes translationKeys.
		owner.translationKeys=new String[3];
		owner.translationNames=new String[3];
		owner.languageCode="sq";
		owner.languageName="Albanian";
		owner.translationNames[0]="Efendi Nahi";
		owner.translationKeys[0]="nahi";
		owner.translationNames[1]="Feti Mehdiu";
		owner.translationKeys[1]="mehdiu";
		owner.translationNames[2]="Sherif Ahmeti";
		owner.translationKeys[2]="ahmeti";
		// Both arrays are complete before showTranslationChooser is called.
		popup.dismiss();
		owner.showTranslationChooser();	
    }

}
