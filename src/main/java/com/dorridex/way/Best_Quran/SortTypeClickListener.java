/*
 * Opens a single-choice dialog of score.orderLabels with score.orderIndex preselected;
 * SortTypeSelectListener handles the choice and reaches score through this listener's field.
 */
package com.dorridex.way.Best_Quran;

import android.app.AlertDialog;
import android.view.View;

final class SortTypeClickListener implements View.OnClickListener
{
    final Score score;

    SortTypeClickListener(Score s)
    {
	score = s;
    }

    public final void onClick(View view)
    {
	AlertDialog.Builder builder = new AlertDialog.Builder(score);
	builder.setTitle("Select Sort Type");
	builder.setSingleChoiceItems(score.orderLabels, score.orderIndex, new SortTypeSelectListener(this));
	builder.create().show();
    }
}
