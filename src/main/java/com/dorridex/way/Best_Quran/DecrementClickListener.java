/*
 * Steps the score list back nine rows and refetches, doing nothing once startIndex is 1 or less.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class DecrementClickListener implements View.OnClickListener
{
    final Score score;

    DecrementClickListener(Score s)
    {
	score = s;
    }

    public final void onClick(View view)
    {
	if (score.startIndex > 1)
	{
	    score.startIndex -= 9;
	    score.fetchScores();
	}
    }
}
