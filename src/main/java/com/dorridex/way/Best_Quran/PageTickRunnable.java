package com.dorridex.way.Best_Quran;

/**
 * Wraps Page.stepAnimation so it can be posted as a Runnable.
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
    this.page.stepAnimation();
  }
}
