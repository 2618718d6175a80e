/*
 * Compound control inflated from number_picker: a numeric EditText and increment and decrement
 * buttons that all report to this object. A click calls setValue with value plus or minus one. A
 * long press sets one direction flag and posts a RepeatRunnable on host, and onTouch clears both
 * flags when the finger lifts. setValue wraps out-of-range values and writes the text, which
 * PickerTextWatcher then sees. minValue and maxValue start at 0, so until they are set every value
 * becomes 0.
 */
package com.dorridex.way.Best_Quran;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Number field between a "+" and a "-" button. A click steps by one; a long press repeats every
 * repeatDelay ms until the finger is lifted. Values past either end wrap to the other end.
 */
public class NumberPicker
  extends LinearLayout
  implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener
{
  static char[] acceptedChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
  final Handler host = new Handler();
  EditText editText;
  InputFilter inputFilter;
  String[] displayedValues;
  int value;
  int minValue;
  int maxValue;
  long repeatDelay = 300L;
  boolean incrementing;
  boolean decrementing;
  
  public NumberPicker(Context context)
  {
    this(context, null);
  }
  
  public NumberPicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
    this.inputFilter = new PickerKeyListener(this);
    this.editText = (EditText)findViewById(R.id.timepicker_input);
    // The filter list is replaced by this single ArrayInputFilter; inputFilter from the line above
    // is only kept in the field.
    this.editText.setFilters(new InputFilter[] { new ArrayInputFilter(this) });
    this.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    this.editText.addTextChangedListener(new PickerTextWatcher(this));
    int[] buttons = { R.id.increment, R.id.decrement };
    for (int id : buttons)
    {
      View button = findViewById(id);
      button.setOnClickListener(this);
      button.setOnLongClickListener(this);
      button.setOnTouchListener(this);
    }
  }
  
  static int parseValue(NumberPicker picker, String text)
  {
    try
    {
      return Integer.parseInt(text);
    }
    catch (NumberFormatException e) {}
    // Empty or non-numeric text, such as "" or "-", falls back to minValue instead of throwing.
    return picker.minValue;
  }
  
  public void setValue(int newValue)
  {
    // Wrapping is a jump, not a modulo: with min 1 and max 10, both 11 and 25 become 1, and 0
    // becomes 10.
    if (newValue > this.maxValue) {
      newValue = this.minValue;
    } else if (newValue < this.minValue) {
      newValue = this.maxValue;
    }
    this.value = newValue;
    // Writing the text also fires the PickerTextWatcher added in the constructor.
    this.editText.setText(String.valueOf(newValue));
  }
  
  public void setSpeed(long delay)
  {
    this.repeatDelay = delay;
  }
  
  public void onClick(View view)
  {
    setValue(this.value + (view.getId() == R.id.increment ? 1 : -1));
  }
  
  public boolean onLongClick(View view)
  {
    if (view.getId() == R.id.increment) {
      this.incrementing = true;
    } else {
      this.decrementing = true;
    }
    // The flag set above is what the posted RepeatRunnable sees until onTouch clears it on
    // release.
    this.host.post(new RepeatRunnable(this));
    return true;
  }
  
  /**
   * Lifting or cancelling the touch ends a long-press repeat.
   */
  public boolean onTouch(View view, MotionEvent event)
  {
    int action = event.getAction();
    if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_CANCEL))
    {
      this.incrementing = false;
      this.decrementing = false;
    }
    // Returning false leaves the event unconsumed, so the button's click and long-click handling
    // still run.
    return false;
  }
}
