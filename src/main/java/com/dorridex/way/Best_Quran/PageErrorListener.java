/*
 * Error callback that handles nothing: returning false reports the error as unhandled, so
 * MediaPlayer then calls its completion listener.
 */
package com.dorridex.way.Best_Quran;

import android.media.MediaPlayer;

final class PageErrorListener
  implements MediaPlayer.OnErrorListener
{
  final Page page;
  
  PageErrorListener(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final boolean onError(MediaPlayer mp, int what, int extra)
  {
    return false;
  }
}
