/*
 * When the player is prepared and page.audioPrepared is false, unregisters itself, mutes the
 * player and seeks to the startTime of pageInfos[currentIndex]. Muting keeps anything from being
 * heard before the seek lands.
 */
package com.dorridex.way.Best_Quran;

import android.media.MediaPlayer;

final class PagePreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final Page page;
  
  PagePreparedListener(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void onPrepared(MediaPlayer paramMediaPlayer)
  {
    if (!this.page.audioPrepared)
    {
      paramMediaPlayer.setOnPreparedListener(null);
      paramMediaPlayer.setVolume(0.0F, 0.0F);
      paramMediaPlayer.seekTo(this.page.pageInfos[this.page.currentIndex].startTime);
    }
  }
}
