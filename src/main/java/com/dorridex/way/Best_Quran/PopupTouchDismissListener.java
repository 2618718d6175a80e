/*
 * Dismisses the owner's popup when a touch lands outside it and consumes that event; every other
 * touch returns false so the popup handles it normally.
 */
package com.dorridex.way.Best_Quran;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener {
    final PopupHelper owner;

    PopupTouchDismissListener(PopupHelper popupHelper) {
        owner = popupHelper;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_OUTSIDE) {
            owner.popup.dismiss();

            return true;
        }

        return false;
    }
}
