package com.dorridex.way.Best_Quran;

/**
 * Wraps the static Page.onPlaybackTick so it can be posted as a Runnable.
 */
final class PageRunnable
  implements Runnable
{
  final Page page;
  
  PageRunnable(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void run()
  {
    Page.onPlaybackTick(this.page);
  }
}
