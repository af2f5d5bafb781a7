/*
 * A Glide target that passes its result to one nullable-Bitmap callback: the loaded bitmap on
 * success and null on failure.
 */
package ru.ralveno.utils.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

class DownloadImageTarget : SimpleTarget<Bitmap>() {
    /**
     * Must be set before the request is started with this target, or the first delivery throws.
     */
    lateinit var callback: (Bitmap?) -> Unit

    override fun onResourceReady(
        resource: Bitmap?,
        glideAnimation: GlideAnimation<in Bitmap>?
    ) {
        callback(resource)
    }

    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        callback(null)
    }
}
