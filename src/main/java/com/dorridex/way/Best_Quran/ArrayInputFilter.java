/*
 * Limits typing in a NumberPicker's text field when the picker has displayedValues: an edit is
 * kept only if the text it would produce is a case-insensitive prefix of at least one displayed
 * value. When displayedValues is null, the edit is passed to the picker's own inputFilter instead.
 */
package com.dorridex.way.Best_Quran;

import android.text.InputFilter;
import android.text.Spanned;

final class ArrayInputFilter
  implements InputFilter
{
  final NumberPicker picker;
  
  ArrayInputFilter(NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }
  
  public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4)
  {
    if (this.picker.displayedValues == null) {
      return this.picker.inputFilter.filter(paramCharSequence, paramInt1, paramInt2, paramSpanned, paramInt3, paramInt4);
    }
    String str1 = String.valueOf(paramCharSequence.subSequence(paramInt1, paramInt2));
    // Builds the text as it would read after the edit: dest before dstart, then the inserted
    // slice, then dest from dend on. For example, dest "ja" with "n" typed at the end gives "jan".
    String str2 = String.valueOf(paramSpanned.subSequence(0, paramInt3)) + str1 + paramSpanned.subSequence(paramInt4, paramSpanned.length());
    String str3 = String.valueOf(str2).toLowerCase();
    String[] arrayOfString = this.picker.displayedValues;
    int i = arrayOfString.length;
    for (int j = 0; j < i; j++)
    {
      String str4 = arrayOfString[j];
      if (str4.toLowerCase().startsWith(str3)) {
        return str1;
      }
    }
    // Returning "" drops the inserted characters. For a pure deletion the slice is already "", so
    // deletions are never blocked.
    return "";
  }
}
