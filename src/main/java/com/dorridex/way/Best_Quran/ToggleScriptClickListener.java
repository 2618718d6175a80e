/*
 * Toggles a second text line. If a second translation key is set, it clears all three
 * second-language fields. Otherwise it sets them to the fixed values int, tr and tr. Then it flags
 * infoPending, requests a redraw and closes the popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ToggleScriptClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	ToggleScriptClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
    	// An empty key means off, and any non-empty key counts as on and is cleared.
    	if(owner.secondTranslationKey.compareTo("")!=0)
    	{
    		owner.secondLanguageCode="";
    		owner.secondLanguageName="";
    		owner.secondTranslationKey="";
    	}
    	else
    	{
    		owner.secondLanguageCode="int";
    		owner.secondLanguageName="tr";
    		owner.secondTranslationKey="tr";
    	}
		// the next draw shows or hides the footer line
		owner.infoPending=true;
		owner.page.invalidate();
		popup.dismiss();
    }
}
