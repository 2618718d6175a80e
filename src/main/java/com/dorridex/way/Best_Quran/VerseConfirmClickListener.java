/*
 * Confirms the verse picker. It calls goToVerse with the chapter fixed when the dialog was built
 * and the picker's current value, then dismisses the dialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;

final class VerseConfirmClickListener implements View.OnClickListener {
    final VersePickerClickListener owner;
	private final int ci;
	private final NumberPicker np;
	private final Dialog d;
	VerseConfirmClickListener(final VersePickerClickListener owner, final int ci,
			final NumberPicker np, final Dialog d) {
        super();
        this.owner = owner;
		this.ci = ci;
		this.np = np;
		this.d = d;
    }
    @Override
    public final void onClick(final View v) 
    {
		// ci is one-based, because VersePickerClickListener adds 1 to the item id.
		owner.owner.goToVerse(ci, np.value);
		d.dismiss();
    }
}
