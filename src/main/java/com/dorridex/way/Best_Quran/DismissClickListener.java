/*
 * Click handler that dismisses a dialog. With a non-null editor it first sets "dontshowagain" to
 * true and commits it synchronously, so the flag is written before the dialog closes.
 */
package com.dorridex.way.Best_Quran;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DismissClickListener
  implements View.OnClickListener
{
  private final SharedPreferences.Editor editor;
  private final Dialog dialog;
  
  DismissClickListener(SharedPreferences.Editor editor, Dialog dialog)
  {
    this.editor = editor;
    this.dialog = dialog;
  }
  
  public final void onClick(View view)
  {
    if (this.editor != null)
    {
      this.editor.putBoolean("dontshowagain", true);
      this.editor.commit();
    }
    this.dialog.dismiss();
  }
}
