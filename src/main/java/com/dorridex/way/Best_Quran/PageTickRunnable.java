package com.dorridex.way.Best_Quran;

/**
 * Wraps the static Page.checkLongPress so it can be posted as a Runnable.
 */
final class PageTickRunnable
  implements Runnable
{
  final Page page;
  
  PageTickRunnable(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void run()
  {
    Page.checkLongPress(this.page);
  }
}
