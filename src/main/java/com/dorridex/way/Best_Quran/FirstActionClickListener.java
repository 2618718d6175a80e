/*
 * Sends a popup menu entry to Main.onFirstMenuAction. The action runs while the popup is still
 * showing, and the popup is dismissed afterwards.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	FirstActionClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
    	owner.onFirstMenuAction();
		popup.dismiss();
    }
}
