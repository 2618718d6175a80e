/*
 * Hands every touch on the page to Main.gestureDetector; its result tells Android whether the
 * event was consumed.
 */
package com.dorridex.way.Best_Quran;

import android.view.MotionEvent;
import android.view.View;

final class PageTouchListener implements View.OnTouchListener {
    final Main main;

    PageTouchListener(Main main) {
        this.main = main;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.main.gestureDetector.onTouchEvent(event);
    }
}
