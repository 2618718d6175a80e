/*
 * Builds an Intent for Main, then in the finally block finishes the splash screen and starts Main
 * from it.
 */
package com.dorridex.way.Best_Quran;

import android.content.Intent;

final class SplashThread extends Thread
{
    final Splash splash;

    Intent intent;

    SplashThread(Splash sp)
    {
	splash = sp;
    }

    public final void run()
    {
	try
	{
	    intent = new Intent(splash, Main.class);
	}
	finally
	{
	    splash.finish();
	    splash.startActivity(intent);
	}
    }
}
