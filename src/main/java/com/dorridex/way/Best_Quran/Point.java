/*
 * Mutable float coordinate bound to a Page. equals looks only at x and y, so equal coordinates on
 * different pages compare as equal.
 */
package com.dorridex.way.Best_Quran;

final class Point
{
  final Page page;
  public float x;
  public float y;
  
  public Point(Page page, float x, float y)
  {
    this.page = page;
    this.x = x;
    this.y = y;
  }
  
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Point))
    {
      Point localPoint = (Point)paramObject;
      // The floats are compared with ==, so NaN never equals itself and 0.0f equals -0.0f.
      if ((localPoint.x == this.x) && (localPoint.y == this.y)) {
        return true;
      }
    }
    return false;
  }
}
