/*
 * Saves a new bookmark when Ok is pressed in the page-label dialog. It passes the trimmed input
 * text and the chapter and verse of the page's current entry to Main.addBookmark.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;
import android.widget.EditText;

final class BookmarkSaveClickListener implements DialogInterface.OnClickListener {
    final PageLabelClickListener owner;
	private final EditText input;
	BookmarkSaveClickListener(final PageLabelClickListener owner, final EditText input) {
        super();
        this.owner = owner;
		this.input = input;
    }
    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) 
    {
    	String result = input.getText().toString().trim();
    	// Chapter and verse are read at click time from pageInfos[currentIndex]. Input that is
    	// empty or only whitespace arrives as an empty string.
    	owner.owner.addBookmark(result,owner.owner.page.pageInfos[owner.owner.page.currentIndex].chapter,owner.owner.page.pageInfos[owner.owner.page.currentIndex].verse);
    }

}
