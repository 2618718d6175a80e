/*
 * Decides on each launch whether to ask for a rating, using the private apprater preferences, and
 * builds the prompt dialog in code. appLaunched updates the launch count and first-launch time and
 * calls show once both thresholds are met. show receives the open editor and hands it to the No,
 * thanks listener.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RateAppDialog {
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final String APP_PNAME = "com.dorridex.way.Best_Quran";
	private static final String APP_TITLE = "Best Quran Lite";
	/**
	 * Counts launches; the prompt shows from the 7th launch once 3 days have passed since the
	 * first, until "No, thanks" sets dontshowagain.
	 */
	public static void appLaunched(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false))
			return;
		SharedPreferences.Editor editor = prefs.edit();
		// The count keeps rising after a prompt, and nothing here resets it. Once both limits are
		// passed, the prompt comes back on every launch until dontshowagain is true.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 is the default, so it means this is the first recorded launch, and the
		// current time is saved.
		if (firstLaunch == 0)
		{
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// 24L forces long arithmetic: 3 days is 3*24*60*60*1000 = 259,200,000 ms. Example: a 7th
		// launch two days after the first does not prompt, but a later launch on day four does.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
			show(context, editor);
		// The dialog does not block, so the launch count and first-launch time are committed while
		// it may still be showing.
		editor.commit();
	}
	public static void show(final Context context, SharedPreferences.Editor editor) 
	{
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Rate "+APP_TITLE);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(context);
		tv.setText("If you enjoy using "+APP_TITLE+", please take a moment to rate it. Thanks for your support!");
		// Width and padding are in pixels.
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		Button b1 = new Button(context);
		b1.setText("Rate "+APP_TITLE);
		b1.setOnClickListener(new RateClickListener(context, dialog));
		ll.addView(b1);
		Button b2 = new Button(context);
		b2.setText("Remind me later");
		// This button only dismisses, so the next launch that meets both limits prompts again.
		b2.setOnClickListener(new DismissDialogListener(dialog));
		ll.addView(b2);
		Button b3 = new Button(context);
		b3.setText("No, thanks");
		b3.setOnClickListener(new DismissClickListener(editor, dialog));
		ll.addView(b3);
		dialog.setContentView(ll);        
		dialog.show();        
	}
}
