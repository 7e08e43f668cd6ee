/*
 * Extension functions on FragmentActivity that build AudioFocusManager listeners; each call
 * returns a new object, which has an effect only once it is registered with AudioFocusManager.
 */
package com.torridex.driving.driver.home

import androidx.fragment.app.FragmentActivity
import com.torridex.driving.driver.util.AudioFocusManager
import com.torridex.driving.driver.util.PlayLocalAudioUtil

/**
 * Focus listeners for the new-order and drive-order alerts: once focus is gained the alert plays
 * once, then focus is released. No asset names a new order, so both use grabOrder.mp3 (抢单).
 */
fun FragmentActivity.hasOrderAudioFocusListener() = orderAudioFocusListener("grabOrder.mp3")

fun FragmentActivity.playOrderAudioFocusListener() = orderAudioFocusListener("grabOrder.mp3")

private fun FragmentActivity.orderAudioFocusListener(mediaName: String): AudioFocusManager.OnAudioFocusChangeListener =
    object : AudioFocusManager.OnAudioFocusChangeListener {
        override fun onAudioFocusGain() {
            // The false flag and ReleaseAudioFocusAction are passed to PlayLocalAudioUtil as
            // given; the listener captures the activity, so it keeps that activity referenced for
            // as long as the listener is kept.
            PlayLocalAudioUtil.playAudio(this@orderAudioFocusListener, mediaName, false, ReleaseAudioFocusAction)
        }
    }
