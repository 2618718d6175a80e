/*
 * SurfaceView that paints a square panel of side size: a black background, the icon at the top
 * left, and a state word and a level bar in the state's colour. It registers as its own holder's
 * callback. surfaceCreated starts a PanelRenderThread that calls drawPanel, and surfaceDestroyed
 * stops and joins it, so drawing only happens while a surface exists.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Recording panel: the microphone icon, the recorder's state as a word and its level as a bar.
 * The recorder writes the public fields; the one PanelRenderThread redraws while the surface
 * exists.
 */
public class Panel_Record extends SurfaceView implements SurfaceHolder.Callback
{
	public boolean analyzing;
	public boolean calibrated;
	public boolean speechStarted;
	public int level;
	private Bitmap icon;
	private int size;
	private Paint paint = new Paint();
	private PanelRenderThread thread;

	public Panel_Record(Context context, Bitmap icon, int size)
	{
		super(context);
		this.icon = icon;
		this.size = size;
		getHolder().addCallback(this);
	}

	public void drawPanel(Canvas canvas)
	{
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(icon, 0, 0, null);
		// calibrating, then ready, then recording once speech starts, then analysing
		String state = analyzing ? "analysing" : speechStarted ? "recording" : calibrated ? "ready" : "calibrating";
		// The colour follows the same precedence as the word, so gray means calibrating and yellow
		// means analysing.
		paint.setColor(analyzing ? Color.YELLOW : speechStarted ? Color.RED : calibrated ? Color.GREEN : Color.GRAY);
		// For a size of 240, the text is 40 px high.
		paint.setTextSize(size / 6f);
		// The baseline sits one eighth of size above the bottom, which leaves room for the bar
		// below the word.
		canvas.drawText(state, 2, size - size / 8f, paint);
		// level runs 0..511; the bar along the bottom edge grows with it
		canvas.drawRect(0, size - size / 16f, size * Math.min(level, 511) / 511f, size, paint);
	}

	public void surfaceCreated(SurfaceHolder holder)
	{
		// A new thread is made on every creation, because a Thread that has finished cannot be
		// started again.
		thread = new PanelRenderThread(this);
		thread.setRunning(true);
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// The stop flag is cleared before joining, so the loop can end, and the join keeps drawing
		// from outliving the surface. An interrupt while waiting is swallowed.
		thread.setRunning(false);
		try
		{
			thread.join();
		}
		catch (InterruptedException e)
		{
		}
	}
}
