/*
 * Auto-repeat step for the picker. While incrementing or decrementing is true, it moves value by
 * one through setValue and reposts itself on host after repeatDelay. Clearing both flags ends the
 * loop.
 */
package com.dorridex.way.Best_Quran;

final class RepeatRunnable
  implements Runnable
{
  final NumberPicker picker;
  
  RepeatRunnable(NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }
  
  public final void run()
  {
    if (this.picker.incrementing)
    {
      this.picker.setValue(1 + this.picker.value);
      this.picker.host.postDelayed(this, this.picker.repeatDelay);
    }
    else if (this.picker.decrementing)
    {
      // Adding 0xFFFFFFFF, which is -1 as an int, decrements value.
      this.picker.setValue(0xFFFFFFFF + this.picker.value);
      this.picker.host.postDelayed(this, this.picker.repeatDelay);
    }
  }
}
