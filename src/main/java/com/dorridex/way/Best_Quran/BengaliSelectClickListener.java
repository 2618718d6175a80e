/*
 * Selects the single Bengali translation directly. It sets the language code, name and
 * translationKey on Main, requests a page redraw and closes the popup, without showing a chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class BengaliSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	BengaliSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		owner.languageCode="bn";
		owner.languageName="Bengali";
		owner.translationKey="bengali";
		owner.page.invalidate();
		popup.dismiss();
    }

}
