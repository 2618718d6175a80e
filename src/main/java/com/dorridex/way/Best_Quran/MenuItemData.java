/*
 * Mutable holder for one menu row: display data plus a click listener. The setters store their
 * values without any checks.
 */
package com.dorridex.way.Best_Quran;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class MenuItemData
{
	/**
	 * The listeners use this id as an index. TranslationSelectClickListener uses it directly into
	 * translationKeys. VersePickerClickListener adds 1 to it to get a one-based chapter.
	 */
	private int id;
	private String title;
	private String subtitle;
	private Drawable icon;
	private View.OnClickListener listener;
	private Typeface typeface;
	public final int getId() {return id;}
	public final void setId(int id) { this.id=id;}
	public final void setTypeface(Typeface typeface) {this.typeface = typeface;}
	public final void setIcon(Drawable icon) { this.icon = icon; }
	public final void setListener(View.OnClickListener listener) { this.listener = listener; }
	public final void setTitle(String title) { this.title = title; }
	public final Typeface getTypeface() {return typeface;}
	public final void setSubtitle(String subtitle) { this.subtitle = subtitle; }
	public final String getTitle() { return title; }
	public final String getSubtitle() { return subtitle; }
	public final Drawable getIcon() { return icon; }
	public final View.OnClickListener getListener() { return listener; }
}
