/*
 * Key listener for the picker's text field. It accepts only NumberPicker.acceptedChars, reports a
 * numeric input type, and rejects an edit whose resulting text parses above picker.maxValue. Only
 * the upper bound is checked here.
 */
package com.dorridex.way.Best_Quran;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

final class PickerKeyListener
  extends NumberKeyListener
{
  final NumberPicker picker;
  
  PickerKeyListener(NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }
  
  public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
  {
    // The NumberKeyListener filter removes characters outside getAcceptedChars. A null result
    // means the input was kept unchanged, so the raw slice is used.
    CharSequence localCharSequence1 = super.filter(paramCharSequence, paramInt1, paramInt2, paramSpanned, paramInt3, paramInt4);
    if (localCharSequence1 == null) {
      localCharSequence1 = paramCharSequence.subSequence(paramInt1, paramInt2);
    }
    CharSequence localCharSequence2 = paramSpanned.subSequence(0, paramInt3);
    CharSequence localCharSequence3 = paramSpanned.subSequence(paramInt4, paramSpanned.length());
    // Builds the full text after the edit. For example, dest "1" with "5" appended gives "15", and
    // parseValue compares that with maxValue.
    String str = String.valueOf(localCharSequence2) + localCharSequence1 + localCharSequence3;
    // An empty result, such as after deleting everything, is let through without being parsed.
    if ("".equals(str)) {
      localCharSequence1 = str;
    } else if (NumberPicker.parseValue(this.picker, str) > this.picker.maxValue) {
      // Returning "" drops the inserted characters, so a value above the maximum can't be typed.
      localCharSequence1 = "";
    }
    return localCharSequence1;
  }
  
  protected final char[] getAcceptedChars()
  {
    return NumberPicker.acceptedChars;
  }
  
  public final int getInputType()
  {
    return InputType.TYPE_CLASS_NUMBER;
  }
}
