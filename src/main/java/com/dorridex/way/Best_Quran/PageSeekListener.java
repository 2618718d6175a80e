/*
 * Completes the start of playback for the current pageInfos entry once a seek finishes, but only
 * while audioPrepared is false. It starts the player and checks where it landed. If the landing is
 * too far off, it reloads audioPath, prepares it synchronously and seeks again. If not, it
 * restores full volume, posts playbackTicker on playHandler to run 199 ms before the entry's
 * endTime, and unregisters itself.
 */
package com.dorridex.way.Best_Quran;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

final class PageSeekListener
  implements MediaPlayer.OnSeekCompleteListener
{
  final Page page;
  
  PageSeekListener(Page paramPage)
  {
    this.page = paramPage;
  }
  
  public final void onSeekComplete(MediaPlayer paramMediaPlayer)
  {
    if (!this.page.audioPrepared)
    {
      // The player is started before its position is read, so the check below uses the real
      // playing position.
      paramMediaPlayer.start();
      int position = paramMediaPlayer.getCurrentPosition();
      // The seek landed more than 199 ms (the tick's lead) from where requested: reload the source and
      // seek again. Compressed audio seeks to a frame, so a nearer landing is kept.
      if (((this.page.pageInfos[this.page.currentIndex].startTime > 10 ? 1 : 0) & (Math.abs(position - this.page.pageInfos[this.page.currentIndex].startTime) <= 199 ? 0 : 1)) != 0)
      {
        // The player is stopped and reset before it gets a new source; setDataSource is only
        // accepted on a player in the idle state.
        this.page.player.stop();
        this.page.player.reset();
        try
        {
          this.page.player.setDataSource(this.page.getContext(), Uri.parse(this.page.audioPath));
          this.page.player.prepare();
          paramMediaPlayer.seekTo(this.page.pageInfos[this.page.currentIndex].startTime);
          return;
        }
        catch (IllegalArgumentException localIllegalArgumentException)
        {
          localIllegalArgumentException.printStackTrace();
          return;
        }
        catch (IllegalStateException localIllegalStateException)
        {
          localIllegalStateException.printStackTrace();
          return;
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
          return;
        }
      }
      // Undoes the muting applied before the seek, now that playback starts at the right place.
      paramMediaPlayer.setVolume(1.0F, 1.0F);
      // The delay is the time left until endTime minus 199 ms. For example, endTime 12000 with
      // position 5000 gives 6801 ms; endTime 5100 with position 5000 gives -99, which is raised to
      // 20.
      int j = -199 + (this.page.pageInfos[this.page.currentIndex].endTime - this.page.player.getCurrentPosition());
      if (j < 20) {
        j = 20;
      }
      this.page.playHandler.postDelayed(this.page.playbackTicker, j);
      // Unregistering means later seeks on this player skip this start-up path.
      paramMediaPlayer.setOnSeekCompleteListener(null);
    }
  }
}
