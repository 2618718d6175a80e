/*
 * Mutable circle made of a center Point and a radius, both belonging to the Page passed in.
 */
package com.dorridex.way.Best_Quran;

final class Circle
{
  final Page page;
  public Point center;
  public float radius = 0.0F;
  
  /**
   * Starts with radius 0 and center at (0, 0).
   */
  public Circle(Page paramPage)
  {
    this.page = paramPage;
    this.center = new Point(paramPage, 0.0F, 0.0F);
  }
}
