/*
 * Passes the result of a Glide load from a Uri to a Bitmap to an optional callback: true once the
 * bitmap is ready, false on an exception.
 */
package ru.ralveno.utils

import android.graphics.Bitmap
import android.net.Uri

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class IntroImageListener : RequestListener<Uri, Bitmap> {

	var callback: ((isSuccess: Boolean) -> Unit)? = null

	override fun onException(e: Exception?, model: Uri?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
		callback?.invoke(false)
		// Returning false leaves Glide to go on with its own handling of the load.
		return false
	}

	override fun onResourceReady(resource: Bitmap?, model: Uri?, target: Target<Bitmap>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
		callback?.invoke(true)
		return false
	}

}
