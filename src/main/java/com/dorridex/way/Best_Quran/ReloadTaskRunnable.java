/*
 * Runnable that calls Main.reloadTask() on whatever thread or handler runs it.
 */
package com.dorridex.way.Best_Quran;

final class ReloadTaskRunnable implements Runnable {
    final Main main;

    ReloadTaskRunnable(Main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        this.main.reloadTask();
    }
}
