/*
 * Clears Main's first language code, name and translation key and closes the popup. If the main
 * layout is visible, it also recreates the activity.
 */
package com.dorridex.way.Best_Quran;

import android.annotation.SuppressLint;
import android.view.View;

final class ResetLanguageClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	ResetLanguageClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
	/**
	 * The NewApi suppression silences lint's API-level check on recreate().
	 */
	@SuppressLint("NewApi")
	@Override
    public final void onClick(final View v) 
    {
		owner.languageCode="";
		owner.languageName="";
		owner.translationKey="";
		popup.dismiss();
    	// When mainLayout isn't visible, the fields are cleared but no recreate happens.
    	if(owner.mainLayout.getVisibility()==View.VISIBLE)
    		owner.recreate();
    }

}
