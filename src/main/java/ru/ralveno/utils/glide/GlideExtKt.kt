/*
 * Glide helpers that load a URL as a Bitmap. loadInto sends the result into any target.
 * downloadBitmap wraps a callback in a SimpleTarget that receives the bitmap on success or null on
 * failure.
 */
package ru.ralveno.utils.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target

inline fun Context.loadInto(
    imageUrl: String,
    target: Target<Bitmap>
) {
    Glide.with(this)
        .load(imageUrl)
        .asBitmap()
        .into(target)
}

inline fun Context.downloadBitmap(
    imageUrl: String,
    crossinline onDownloaded: (bitmap: Bitmap?) -> Unit
) {
    loadInto(
        imageUrl,
        object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                glideAnimation: GlideAnimation<in Bitmap>
            ) {
                onDownloaded(resource)
            }

            override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                // Failure is reported as null, so the callback must handle a null bitmap.
                onDownloaded(null)
            }
        }
    )
}
