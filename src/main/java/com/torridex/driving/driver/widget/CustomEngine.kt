/*
 * Implements the EasyPhotos image-loading interface with Glide, so photos, GIFs and cached bitmaps
 * all load through Glide, with one shared lazily created instance.
 */
package com.torridex.driving.driver.widget

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.huantansheng.easyphotos.engine.ImageEngine
import java.util.concurrent.ExecutionException

class CustomEngine : ImageEngine {

    override fun loadPhoto(context: Context, photoPath: String?, imageView: ImageView) {
        Glide.with(context)
            .load(photoPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * asBitmap decodes the GIF as a single still frame instead of an animation.
     */
    override fun loadGifAsBitmap(context: Context, gifPath: String?, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(gifPath)
            .into(imageView)
    }

    override fun loadGif(context: Context, gifPath: String?, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(gifPath)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

    }

    /**
     * Blocks the calling thread until Glide finishes decoding and rethrows load failures as
     * ExecutionException; Glide rejects this call on the main thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun getCacheBitmap(context: Context, path: String?, width: Int, height: Int): Bitmap {
        return Glide.with(context)
            .asBitmap()
            .load(path)
            .submit(width, height)
            .get()
    }


    companion object {
        fun getInstance() = instance

        @get:JvmName("instance")
        val instance: CustomEngine by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomEngine()
        }

    }
}
