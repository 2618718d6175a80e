/*
 * Runnable that calls Page.tickAnimation, so the tick can be posted to a Handler.
 */
package com.dorridex.way.Best_Quran;

final class PageShowRunnable
  implements Runnable
{
  final Page page;
  
  PageShowRunnable(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void run()
  {
    this.page.tickAnimation();
  }
}
