/*
 * RequestListener that turns Glide's success and failure into optional callbacks. It runs
 * onSuccess or onFailed first and then onFinish in either case, so onFinish fits cleanup that must
 * happen whatever the outcome. A callback left null is skipped.
 */
package ru.ralveno.utils.glide

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(private val onSuccess: (() -> Unit)? = null,
                           private val onFailed: (() -> Unit)? = null,
                           private val onFinish: (() -> Unit)? = null,
) : RequestListener<String, GlideDrawable> {

    override fun onException(e: java.lang.Exception?,
                             model: String?,
                             target: Target<GlideDrawable>?,
                             isFirstResource: Boolean): Boolean {
        onFailed?.invoke()
        onFinish?.invoke()
        // Returning false lets Glide continue its own failure handling on the target, such as
        // showing an error drawable.
        return false
    }

    override fun onResourceReady(resource: GlideDrawable?,
                                 model: String?,
                                 target: Target<GlideDrawable>?,
                                 isFromMemoryCache: Boolean,
                                 isFirstResource: Boolean): Boolean {
        onSuccess?.invoke()
        onFinish?.invoke()
        // Returning false leaves Glide to set the resource on the target itself.
        return false
    }
}
