package ru.ralveno.utils.glide

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Listener of SVG-to-bitmap loads: leaves both outcomes to Glide's default handling. */
class SvgBitmapRequestListener : RequestListener<Uri, Bitmap> {
    override fun onException(e: Exception?, model: Uri?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(
        resource: Bitmap?, model: Uri?, target: Target<Bitmap>?, isFromMemoryCache: Boolean, isFirstResource: Boolean
    ): Boolean = false
}
