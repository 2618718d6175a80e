/*
 * Pauses the player when a call starts and restarts playback once the phone is idle again.
 * Main.wasPlayingBeforeCall is the only state carried between call events. A ringing or off-hook
 * event sets it and pauses if it is true. An idle event reads it and clears it.
 */
package com.dorridex.way.Best_Quran;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class CallStateAudioListener extends PhoneStateListener
{
    final Main main;
    
    CallStateAudioListener(final Main main) {
        this.main = main;
    }
    
    // 1 = ringing, 2 = off-hook: pause playback; 0 = idle: resume if it was playing
    @Override
    public final void onCallStateChanged(final int callState, final String incomingNumber) {
        if (callState == TelephonyManager.CALL_STATE_RINGING) {
            // Ringing always overwrites the flag with the player's current state, so a flag left
            // over from an earlier call is replaced here.
            final boolean b = this.main.page.player.isPlaying();
            this.main.wasPlayingBeforeCall = b;
            final boolean b2 = this.main.wasPlayingBeforeCall;
            if (b2) {
                this.main.page.player.pause();
            }
        }
        else if (callState == TelephonyManager.CALL_STATE_IDLE) {
            final boolean b3 = this.main.wasPlayingBeforeCall;
            if (b3) {
                // The flag is cleared before preparePlayback, so a repeated idle event does
                // nothing. Example: playing, then ringing sets true and pauses, then idle sets
                // false and calls preparePlayback once.
                this.main.wasPlayingBeforeCall = false;
                this.main.page.preparePlayback();
            }
        }
        else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
            // an answered call keeps what ringing recorded
            final boolean b4 = this.main.wasPlayingBeforeCall || this.main.page.player.isPlaying();
            this.main.wasPlayingBeforeCall = b4;
            final boolean b5 = this.main.wasPlayingBeforeCall;
            if (b5) {
                this.main.page.player.pause();
            }
        }
        // The event is still passed to the base listener after handling.
        super.onCallStateChanged(callState, incomingNumber);
    }
}
