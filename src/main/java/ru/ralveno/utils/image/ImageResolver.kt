/*
 * Turns an image source (a URL or a drawable resource) into a Drawable and delivers it through a
 * Callback. Each subclass implements resolveDrawable and reports exactly one outcome:
 * onDrawableReady or onFailure. The base class builds on that. getDrawable collapses the outcome
 * into a nullable Drawable, and loadInto uses it to set an ImageView, falling back to a given
 * drawable. Url loads through Glide, so its callback arrives later. Resource calls back before
 * returning.
 */
package ru.ralveno.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG
import java.io.InputStream
import ru.ralveno.utils.glide.SvgBitmapRequestListener
import ru.ralveno.utils.glide.SvgBitmapTranscoder
import ru.ralveno.utils.glide.SvgDecoder

abstract class ImageResolver {

    abstract fun resolveDrawable(context: Context, callback: Callback)

    interface Callback {
        fun onDrawableReady(drawable: Drawable)
        fun onFailure(exception: Exception)
    }

    /**
     * url is compared in equals and hashed, so two resolvers with the same text are equal.
     */
    class Url(private var url: String?) : ImageResolver() {
        private fun loadWithGlide(context: Context, imageUrl: String, target: Target<Bitmap>) {
            // The check is case-sensitive on the full string, so "a.SVG" or "a.svg?v=2" takes the
            // plain bitmap branch.
            if (imageUrl.endsWith(".svg")) {
                // SVG images are decoded with AndroidSVG and transcoded to a bitmap
                val requestBuilder = Glide.with(context)
                    .using(Glide.buildStreamModelLoader(Uri::class.java, context), InputStream::class.java)
                    .from(Uri::class.java)
                    .`as`(SVG::class.java)
                    .transcode(SvgBitmapTranscoder(), Bitmap::class.java)
                    .sourceEncoder(StreamEncoder())
                    .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
                    .decoder(SvgDecoder())
                    .listener(SvgBitmapRequestListener())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(imageUrl))
                requestBuilder.into(target)
            } else {
                // Non-SVG URLs use Glide's normal bitmap pipeline and cache both source and result
                // on disk.
                val requestBuilder = Glide.with(context)
                    .load(imageUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                requestBuilder.into(target)
            }
        }

        override fun resolveDrawable(context: Context, callback: Callback) {
            // Copied to a local so the null/empty check smart-casts it to String for
            // loadWithGlide.
            val imageUrl = url
            if (imageUrl.isNullOrEmpty()) {
                callback.onFailure(IllegalArgumentException("Image url is null or empty"))
                return
            }
            // An anonymous target forwards Glide's result to callback, turning a null bitmap into
            // a failure.
            loadWithGlide(context, imageUrl, object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap?,
                    glideAnimation: GlideAnimation<in Bitmap>?
                ) {
                    val drawable = resource?.let { BitmapDrawable(context.resources, resource) }
                    if (drawable != null) {
                        callback.onDrawableReady(drawable)
                    } else {
                        callback.onFailure(NullPointerException("Downloaded drawable is null"))
                    }
                }

                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                    // Glide may report failure with a null exception, and onFailure needs a
                    // non-null one.
                    val exception = e ?: Exception("Empty exception")
                    callback.onFailure(exception)
                }

            })
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Url
            if (url != other.url) return false
            return true
        }

        override fun hashCode(): Int {
            // A null url hashes to 0, which matches equals treating two null urls as equal.
            return url?.hashCode() ?: 0
        }
    }

    /**
     * resId is the whole identity: equality compares it, and hashCode returns it unchanged.
     */
    class Resource(@DrawableRes private val resId: Int) : ImageResolver() {
        override fun resolveDrawable(context: Context, callback: Callback) {
            // A missing or non-drawable resource ID is treated as a failure only when the call
            // returns null. Any exception it throws reaches the caller instead.
            val drawable = ContextCompat.getDrawable(context, resId)
            if (drawable != null) {
                callback.onDrawableReady(drawable)
            } else {
                val exception = NullPointerException("Drawable resource $resId is null")
                callback.onFailure(exception)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Resource
            return resId == other.resId
        }

        override fun hashCode(): Int {
            return resId
        }
    }

    /**
     * A null drawable means resolution failed. The fallback is then shown, and it may itself be
     * null, which clears the view.
     */
    private fun setDrawableOrFallback(
        view: ImageView,
        fallbackDrawable: Drawable?,
        drawable: Drawable?
    ) {
        if (drawable != null) {
            view.setImageDrawable(drawable)
        } else {
            view.setImageDrawable(fallbackDrawable)
        }
    }

    /**
     * The exception is dropped, so a failure reaches onResult only as null. For Url this runs
     * after Glide finishes, not during this call.
     */
    fun getDrawable(context: Context, onResult: (Drawable?) -> Unit) {
        resolveDrawable(context, object : Callback{
            override fun onDrawableReady(drawable: Drawable) {
                onResult(drawable)
            }

            override fun onFailure(exception: Exception) {
                onResult(null)
            }
        })
    }

    /**
     * The view's own context is used, and the view is updated whenever the result arrives.
     */
    fun loadInto(target: ImageView, fallbackDrawable: Drawable?) {
        val context = target.context
        getDrawable(context) { setDrawableOrFallback(target, fallbackDrawable, it) }
    }

}
