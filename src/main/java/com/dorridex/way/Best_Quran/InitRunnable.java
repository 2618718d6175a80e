/*
 * Runnable that calls Main.initialize on whichever thread runs it.
 */
package com.dorridex.way.Best_Quran;

final class InitRunnable implements  Runnable {
    final Main owner;
	InitRunnable(final Main owner) {
        super();
        this.owner = owner;
    }
    @Override
    public final void run() 
    {
        owner.initialize();
    }

}
