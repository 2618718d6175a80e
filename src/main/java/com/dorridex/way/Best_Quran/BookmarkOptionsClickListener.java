/*
 * Handles a click on one bookmark entry. It closes the popup and shows a dialog with the bookmark
 * text and two buttons. Show jumps using start and end. Edit opens a second dialog built from
 * editBuilder and input. Each listener it creates reaches Main through this object's owner field.
 */
package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

final class BookmarkOptionsClickListener implements View.OnClickListener {
    final Main owner;
	private final QuickAction popup;
	private final AlertDialog.Builder builder;
	/**
	 * start and end become goToVerse's two arguments, the same slots VerseConfirmClickListener
	 * fills with chapter and verse.
	 */
	private final int start;
	private final int end;
	private final EditText input;
	private final AlertDialog.Builder editBuilder;
	private final String text;
	private final int id;
	BookmarkOptionsClickListener(final Main owner, final QuickAction popup,
			final AlertDialog.Builder builder, final String text, final int start,
			final int end, final EditText input,
			final AlertDialog.Builder editBuilder, final int id) {
        super();
        this.owner = owner;
		this.popup = popup;
		this.builder = builder;
		this.text = text;
		this.start = start;
		this.end = end;
		this.input = input;
		this.editBuilder = editBuilder;
		this.id = id;
    }
    @Override
    public final void onClick(final View v) 
    {
    	popup.dismiss();
		// Because the dialog is not cancelable, the back key can't close it and the user must
		// press Show or Edit.
		builder.setMessage(text)
        .setCancelable(false)
        .setPositiveButton("Show", new BookmarkShowClickListener(this,start,end))
        .setNegativeButton("Edit", new BookmarkEditClickListener(this,input,text,editBuilder,id));
		builder.create().show();
    }

}
