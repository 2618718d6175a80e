/*
 * Applies the choice made in the translation chooser. The item's id indexes Main.translationKeys,
 * which the last language listener filled.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class TranslationSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final MenuItemData item;
	private final QuickAction popup;
	TranslationSelectClickListener(final Main owner, final MenuItemData item,
			final QuickAction popup) {
        super();
        this.owner = owner;
		this.item = item;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
    	// An id beyond the current array length throws ArrayIndexOutOfBoundsException.
    	owner.translationKey=owner.translationKeys[item.getId()];
		owner.page.invalidate();
		popup.dismiss();
    }
}
