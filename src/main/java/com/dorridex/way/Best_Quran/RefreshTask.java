/*
 * Runnable that runs Score.handleResponse on the given Score.
 */
package com.dorridex.way.Best_Quran;

final class RefreshTask implements Runnable
{
    final Score score;

    RefreshTask(Score s)
    {
	score = s;
    }

    public final void run()
    {
	Score.handleResponse(score);
    }
}
