/*
 * Asks the recorder to stop; if no speech start has been recorded yet, the activity is finished at
 * once instead.
 */
package com.dorridex.way.Best_Quran;

import android.view.View;

final class RecordStopListener implements View.OnClickListener
{
    final Voicer voicer;

    RecordStopListener(Voicer v)
    {
	voicer = v;
    }

    public final void onClick(View v)
    {
	voicer.state.stopRequested = true;
	if (voicer.state.startOffset == 0)
	{
	    voicer.finish();
	}
    }
}
