/*
 * Configures a PopupWindow created in the anchor view's context. setContentView must be called
 * before showPopup, which sets the background, width, height and touch behaviour but does not
 * display the window itself.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

    protected final PopupWindow popup;
    protected final View anchor;
    protected final WindowManager windowManager;

    private View contentView;
    private Drawable background = null;

    public PopupHelper(View anchor) {
        this.anchor = anchor;
        popup = new PopupWindow(anchor.getContext());

        popup.setTouchInterceptor(new PopupTouchDismissListener(this));

        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public final void dismiss() {
        popup.dismiss();
    }

    public final void setContentView(View root) {
        contentView = root;
        popup.setContentView(root);
    }

    protected final void showPopup(boolean wrapWidth) {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        // background is private and never assigned here, so an empty BitmapDrawable is the one
        // used; it gives the window a non-null background.
        if (background == null) {
            popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popup.setBackgroundDrawable(background);
        }

        // true wraps the content's width, false stretches the window to its parent.
        if (wrapWidth) {
            popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            popup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        }

        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setFocusable(true);
        // Together with the interceptor set in the constructor, this makes taps outside arrive as
        // ACTION_OUTSIDE and dismiss the window.
        popup.setOutsideTouchable(true);
        popup.setContentView(contentView);
    }
}
