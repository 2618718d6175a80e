package com.dorridex.way.Best_Quran;

/**
 * Wraps Page.loadPageData so it can be posted as a Runnable.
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
    this.page.loadPageData();
  }
}
