/*
 * Opens a number picker dialog, with no title bar, for jumping to a page. It closes the popup,
 * limits the picker to pages 1 through 604 and starts it on the current page. The dialog's button
 * is wired to PageJumpConfirmClickListener, which performs the jump.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

final class PageJumpClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	PageJumpClickListener(final Main owner, final QuickAction popup) {
        super();
        this.owner = owner;
		this.popup = popup;
    }
    @Override
    public final void onClick(final View v) 
    {
    	popup.dismiss();
    	final Dialog d = new Dialog(owner);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.dialog_view_number);
		NumberPicker np=(NumberPicker)d.findViewById(R.id.id_number_picker);
		// The bounds are plain fields on this NumberPicker, and they are set before setValue.
		np.maxValue=604;
		np.minValue=1;
		np.setSpeed(50L);
		np.setValue(owner.page.pageNumber);
		((Button)d.findViewById(R.id.id_number_button)).setOnClickListener(new PageJumpConfirmClickListener(this,np,d));
		d.show();
    }
}
