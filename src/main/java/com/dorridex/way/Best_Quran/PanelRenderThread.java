/*
 * Low-priority loop that redraws the panel about every 100 ms while running is true, letting
 * drawPanel paint the locked canvas and recording the draw time in frameTime. A null canvas skips
 * drawing for that pass; setRunning(false) from another thread ends the loop after the current
 * sleep.
 */
package com.dorridex.way.Best_Quran;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

final class PanelRenderThread extends Thread
{
    private SurfaceHolder holder;

    private Panel_Record panel;

    private volatile boolean running = false;

    private long startTime;

    private long frameTime;

    public PanelRenderThread(Panel_Record panel)
    {
	this.panel = panel;
	holder = this.panel.getHolder();
	setPriority(Thread.MIN_PRIORITY);
    }

    public final void setRunning(boolean run)
    {
	running = run;
    }

    @Override
    public final void run()
    {
	startTime = System.currentTimeMillis();
	while (running)
	{
	    Canvas c = null;
	    c = holder.lockCanvas();
	    if (c != null)
	    {
		panel.drawPanel(c);
		frameTime = (System.currentTimeMillis() - startTime);

		holder.unlockCanvasAndPost(c);
	    }
	    try
	    {
		sleep(100);
	    }
	    catch (InterruptedException e)
	    {
		e.printStackTrace();
	    }
	    startTime = System.currentTimeMillis();
	}
    }
}
