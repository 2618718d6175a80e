/*
 * When the MediaPlayer finishes, calls Page.advancePage if page.audioPrepared is true, and
 * otherwise calls stopPlayback.
 */
package com.dorridex.way.Best_Quran;

import android.media.MediaPlayer;

final class PageCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final Page page;
  
  PageCompletionListener(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void onCompletion(MediaPlayer paramMediaPlayer)
  {
    if (this.page.audioPrepared)
    {
      this.page.advancePage();
      return;
    }
    this.page.stopPlayback();
  }
}
