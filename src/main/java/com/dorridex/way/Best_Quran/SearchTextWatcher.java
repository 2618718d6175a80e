/*
 * Reruns the search on every text change, reading the full text from searchBox rather than the
 * changed fragment and keeping the current searchKind; the other two callbacks do nothing.
 */
package com.dorridex.way.Best_Quran;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
    final Search search;

    SearchTextWatcher(Search s)
    {
	search = s;
    }

    public final void afterTextChanged(Editable s)
    {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int aft)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
	search.doSearch(search.searchBox.getText().toString(), search.searchKind);
    }
}
