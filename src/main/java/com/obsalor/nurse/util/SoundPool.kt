/*
 * Keeps six alert sounds under reference counts so that several callers can ask for the same sound
 * while it plays only once. Each sound has a pair of fields: an id returned by
 * SoundPlayer.playSound, where 0 means not started, and a count of play requests not yet released.
 * A play call starts the sound only when its id is 0 and always adds one to the count. The
 * matching stop call removes one and stops the sound only when the count reaches 0, so every play
 * needs one stop. resetSound drops all counts at once, and every method is synchronized on the
 * companion object.
 */
package com.obsalor.nurse.util

import android.util.Log
import com.obsalor.nurse.R

class SoundPool {
    companion object {

        /**
         * Each Id holds the value from SoundPlayer.playSound for the running sound, or 0 when none
         * is running. Each Ct counts play calls not yet matched by a stop. The five pairs below
         * follow the same rule.
         */
        @JvmStatic var sosId             = 0
        @JvmStatic var sosCt             = 0
        @JvmStatic var warningId         = 0
        @JvmStatic var warningCt         = 0
        @JvmStatic var callId            = 0
        @JvmStatic var callCt            = 0
        @JvmStatic var voiceId           = 0
        @JvmStatic var voiceCt           = 0
        @JvmStatic var heartId           = 0
        @JvmStatic var heartCt           = 0
        @JvmStatic var breatheId         = 0
        @JvmStatic var breatheCt         = 0

        @Synchronized
        fun playVoiceSos() {
            Log.e("SoundPool", "playVoiceSos voiceId = $voiceId ,voiceCt = $voiceCt ")
            // If playSound hands back 0, the id stays 0, so the next play call tries to start the
            // sound again while the count still grows.
            if(voiceId == 0) {
                voiceId = SoundPlayer.playSound(R.raw.voice_sos, -1)
            }
            voiceCt++
        }

        @Synchronized
        fun stopVoiceSos() {
            Log.e("SoundPool", "stopVoiceSos voiceId = $voiceId ,voiceCt = $voiceCt ")
            // Extra stops are ignored, so the count never goes below 0.
            if(voiceCt == 0)
                return
            voiceCt --
            if(voiceCt == 0) {
                SoundPlayer.stopSound(voiceId)
                voiceId = 0
            }
        }

        @Synchronized
        fun playHeartEx() {
            Log.e("SoundPool", "playHeartEx heartId = $heartId ,heartCt = $heartCt ")
            if(heartId == 0) {
                heartId = SoundPlayer.playSound(R.raw.heart_ex, -1)
            }
            heartCt++
        }

        @Synchronized
        fun stopHeartEx() {
            Log.e("SoundPool", "stopVoiceSos heartId = $heartId ,heartCt = $heartCt ")
            if(heartCt == 0)
                return
            heartCt --
            if(heartCt == 0) {
                SoundPlayer.stopSound(heartId)
                heartId = 0
            }
        }

        @Synchronized
        fun playBreatheEx() {
            Log.e("SoundPool", "playBreatheEx breatheId = $breatheId ,breatheCt = $breatheCt ")
            if(breatheId == 0) {
                breatheId = SoundPlayer.playSound(R.raw.breathe_ex, -1)
            }
            breatheCt++
        }

        @Synchronized
        fun stopBreatheEx() {
            Log.e("SoundPool", "stopBreatheEx breatheId = $breatheId ,breatheCt = $breatheCt ")
            if(breatheCt == 0)
                return
            breatheCt --
            if(breatheCt == 0) {
                SoundPlayer.stopSound(breatheId)
                breatheId = 0
            }
        }

        @Synchronized
        fun playSos() {
            Log.e("SoundPool", "playSos sosId = $sosId ,sosCt = $sosCt  ")
            // Same pattern: the first call, with sosCt at 0, starts the sound, and later calls
            // only raise the count.
            if(sosId == 0) {
                sosId = SoundPlayer.playSound(R.raw.sos, -1)
            }
            sosCt++
        }

        @Synchronized
        fun stopSos() {
            Log.e("SoundPool", "stopSos sosId = $sosId ,sosCt = $sosCt " )
            if(sosCt == 0)
                return
            sosCt --
            if(sosCt == 0) {
                SoundPlayer.stopSound(sosId)
                sosId = 0
            }
        }

        @Synchronized
        fun playCall() {
            Log.e("SoundPool", "playCall callId = $callId ,callCt = $callCt ")
            if(callId == 0) {
                callId = SoundPlayer.playSound(R.raw.call, -1)
            }
            callCt++
        }

        @Synchronized
        fun stopCall() {
            Log.e("SoundPool", "stopCall callId = $callId ,callCt = $callCt ")
            if(callCt == 0)
                return
            callCt --
            if(callCt == 0) {
                SoundPlayer.stopSound(callId)
                callId = 0
            }
        }

        @Synchronized
        fun playWarning() {
            Log.e("SoundPool", "playWarning warningId = $warningId,wanrningCt = $warningCt ")
            if(warningId == 0) {
                warningId = SoundPlayer.playSound(R.raw.warning, -1)
            }
            warningCt++
        }

        @Synchronized
        fun stopWarning() {
            Log.e("SoundPool", "stopWarning warningId = $warningId,wanrningCt = $warningCt ")
            if(warningCt == 0)
                return
            warningCt --
            if(warningCt == 0) {
                SoundPlayer.stopSound(warningId)
                warningId = 0
            }
        }

        @Synchronized
        fun stopAllSound() {
            Log.e("SoundPool", "stopAllSound sosId = $sosId ,sosCt = $sosCt ,warningId = $warningId,wanrningCt = $warningCt ")
            // Each of these calls releases a single reference, so a sos or warning that was
            // requested twice keeps playing. The other four sounds are left untouched.
            stopSos()
            stopWarning()
        }

        @Synchronized
        fun resetSound() {
            Log.e("SoundPool", "resetSound")
            // Stops all six without checking the counts, so stopSound is also called with an id of
            // 0 for any sound that is not running.
            SoundPlayer.stopSound(warningId)
            SoundPlayer.stopSound(sosId)
            SoundPlayer.stopSound(callId)
            SoundPlayer.stopSound(voiceId)
            SoundPlayer.stopSound(heartId)
            SoundPlayer.stopSound(breatheId)

            // Zeroing counts and ids together restores the starting state, after which the next
            // play call of any sound starts it again.
            warningCt = 0
            warningId = 0
            sosCt = 0
            sosId = 0
            callCt = 0
            callId = 0
            voiceCt = 0
            voiceId = 0
            heartCt = 0
            heartId = 0
            breatheCt = 0
            breatheId = 0
        }

    }
}
