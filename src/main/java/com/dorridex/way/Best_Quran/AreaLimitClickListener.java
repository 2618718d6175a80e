/*
 * Opens a single-choice dialog of score.regionLabels with score.locationIndex preselected;
 * AreaLimitSelectListener handles the choice and reaches score through this listener's field.
 */
package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.view.View;

final class AreaLimitClickListener implements View.OnClickListener
{
    final Score score;

    AreaLimitClickListener(Score s)
    {
	score = s;
    }

    public final void onClick(View view)
    {
	AlertDialog.Builder build = new AlertDialog.Builder(score);
	build.setTitle("Select Area Limit");
	build.setSingleChoiceItems(score.regionLabels, score.locationIndex, new AreaLimitSelectListener(this));

	build.create().show();

    }
}
