/*
 * Builds search result rows from four lists in Search, the titles and three subtitle lists, all
 * read at the same position, so they must stay the same length. Tapping a row's title field hands
 * that row's position to ResultClickListener.
 */
package com.dorridex.way.Best_Quran;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

final class SearchResultAdapter extends ArrayAdapter
{
    final Search search;

    SearchResultAdapter(Search s)
    {
	super(s, s.rowLayout, s.titles);
	search = s;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
	LayoutInflater inflater = search.getLayoutInflater();
	View rowView = inflater.inflate(search.rowLayout, parent, false);
	EditText p = (EditText) rowView.findViewById(R.id.txt);
	TextView s = (TextView) rowView.findViewById(R.id.sub1);
	TextView s1 = (TextView) rowView.findViewById(R.id.sub2);
	TextView s2 = (TextView) rowView.findViewById(R.id.sub3);
	p.setText((CharSequence) search.titles.get(position));

	s.setText((CharSequence) search.firstSubtitles.get(position));
	s1.setText((CharSequence) search.secondSubtitles.get(position));
	s2.setText((CharSequence) search.thirdSubtitles.get(position));
	// Example: selectedPosition 2 gives only the third row a light blue background with black
	// text; other rows keep the layout's colours.
	if (position == search.selectedPosition)
	{
	    p.setBackgroundColor(0xff43e1fb);
	    p.setTextColor(0xff000000);
	}
	p.setOnClickListener(new ResultClickListener(this, position));
	return rowView;
    }
}
