package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Opens a dialog to name a bookmark, prefilled from the selected verse.
 */
final class PageLabelClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	private final EditText input;
	private final AlertDialog.Builder builder;
	PageLabelClickListener(final Main owner, final QuickAction popup,
			final EditText input, final AlertDialog.Builder builder) {
        super();
        this.owner = owner;
		this.popup = popup;
		this.input = input;
		this.builder = builder;
    }
    @Override
    public final void onClick(final View v) 
    {
    	popup.dismiss();
    	// chapterNames is zero-based. Example: chapter 2, verse 5 gives chapterNames[1] + "/5".
    	input.setText(owner.chapterNames[owner.page.pageInfos[owner.page.currentIndex].chapter-1]+"/"+String.valueOf(owner.page.pageInfos[owner.page.currentIndex].verse));
		// The same builder and EditText are reused, and each click replaces the view and buttons. The
		// EditText leaves the previous dialog first, since a view can have only one parent.
		if (input.getParent() != null) {
			((ViewGroup) input.getParent()).removeView(input);
		}
		builder.setView(input);
	    builder.setPositiveButton("Ok", new BookmarkSaveClickListener(this,input));
	    builder.setNegativeButton("Cancel", new CancelDialogClickListener(this));
	    builder.show();
    }

}
