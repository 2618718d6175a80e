/*
 * Deletes one row from tab_book_marks1, matched by id, when the Delete button of the edit dialog
 * is pressed.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class BookmarkDeleteClickListener implements DialogInterface.OnClickListener {
    final BookmarkEditClickListener owner;
	private final int id;
	BookmarkDeleteClickListener(final BookmarkEditClickListener owner, final int id) {
        super();
        this.owner = owner;
		this.id = id;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) 
    {
    	// owner.owner.owner walks from the edit listener to the options listener to Main. The id
    	// is a bound argument, and a missing row means nothing is deleted.
    	owner.owner.owner.database.delete("tab_book_marks1", "id=?", new String[]{Long.toString(id)});
    }
}
