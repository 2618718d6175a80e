/*
 * Turns an int into display text; TwoDigitFormatter zero-pads to two digits.
 */
package com.dorridex.way.Best_Quran;

public abstract interface IntFormatter
{
  public abstract String format(int paramInt);
}
