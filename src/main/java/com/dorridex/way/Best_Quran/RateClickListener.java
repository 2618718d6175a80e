/*
 * Click handler holding a context and the dialog it belongs to. It opens a market: details URI
 * through an ACTION_VIEW intent, then dismisses the dialog.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, then closes the rating dialog.
 */
final class RateClickListener implements View.OnClickListener {
    private final Context context;
    private final Dialog dialog;

    RateClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // If no installed app handles market: URIs, startActivity throws
        // ActivityNotFoundException, and the dismiss below is never reached.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorridex.way.Best_Quran")));
        this.dialog.dismiss();
    }
}
