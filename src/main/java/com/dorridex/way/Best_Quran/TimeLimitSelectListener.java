package com.dorridex.way.Best_Quran;

import android.content.DialogInterface;

final class TimeLimitSelectListener implements DialogInterface.OnClickListener
{
    final TimeLimitClickListener owner;

    TimeLimitSelectListener(TimeLimitClickListener tim)
    {
	owner = tim;
    }

    /**
     * Resets paging to row 1 before refetching, then relabels timeLimitButton with the chosen
     * period.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
	owner.score.kindIndex = which;
	owner.score.startIndex = 1;
	owner.score.fetchScores();
	owner.score.timeLimitButton.setText(owner.score.periodLabels[owner.score.kindIndex]);
	dialog.dismiss();
    }
}
