package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class AreaLimitSelectListener implements DialogInterface.OnClickListener
{
    final AreaLimitClickListener owner;

    AreaLimitSelectListener(AreaLimitClickListener are)
    {
	owner = are;
    }

    /**
     * Resets paging to row 1 before refetching, then relabels areaLimitButton with the chosen
     * region.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
	owner.score.locationIndex = which;
	owner.score.startIndex = 1;
	owner.score.fetchScores();
	owner.score.areaLimitButton.setText(owner.score.regionLabels[owner.score.locationIndex]);
	dialog.dismiss();
    }
}
