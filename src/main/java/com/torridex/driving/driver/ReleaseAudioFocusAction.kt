/*
 * Action that gives up audio focus through AudioFocusManager when invoked.
 */
package com.torridex.driving.driver

import com.torridex.driving.driver.util.AudioFocusManager

internal class ReleaseAudioFocusAction : () -> Unit {
    override fun invoke() {
        AudioFocusManager.releaseAudioFocus()
    }
}
