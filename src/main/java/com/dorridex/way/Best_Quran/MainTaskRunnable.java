/*
 * Wraps Main.loadQuran in a Runnable. Running it only calls that method.
 */
package com.dorridex.way.Best_Quran;

final class MainTaskRunnable implements Runnable
{
    final Main main;
    
    MainTaskRunnable(final Main main) {
        this.main = main;
    }
    
    @Override
    public final void run() {
        this.main.loadQuran();
    }
}
