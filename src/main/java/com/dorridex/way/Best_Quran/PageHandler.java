/*
 * Handler that runs Page.stepAnimation for each message. schedule removes any pending message with
 * what 0 before posting a new one, so repeated calls keep at most one step pending and restart its
 * delay.
 */
package com.dorridex.way.Best_Quran;

import android.os.Handler;
import android.os.Message;

final class PageHandler
  extends Handler
{
  final Page page;
  
  PageHandler(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void handleMessage(Message paramMessage)
  {
    this.page.stepAnimation();
  }
  
  public final void schedule(long paramLong)
  {
    removeMessages(0);
    sendMessageDelayed(obtainMessage(0), paramLong);
  }
}
