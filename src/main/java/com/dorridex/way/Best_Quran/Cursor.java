/*
 * Mutable x/y position on a Page, with a Point that also starts at the origin.
 */
package com.dorridex.way.Best_Quran;

final class Cursor
{
  final Page page;
  public Point point;
  public float x = 0.0F;
  public float y = 0.0F;
  
  public Cursor(Page paramPage)
  {
    this.page = paramPage;
    this.y = 0.0F;
    this.point = new Point(paramPage, 0.0F, 0.0F);
  }
}
