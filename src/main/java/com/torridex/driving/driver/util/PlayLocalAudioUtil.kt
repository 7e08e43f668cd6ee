/*
 * Plays sound effects from the app's assets through one shared MediaPlayer. The player can loop a
 * clip, or play it a set number of times by restarting it from the completion callback. instance()
 * must run before either playAudio() overload: it creates the player once and caches the
 * AssetManager. Each playAudio() call resets the same player, loads the named asset, prepares it
 * asynchronously and starts it in the prepared callback. release() stops and frees the player, and
 * also releases audio focus.
 */
package com.torridex.driving.driver.util

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.util.Log
import java.io.IOException

/**
 * 播放本地音频
 */
object PlayLocalAudioUtil {
    var player: MediaPlayer? = null
    private var assetManager: AssetManager? = null
    /**
     * Repetitions already played by the counted playAudio(); it is shared by all calls and set
     * back to 0 only when the last repetition completes.
     */
    var soundCount = 0
    fun instance(context: Context) {
        if (player == null) {
            // Double-checked lazy creation on this object's class monitor; the player is created
            // at most once until release() clears it.
            synchronized(PlayLocalAudioUtil::class.java) {
                if (player == null) {
                    player = getMediaPlayer(context)
                    assetManager = context.assets
                }
            }
        }
    }

    private fun getMediaPlayer(context: Context): MediaPlayer {
        val mediaPlayer = MediaPlayer()
        // From KitKat on, a hidden SubtitleController is created by reflection, given a Handler in
        // its private mHandler field and set with setSubtitleAnchor; any exception is printed and
        // the plain player is returned anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return mediaPlayer
        }
        try {
            val mediaTimeProviderClazz = Class.forName("android.media.MediaTimeProvider")
            val subtitleControllerClazz = Class.forName("android.media.SubtitleController")
            val anchorClazz = Class.forName("android.media.SubtitleController\$Anchor")
            val listenerClazz = Class.forName("android.media.SubtitleController\$Listener")
            val constructor = subtitleControllerClazz.getConstructor(
                *arrayOf<Class<*>>(
                    Context::class.java,
                    mediaTimeProviderClazz,
                    listenerClazz
                )
            )
            val subtitleController =
                constructor.newInstance(context, null, null)
            val mHandlerField = subtitleControllerClazz.getDeclaredField("mHandler")
            mHandlerField.isAccessible = true
            try {
                // Handler() needs a Looper on the calling thread; without one it throws, and the
                // outer catch returns the plain player.
                mHandlerField[subtitleController] = Handler()
            } catch (e: IllegalAccessException) {
                return mediaPlayer
            } finally {
                mHandlerField.isAccessible = false
            }
            val methodSetSubtitleAnchor = mediaPlayer.javaClass.getMethod(
                "setSubtitleAnchor",
                *arrayOf<Class<*>?>(subtitleControllerClazz, anchorClazz)
            )
            methodSetSubtitleAnchor.invoke(mediaPlayer, subtitleController, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mediaPlayer
    }

    /**
     * 播放声音效果
     */
    fun playAudio(
        context: Context,
        mediaName: String?,
        isLooping: Boolean,
        isCompletionListener: (() -> Unit)? = null
    ) {
        Log.e("WorkBenchFragment", " playAudio ---  audioName ==" + mediaName)
        try {
            if (player == null) {
                // Not rethrown: the last catch prints it, so calling before instance() does
                // nothing else.
                throw RuntimeException("MediaPlayer no init,please call instance() before")
            }
            if (assetManager == null) {
                assetManager = context.assets
            }
            val fd: AssetFileDescriptor? = assetManager?.openFd(mediaName!!)
            // Resetting first lets the same player move from any earlier clip to idle, the state
            // setDataSource requires.
            player?.reset()
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setDataSource(fd?.fileDescriptor, fd!!.startOffset, fd.length)
            fd?.close()
            player?.isLooping = isLooping
            player?.prepareAsync()
            player?.setOnCompletionListener {
                // Runs after each play only when isLooping is false; a looping player keeps
                // replaying without calling it.
                isCompletionListener?.invoke()
            }
            player?.setOnPreparedListener { player?.start() }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Player-state and I/O failures reset the player to idle; a null mediaName gives a
            // NullPointerException, which only the generic catch handles, without a reset.
            player?.reset()
        } catch (e: SecurityException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: IOException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 播放声音效果，按指定次数播放
     *
     * @param loopingTimes  控制播放次数
     */
    fun playAudio(
        context: Context,
        mediaName: String?,
        loopingTimes: Int,
        isCompletionListener: (() -> Unit)? = null
    ) {
        Log.e("WorkBenchFragment", " playAudio ---  audioName ==" + mediaName)
        try {
            if (player == null) {
                throw RuntimeException("MediaPlayer no init,please call instance() before")
            }
            if (assetManager == null) {
                assetManager = context.assets
            }
            val fd: AssetFileDescriptor? = assetManager?.openFd(mediaName!!)
            player?.reset()
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setDataSource(fd?.fileDescriptor, fd!!.startOffset, fd.length)
            fd?.close()
            // Looping stays off so that each play-through ends in the completion callback, which
            // counts the repetitions.
            player?.isLooping = false
            player?.prepareAsync()
            player?.setOnCompletionListener{
                try {
                    // A completed player can be started again from the beginning. With
                    // loopingTimes 3: count 0 < 2 restarts and sets 1, count 1 < 2 restarts and
                    // sets 2, and count 2 fails the test, so the count resets and the callback
                    // fires after 3 plays. With loopingTimes 1 or less the clip plays once.
                    if (soundCount < loopingTimes - 1){
                        player?.start()
                        soundCount ++
                    }else {
                        soundCount =0
                        isCompletionListener?.invoke()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            player?.setOnPreparedListener { player?.start() }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: SecurityException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: IOException) {
            e.printStackTrace()
            player?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onDestroy(){
        release()
    }

    /**
     * 停止并释放MediaPlayer实例资源
     * 如果不再使用player对象，记得调用release把资源全部释放
     */
    fun release(){
        // Nothing is stopped or freed when the player is already null; instance() must run again
        // before the next playback.
        if (player != null) {
            if (player!!.isPlaying) {
                player!!.stop()
            }
            // 释放资源
            player!!.reset()
            player!!.release()
            player = null
        }
        //释放音频焦点
        AudioFocusManager.releaseAudioFocus()
    }
}
