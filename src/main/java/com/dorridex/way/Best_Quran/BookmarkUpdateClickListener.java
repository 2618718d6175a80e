/*
 * Handles the Ok button of the bookmark edit dialog. It writes the trimmed text of the EditText
 * into the txt column of the row with the given id in tab_book_marks1.
 */
package com.dorridex.way.Best_Quran;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;

final class BookmarkUpdateClickListener implements DialogInterface.OnClickListener {
    final BookmarkEditClickListener owner;
	private final EditText input;
	private final int id;
	BookmarkUpdateClickListener(final BookmarkEditClickListener owner,
			final EditText input, final int id) {
        super();
        this.owner = owner;
		this.input = input;
		this.id = id;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) 
    {
    	String result = input.getText().toString().trim();
    	ContentValues values = new ContentValues();
    	// Only txt is put into values, so the row's other columns keep their values.
    	values.put("txt", result);
    	// The chain owner.owner.owner leads to Main. If no row has this id, the update changes
    	// nothing.
    	owner.owner.owner.database.update("tab_book_marks1", values, "id=?", new String[]{Long.toString(id)});
	}
}
