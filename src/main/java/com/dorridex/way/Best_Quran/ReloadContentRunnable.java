/*
 * Binds a Main instance to the static Main.reloadContent call, so it can be passed wherever a
 * Runnable is taken.
 */
package com.dorridex.way.Best_Quran;

/**
 * Runnable that calls Main.reloadContent on the given Main when run.
 */
final class ReloadContentRunnable implements Runnable {
    final Main main;

    ReloadContentRunnable(Main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        Main.reloadContent(this.main);
    }
}
