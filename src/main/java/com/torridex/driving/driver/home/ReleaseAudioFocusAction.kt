/*
 * A no-argument callback object that releases audio focus through AudioFocusManager when invoked.
 */
package com.torridex.driving.driver.home

import com.torridex.driving.driver.util.AudioFocusManager

object ReleaseAudioFocusAction : Function0<Unit> {
    override fun invoke() {
        AudioFocusManager.releaseAudioFocus()
    }
}
