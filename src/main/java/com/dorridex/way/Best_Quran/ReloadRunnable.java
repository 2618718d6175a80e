/*
 * Runnable that calls Main.reload on whichever thread runs it.
 */
package com.dorridex.way.Best_Quran;

final class ReloadRunnable implements  Runnable {
    final Main owner;
	ReloadRunnable(final Main owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void run() 
    {
        owner.reload();
    }

}
