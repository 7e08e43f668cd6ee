/*
 * Plays sound files from the app's assets through one shared MediaPlayer. instance() must run
 * first: it builds the player once and caches the AssetManager. playAudio() then reuses that
 * player for each clip, so a new call cuts off the clip that is playing. release() destroys the
 * player and clears it, so instance() is needed again before the next playback.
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
object PlayCancelOrGrabAudioUtil {
    /**
     * Null before instance() and after release(); while it is null, playAudio() only prints a
     * stack trace.
     */
    var player: MediaPlayer? = null
    private var assetManager: AssetManager? = null
    fun instance(context: Context) {
        if (player == null) {
            // Double-checked creation that locks on the PlayLocalAudioUtil class, so this object
            // shares one monitor with PlayLocalAudioUtil.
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
        // Below KitKat the player is returned as is; from KitKat on, a SubtitleController is built
        // by reflection and attached, and any failure there is printed while the player is still
        // returned.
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
                // Handler() binds to the calling thread's Looper; on a thread without one this
                // throws, and the outer catch returns the player without a controller.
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

    fun playAudio(
        context: Context,
        mediaName: String?,
        isLooping: Boolean,
        isCompletionListener: (() -> Unit)? = null
    ) {
        Log.e("WorkBenchFragment", " playAudio ---  audioName ==" + mediaName)
        try {
            if (player == null) {
                // The final catch(Exception) catches this, so calling before instance() only logs.
                throw RuntimeException("MediaPlayer no init,please call instance() before")
            }
            if (assetManager == null) {
                assetManager = context.assets
            }
            val fd: AssetFileDescriptor? = assetManager?.openFd(mediaName!!)
            // reset() puts a player that has already played a clip back to idle, which
            // setDataSource needs.
            player?.reset()
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setDataSource(fd?.fileDescriptor, fd!!.startOffset, fd.length)
            fd?.close()
            player?.isLooping = isLooping
            player?.prepareAsync()
            player?.setOnCompletionListener {
                isCompletionListener?.invoke()
            }
            // Playback begins only in the prepared callback; while isLooping is true the
            // completion callback does not fire.
            player?.setOnPreparedListener { player?.start() }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // These failures leave the player reset to idle; a null mediaName throws
            // NullPointerException, which reaches only the last catch and gets no reset.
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
        if (player != null) {
            if (player!!.isPlaying) {
                player!!.stop()
            }
            // 释放资源
            player!!.reset()
            player!!.release()
            player = null
        }
    }
}
