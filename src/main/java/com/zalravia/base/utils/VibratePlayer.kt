/*
 * Plays a bundled wav asset on the ring stream through one shared MediaPlayer owned by a lazily
 * created singleton. Each play resets the player and prepares the sound synchronously before
 * starting it. After release2 this instance cannot play again.
 */
package com.zalravia.base.utils

import android.media.AudioManager
import android.media.MediaPlayer
import com.zalravia.base.YQBaseApplication
import kotlin.properties.Delegates

class VibratePlayer {

    var mediaPlayer: MediaPlayer by Delegates.notNull()

    init {
        mediaPlayer = MediaPlayer()
    }

    fun release2() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    fun playVibrateSound() {
        try {
            mediaPlayer.reset()
            mediaPlayer.isLooping = false
            val afd = appContext.assets.openFd("vibrateSound.wav")
            try {
                mediaPlayer.setDataSource(
                        afd.fileDescriptor, afd.startOffset, afd.length)
            } finally {
                afd.close()
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        val instance: VibratePlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VibratePlayer() }
        /**
         * Read once when the companion initializes, so the application context must already exist
         * by then.
         */
        val appContext = YQBaseApplication.getContext()
    }

}
