/*
 * Confirms a page jump. It reads the picker's value field when the button is pressed, calls
 * goToPage with it, then dismisses the dialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class PageJumpConfirmClickListener implements View.OnClickListener {
    final PageJumpClickListener owner;
	private final NumberPicker np;
	private final Dialog d;
	PageJumpConfirmClickListener(final PageJumpClickListener owner, final NumberPicker np,
			final Dialog d) {
        super();
        this.owner = owner;
		this.np = np;
		this.d = d;
    }
    @Override
    public final void onClick(final View v) 
    {
		// The second argument 0 opens the new page at its first entry.
		owner.owner.page.goToPage(np.value,0);
		d.dismiss();
    }
}
