/*
 * Keeps picker.value in step with the text field and clamps it from below. Non-empty text is
 * parsed into value; empty text leaves value as it was. If value is then below minValue, both the
 * field and value are set to minValue.
 */
package com.dorridex.way.Best_Quran;

import android.text.Editable;
import android.text.TextWatcher;

final class PickerTextWatcher
  implements TextWatcher
{
  final NumberPicker picker;
  
  PickerTextWatcher(NumberPicker paramNumberPicker)
  {
    this.picker = paramNumberPicker;
  }
  
  public final void afterTextChanged(Editable paramEditable) {}
  
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.picker.editText.getText().toString().length() > 0) {
      this.picker.value = Integer.valueOf(Integer.parseInt(this.picker.editText.getText().toString()));
    }
    if (this.picker.value < this.picker.minValue)
    {
      // setText calls this callback again. That call parses minValue, which is not below the
      // minimum, so the recursion stops after one step.
      this.picker.editText.setText(String.valueOf(this.picker.minValue));
      this.picker.value = this.picker.minValue;
    }
  }
}
