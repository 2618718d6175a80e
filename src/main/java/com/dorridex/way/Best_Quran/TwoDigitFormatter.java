/*
 * Formats an int zero-padded to at least two digits: 7 gives "07", 123 stays "123", and -5 gives
 * "-5".
 */
package com.dorridex.way.Best_Quran;

import java.util.Formatter;

final class TwoDigitFormatter
  implements IntFormatter
{
  final StringBuilder sb = new StringBuilder();
  final Formatter formatter = new Formatter(this.sb);
  final Object[] args = new Object[1];
  
  @Override
  public final String format(int paramInt)
  {
    this.args[0] = Integer.valueOf(paramInt);
    // The builder and args are reused, so each call clears them first; one instance must not be
    // shared across threads.
    this.sb.delete(0, this.sb.length());
    this.formatter.format("%02d", this.args);
    return this.formatter.toString();
  }
}
