/*
 * Singleton around the deprecated AudioManager focus API with one app listener: requestFocus asks
 * for transient may-duck focus on the music stream and calls the listener at once when granted.
 */
package com.torridex.driving.driver.util

import android.content.Context
import android.media.AudioManager

/**
 * 音频焦点：申请到焦点（或失去后重新获得）时回调 onAudioFocusGain
 */
@Suppress("DEPRECATION")
object AudioFocusManager {

    private var audioManager: AudioManager? = null
    private var listener: OnAudioFocusChangeListener? = null

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            listener?.onAudioFocusGain()
        }
    }

    interface OnAudioFocusChangeListener {
        fun onAudioFocusGain()
    }

    fun instanceAudioManager(context: Context) {
        if (audioManager == null) {
            // The application context is used so no activity is held, and the manager is created
            // only once.
            audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }

    fun setOnAudioFocusChangeListener(listener: OnAudioFocusChangeListener) {
        // Only one listener is kept; a new one replaces it, even for focus already requested.
        this.listener = listener
    }

    fun requestFocus(context: Context) {
        instanceAudioManager(context)
        val result = audioManager?.requestAudioFocus(
            focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        )
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            listener?.onAudioFocusGain()
        }
    }

    fun releaseAudioFocus() {
        // The same focusChangeListener instance as in requestFocus is passed, which is what
        // abandonAudioFocus matches on.
        audioManager?.abandonAudioFocus(focusChangeListener)
    }
}
