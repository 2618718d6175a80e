/*
 * Selects a second Chinese translation. It uses the same language code as
 * ChineseSelectClickListener but a different name and key, then requests a redraw and closes the
 * popup.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class ChineseTrSelectClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	ChineseTrSelectClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
		owner.languageCode="zh";
		owner.languageName="Chinese_TR";
		owner.translationKey="majian";
		owner.page.invalidate();
		popup.dismiss();
    }
}
