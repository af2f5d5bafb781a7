package ru.ralveno.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Used by MoreScreenFragment and ShowcaseHeaderView: loads the prize-draw image at
 * [url] into [view] and tells [onResult] whether it loaded (true) or failed (false).
 */
fun IconUtils.loadPrizeDrawImage(view: ImageView, url: String, onResult: (Boolean) -> Unit) {
    Glide.with(view.context)
        .load(url)
        .listener(object : RequestListener<String, GlideDrawable> {
            override fun onException(
                e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean
            ): Boolean {
                onResult(false)
                return false
            }

            override fun onResourceReady(
                resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?,
                isFromMemoryCache: Boolean, isFirstResource: Boolean
            ): Boolean {
                onResult(true)
                return false
            }
        })
        .into(view)
}
