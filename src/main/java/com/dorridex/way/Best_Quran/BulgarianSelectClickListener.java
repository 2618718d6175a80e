/*
 * Selects the single Bulgarian translation directly. It sets the language code, name and
 * translationKey on Main, requests a page redraw and closes the popup, without showing a chooser.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class BulgarianSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	BulgarianSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		owner.languageCode="bg";
		owner.languageName="Bulgarian";
		owner.translationKey="theophanov";
		owner.page.invalidate();
		popup.dismiss();
    }
}
