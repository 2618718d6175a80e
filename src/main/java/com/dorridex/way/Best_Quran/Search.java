/*
 * Activity that searches the tab_ayeh table of the app's SQLite file and lists the matches.
 * onCreate restores the text, kind and position from the intent extras. It then ticks the matching
 * radio button, attaches a SearchResultAdapter and a SearchTextWatcher, and only then sets the
 * text. Switching the radio button reruns doSearch with the current text. doSearch rebuilds
 * titles, the three subtitle lists and resultIds, whose entries share one index per matching row.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Searches the verses: kind 1 the Arabic text, kinds 2 and 3 the translation. A tapped row returns
 * to the caller (ResultClickListener); extras txt_ser, kind_ser and pos_lst restore the last search.
 */
public class Search extends Activity implements RadioGroup.OnCheckedChangeListener
{
    EditText searchBox;
    int searchKind = 1;
    int rowLayout = R.layout.ser_row;
    ArrayList titles = new ArrayList();
    ArrayList firstSubtitles = new ArrayList();
    ArrayList secondSubtitles = new ArrayList();
    ArrayList thirdSubtitles = new ArrayList();
    int[] resultIds = new int[0];
    /**
     * -1 means no list position was passed in.
     */
    int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ser);
	searchBox = (EditText) findViewById(R.id.editText1);
	String text = "";
	if (getIntent().getExtras() != null)
	{
	    text = getIntent().getExtras().getString("txt_ser", "");
	    searchKind = getIntent().getExtras().getInt("kind_ser", 1);
	    selectedPosition = getIntent().getExtras().getInt("pos_lst", -1);
	}
	RadioGroup kindGroup = (RadioGroup) findViewById(R.id.rg);
	// Kind 3 maps to trs_2, kind 2 to trs_1, and anything else to Arabic_sr. The listener is
	// attached afterwards, so this check does not start a search.
	kindGroup.check(searchKind == 3 ? R.id.trs_2 : searchKind == 2 ? R.id.trs_1 : R.id.Arabic_sr);
	kindGroup.setOnCheckedChangeListener(this);
	((ListView) findViewById(R.id.selection)).setAdapter(new SearchResultAdapter(this));
	searchBox.addTextChangedListener(new SearchTextWatcher(this));
	// The watcher is already attached, so it receives the restored text.
	searchBox.setText(text);
    }

    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
	// This is the inverse of the mapping in onCreate; any other button id counts as kind 1.
	searchKind = checkedId == R.id.trs_2 ? 3 : checkedId == R.id.trs_1 ? 2 : 1;
	doSearch(searchBox.getText().toString(), searchKind);
    }

    /**
     * Refills the row lists in place, so the adapter built in onCreate keeps showing them.
     */
    void doSearch(String text, int kind)
    {
	titles.clear();
	firstSubtitles.clear();
	secondSubtitles.clear();
	thirdSubtitles.clear();
	// Resetting here means blank text leaves an empty resultIds, matching the emptied lists.
	resultIds = new int[0];
	// Whitespace-only text counts as blank, so it never opens the database.
	if (text.trim().length() > 0)
	{
	    // Arabic input is normalised as WordDbLoader builds txt_er: marks dropped, letter variants
	    // unified.
	    String query = kind != 1 ? text : text.replaceAll("[\u064b-\u0652]", "").replaceAll("[\u0622\u0623\u0625]", "\u0627")
		    .replace('\u0624', '\u0648').replaceAll("[\u06c0\u0629]", "\u0647").replace('\u0649', '\u064a');
	    // The file is opened read-only for each search and closed once the rows are copied.
	    SQLiteDatabase db = SQLiteDatabase.openDatabase(getFilesDir() + "/sys/Eghra_db.sqlite", null, SQLiteDatabase.OPEN_READONLY);
	    // Kind 1 matches against the normalised txt_er but shows txt_ar. Only the column names
	    // vary with kind; the search text is always a bound parameter wrapped in % for a substring
	    // match.
	    android.database.Cursor cursor = db.rawQuery("SELECT id, " + (kind == 1 ? "txt_ar" : "txt_tr") + ", id_soreh, id_ayeh, npage FROM tab_ayeh WHERE "
		    + (kind == 1 ? "txt_er" : "txt_tr") + " LIKE ?", new String[] { "%" + query + "%" });
	    resultIds = new int[cursor.getCount()];
	    while (cursor.moveToNext())
	    {
		// getPosition is the zero-based row index, so resultIds lines up with the lists being
		// appended.
		resultIds[cursor.getPosition()] = cursor.getInt(0);
		titles.add(cursor.getString(1));
		// id_soreh counts from 1, so chapter 1 reads chapterNames[0].
		firstSubtitles.add(Main.chapterNames[cursor.getInt(2) - 1]);
		secondSubtitles.add("Verse " + cursor.getInt(3));
		thirdSubtitles.add("Page " + cursor.getInt(4));
	    }
	    cursor.close();
	    db.close();
	}
	((ArrayAdapter) ((ListView) findViewById(R.id.selection)).getAdapter()).notifyDataSetChanged();
    }
}
