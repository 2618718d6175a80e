/*
 * Advances score paging nine rows and refetches, only while the chat client's total user count
 * exceeds startIndex.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class IncrementClickListener implements View.OnClickListener
{
    final Score score;

    IncrementClickListener(Score s)
    {
	score = s;
    }

    public final void onClick(View view)
    {
	if (score.chatClient.getTotalUsers() > score.startIndex)
	{
	    score.startIndex += 9;
	    score.fetchScores();
	}
    }
}
