/*
 * Collects settings for one image load through chained setters, each returning the builder itself.
 * into() then builds an ImageRequest, hands it to ImageManager.loadImage and returns it so the
 * caller can later cancel or release it. Nothing loads until into() is called.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.BitmapFactory
import android.widget.ImageView

import ru.lantero.Prometheus.app.manager.ImageManager

class ImageRequestBuilder(private val imageManager: ImageManager, private val url: ImageUri) {

    /**
     * Zero means no resource id was set.
     */
    private var placeholderResId = 0
    private var errorResId = 0
    private var options: BitmapFactory.Options? = null
    private var target: ILoadTarget? = null
    private var callback: ILoadCallback? = null
    private var breakIfInCache = false
    private var noCache = false
    private var noPlaceholder = false
    private var shouldSaveErrorImage = false
    private val headers: MutableMap<String?, String?> = HashMap()
    private val transformations: MutableList<ITransformation> = ArrayList()

    /**
     * The header map and transformation list are passed on as they are, without a copy in this
     * method.
     */
    private fun build(): ImageRequest = ImageRequest(
        url,
        placeholderResId,
        errorResId,
        options,
        target,
        callback,
        headers,
        noCache,
        transformations,
        noPlaceholder,
        breakIfInCache,
        shouldSaveErrorImage
    )

    /**
     * A null target is allowed; the request then reports to its no-op target. Calling into() again
     * on the same builder starts a second request.
     */
    fun into(loadTarget: ILoadTarget?): ImageRequest {
        target = loadTarget

        val request = build()
        imageManager.loadImage(request)

        return request
    }

    fun into(imageView: ImageView?, crossfade: Boolean): ImageRequest {
        // ImageViewTarget holds the view weakly and, when crossfade is true, fades from the
        // current image.
        target = ImageViewTarget(imageView, crossfade)

        val request = build()
        imageManager.loadImage(request)

        return request
    }

    fun addTransformation(transformation: ITransformation): ImageRequestBuilder {
        transformations.add(transformation)
        return this
    }

    fun setPlaceholderResId(placeholderResId: Int): ImageRequestBuilder {
        this.placeholderResId = placeholderResId
        return this
    }

    fun setErrorResId(errorResId: Int): ImageRequestBuilder {
        this.errorResId = errorResId
        return this
    }

    fun setOptions(options: BitmapFactory.Options?): ImageRequestBuilder {
        this.options = options
        return this
    }

    /** Отменяет загрузку, если картинка уже в кэше.  */
    fun setBreakIfInCache(breakIfInCache: Boolean): ImageRequestBuilder {
        this.breakIfInCache = breakIfInCache
        return this
    }

    fun setCallback(loadCallback: ILoadCallback?): ImageRequestBuilder {
        callback = loadCallback
        return this
    }

    fun setNoCache(noCache: Boolean): ImageRequestBuilder {
        this.noCache = noCache
        return this
    }

    fun setNoPlaceholder(noPlaceholder: Boolean): ImageRequestBuilder {
        this.noPlaceholder = noPlaceholder
        return this
    }

    fun setShouldSaveErrorImage(shouldSaveErrorImage: Boolean): ImageRequestBuilder {
        this.shouldSaveErrorImage = shouldSaveErrorImage
        return this
    }

    /**
     * A repeated header name replaces its earlier value; the map accepts null names and null
     * values.
     */
    fun addHeader(header: String?, value: String?): ImageRequestBuilder {
        headers[header] = value
        return this
    }

}
