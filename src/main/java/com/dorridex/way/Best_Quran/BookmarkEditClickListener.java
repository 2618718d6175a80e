/*
 * Handles the Edit button of the bookmark options dialog. It puts the bookmark's stored text into
 * the EditText, places that field in a second builder with Ok (update) and Delete buttons bound to
 * the same id, and shows that dialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

final class BookmarkEditClickListener implements DialogInterface.OnClickListener {
    final BookmarkOptionsClickListener owner;
	private final EditText input;
	private final AlertDialog.Builder editBuilder;
	private final String text;
	private final int id;
	BookmarkEditClickListener(final BookmarkOptionsClickListener owner,
			final EditText input, final String text,
			final AlertDialog.Builder editBuilder, final int id) {
        super();
        this.owner = owner;
		this.input = input;
		this.text = text;
		this.editBuilder = editBuilder;
		this.id = id;
    }
    @Override
    public final void onClick(final DialogInterface dialog, final int which) 
    {
    	// The field is reset to the stored text on every open, so earlier unsaved typing is
    	// discarded.
    	input.setText(text);
		editBuilder.setView(input);
		editBuilder.setPositiveButton("Ok", new BookmarkUpdateClickListener(this, input, id));
		editBuilder.setNegativeButton("Delete", new BookmarkDeleteClickListener(this,id));
		editBuilder.show();
    }

}
