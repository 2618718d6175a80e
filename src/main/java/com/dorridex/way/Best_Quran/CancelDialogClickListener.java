/*
 * Negative button of the page-label bookmark dialog. It cancels the dialog, so nothing reaches
 * addBookmark. cancel() also fires the dialog's cancel listener, if one is set.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class CancelDialogClickListener implements  DialogInterface.OnClickListener {
    final PageLabelClickListener owner;
	CancelDialogClickListener(final PageLabelClickListener owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int id) 
    {
    	dialog.cancel();
    }

}
