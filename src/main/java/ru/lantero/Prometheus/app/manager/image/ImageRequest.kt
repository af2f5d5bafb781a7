/*
 * Carries one image load: the source URI, resource ids, decode options, headers, flags, and an
 * ordered chain of transformations, plus the target and callback that receive results. A request
 * goes from live to released or cancelled. Release drops the target and callback, and the getters
 * then return no-op objects, so code holding a request can still report to it without null checks.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory

class ImageRequest(
    val url: ImageUri,
    val placeholderResId: Int,
    val errorResId: Int,
    val options: BitmapFactory.Options?,
    private var target: ILoadTarget?,
    private var callback: ILoadCallback?,
    val headers: Map<String?, String?>?,
    val noCache: Boolean,
    private val transformations: List<ITransformation>,
    val noPlaceholder: Boolean,
    val breakIfInCache: Boolean,
    val shouldSaveErrorImage: Boolean
) {

    var cancelled = false
        private set

    var deferred = false
        private set

    var released = false
        private set

    private val extraHeaders: MutableMap<String, String> = LinkedHashMap()

    /**
     * Nulls the listeners so a finished or abandoned request no longer references its target or
     * callback; released stays true from then on.
     */
    fun release() {
        released = true
        callback = null
        target = null
    }

    /**
     * Cancelling also releases, but releasing alone does not set cancelled.
     */
    fun cancel() {
        cancelled = true
        release()
    }

    fun markDeferred() {
        deferred = true
    }

    fun getLoadCallback(): ILoadCallback {
        // Returns a fresh no-op object on each call when no callback was set or after release.
        return callback ?: LoadCallback()
    }

    fun getLoadTarget(): ILoadTarget {
        return target ?: LoadTarget()
    }

    /**
     * Every field takes part, including the lifecycle flags and the listeners that release()
     * clears, so a request's equality and hash change after release() or cancel().
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ImageRequest

        if (url != that.url) return false
        if (placeholderResId != that.placeholderResId) return false
        if (errorResId != that.errorResId) return false
        if (options != that.options) return false
        if (target != that.target) return false
        if (callback != that.callback) return false
        if (headers != that.headers) return false
        if (extraHeaders != that.extraHeaders) return false
        if (noCache != that.noCache) return false
        if (transformations != that.transformations) return false
        if (noPlaceholder != that.noPlaceholder) return false
        if (breakIfInCache != that.breakIfInCache) return false
        if (shouldSaveErrorImage != that.shouldSaveErrorImage) return false
        if (cancelled != that.cancelled) return false
        if (deferred != that.deferred) return false
        return if (released != that.released) false else true

    }

    override fun hashCode(): Int {
        var result = url!!.hashCode()
        result = 31 * result + placeholderResId
        result = 31 * result + errorResId
        result = 31 * result + if (options != null) options.hashCode() else 0
        result = 31 * result + if (target != null) target.hashCode() else 0
        result = 31 * result + if (callback != null) callback.hashCode() else 0
        result = 31 * result + if (headers != null) headers.hashCode() else 0
        result = 31 * result + extraHeaders.hashCode()
        result = 31 * result + noCache.hashCode()
        result = 31 * result + transformations.hashCode()
        result = 31 * result + noPlaceholder.hashCode()
        result = 31 * result + breakIfInCache.hashCode()
        result = 31 * result + shouldSaveErrorImage.hashCode()
        result = 31 * result + cancelled.hashCode()
        result = 31 * result + deferred.hashCode()
        result = 31 * result + released.hashCode()
        return result
    }

    /**
     * Applies transformations in the order they were added, each taking the previous output; with
     * an empty list the input bitmap itself is returned.
     */
    fun applyTransformations(bitmap: Bitmap): Bitmap = transformations.fold(bitmap) { result, transform ->
        transform.transform(result)
    }

    /**
     * Every method here does nothing, so results reported to a request without a callback are
     * dropped.
     */
    inner class LoadCallback : ILoadCallback {

        override fun onStart() {
            /* Nop */
        }

        override fun onSuccess() {
            /* Nop */
        }

        override fun onError(code: Int) {
            /* Nop */
        }
    }

    inner class LoadTarget : ILoadTarget {

        override val isValid: Boolean
            get() = true

        override fun onBitmapLoaded(bitmap: Bitmap?) {
            /* Nop */
        }

        override fun onCachedBitmapLoaded(bitmap: Bitmap?) {
            /* Nop */
        }

        override fun onPlaceholderResource(resId: Int) {
            /* Nop */
        }

        override fun onErrorResource(resId: Int) {
            /* Nop */
        }

    }

}
