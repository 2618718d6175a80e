/*
 * Handler that copies Main.progress into the progress dialog on each message. Once progress
 * reaches progressMax, it removes dialog id 20 and calls onLoadFinished.
 */
package com.dorridex.way.Best_Quran;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
    final Main owner;
	ProgressHandler(final Main owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message msg) 
	{
	    // The message contents are ignored. Progress must be stored in owner.progress before the
	    // message is sent.
	    owner.progressDialog.setProgress(owner.progress);
	    if(owner.progress>=owner.progressMax)
	    {
			owner.removeDialog(20);
			owner.onLoadFinished();
	    }
	}

}
