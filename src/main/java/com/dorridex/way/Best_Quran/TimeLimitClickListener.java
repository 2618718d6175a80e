/*
 * Opens a single-choice dialog of score.periodLabels with score.kindIndex preselected;
 * TimeLimitSelectListener handles the choice and reaches score through this listener's field.
 */
package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.view.View;

final class TimeLimitClickListener implements View.OnClickListener
{
    final Score score;

    TimeLimitClickListener(Score s)
    {
	score = s;
    }

    public final void onClick(View view)
    {
	AlertDialog.Builder build1 = new AlertDialog.Builder(score);
	build1.setTitle("Select Time Limit");
	build1.setSingleChoiceItems(score.periodLabels, score.kindIndex, new TimeLimitSelectListener(this));
	build1.create().show();
    }
}
