package com.dorridex.way.Best_Quran;

/**
 * Wraps the static Page.resumeAfterPause so it can be posted as a Runnable.
 */
final class PageResetRunnable
  implements Runnable
{
  final Page page;
  
  PageResetRunnable(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void run()
  {
    Page.resumeAfterPause(this.page);
  }
}
