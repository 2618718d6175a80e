/*
 * Shows the ls layout and at once starts a SplashThread given this activity; no other lifecycle
 * step is handled here.
 */
package com.dorridex.way.Best_Quran;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen; SplashThread finishes it and starts Main.
 */
public class Splash extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ls);
	new SplashThread(this).start();
    }
}
