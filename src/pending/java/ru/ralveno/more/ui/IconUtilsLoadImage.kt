package ru.ralveno.more.ui

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.ralveno.utils.IconUtils

/**
 * Written from its caller (MoreScreenFragment): loads the image at [url] into [view] and tells
 * [errorHandler] whether it loaded (true) or failed (false).
 */
internal fun IconUtils.loadImage(view: ImageView, url: String, errorHandler: (Boolean) -> Unit) {
    Glide.with(view.context)
        .load(url)
        .listener(object : RequestListener<String, GlideDrawable> {
            override fun onException(
                e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean
            ): Boolean {
                errorHandler(false)
                return false
            }

            override fun onResourceReady(
                resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?,
                isFromMemoryCache: Boolean, isFirstResource: Boolean
            ): Boolean {
                errorHandler(true)
                return false
            }
        })
        .into(view)
}
