/*
 * Applies the chosen sort order: stores it in orderIndex, resets paging to row 1 before refetching
 * so the new order starts from the top, relabels sortTypeButton, then closes the dialog.
 */
package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class SortTypeSelectListener implements DialogInterface.OnClickListener
{
    final SortTypeClickListener owner;

    SortTypeSelectListener(SortTypeClickListener sortTypeClickListener)
    {
	owner = sortTypeClickListener;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
	owner.score.orderIndex = which;
	owner.score.startIndex = 1;
	owner.score.fetchScores();
	owner.score.sortTypeButton.setText(owner.score.orderLabels[owner.score.orderIndex]);
	dialog.dismiss();
    }
}
