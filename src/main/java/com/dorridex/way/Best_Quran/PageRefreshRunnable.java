package com.dorridex.way.Best_Quran;

/**
 * Wraps the static Page.showWordMeaning so it can be posted as a Runnable.
 */
final class PageRefreshRunnable
  implements Runnable
{
  final Page page;
  
  PageRefreshRunnable(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void run()
  {
    Page.showWordMeaning(this.page);
  }
}
