/*
 * Returns the tapped search result to the calling activity with result code 500: its id (negated
 * when searchKind is 3), the search kind, the query text and the row position, then finishes the
 * search screen.
 */
package com.dorridex.way.Best_Quran;

import android.os.Bundle;
import android.view.View;

final class ResultClickListener implements View.OnClickListener
{
    final SearchResultAdapter owner;

    private final int position;

    ResultClickListener(SearchResultAdapter adapter, int position)
    {
	owner = adapter;
	this.position = position;
    }

    public final void onClick(View v)
    {

	Bundle sub_bundle = new Bundle();
	sub_bundle.putInt("id_f", owner.search.resultIds[position] * (owner.search.searchKind == 3 ? -1 : 1));
	sub_bundle.putInt("kind_ser", owner.search.searchKind);
	sub_bundle.putString("txt_ser", owner.search.searchBox.getText().toString());
	sub_bundle.putInt("pos_lst", position);
	owner.search.getIntent().putExtras(sub_bundle);
	owner.search.setResult(500, owner.search.getIntent());
	owner.search.finish();

    }
}
