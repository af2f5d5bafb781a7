package ru.ralveno.utils.glide

import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/**
 * PictureDrawable can't be drawn on a hardware layer: puts the target's view on a software layer
 * when the SVG is ready (back to none on failure), then calls onWorkDone either way.
 */
class SvgSoftwareLayerSetter(private val onWorkDone: () -> Unit = {}) : RequestListener<Uri, PictureDrawable> {
    override fun onException(e: Exception?, model: Uri?, target: Target<PictureDrawable>?, isFirstResource: Boolean): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_NONE, null)
        onWorkDone()
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable?, model: Uri?, target: Target<PictureDrawable>?,
        isFromMemoryCache: Boolean, isFirstResource: Boolean
    ): Boolean {
        (target as? ImageViewTarget<*>)?.view?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        onWorkDone()
        return false
    }
}
