/*
 * Handles the Show button of the bookmark options dialog. It passes start and end unchanged to
 * Main.goToVerse, reaching Main through owner.owner.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class BookmarkShowClickListener implements DialogInterface.OnClickListener {
    final BookmarkOptionsClickListener owner;
	private final int start;
	private final int end;
	BookmarkShowClickListener(final BookmarkOptionsClickListener owner, final int start, final int end) {
        super();
        this.owner = owner;
		this.start = start;
		this.end = end;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int id) 
    {
    	owner.owner.goToVerse(start,end);
    }

}
