/*
 * Delivers load results into an ImageView held through a weak reference, so a pending load does
 * not keep the view alive and results for a collected view are dropped. Placeholder and error
 * resources are set directly. Bitmaps are either set directly or crossfaded from the current
 * drawable. A crossfade posts a delayed runnable, kept in the view's tag, that replaces the
 * finished transition with the plain new drawable. Each later delivery removes that runnable
 * first, so it cannot overwrite a newer image.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView

import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent

open class ImageViewTarget(imageView: ImageView?, private val crossfade: Boolean) :
    ILoadTarget,
    KoinComponent {

    private val imageViewRef: WeakReference<ImageView> = WeakReference(imageView)
    /**
     * Recorded so hashCode keeps the same value after the view is collected.
     */
    private val viewHash: Int = imageView?.hashCode() ?: 0

    private fun getDrawableFromResource(resId: Int): Drawable? {
        // Returns null once the view is collected; the theme comes from the application context.
        return imageViewRef.get()?.context?.resources?.getDrawable(
            resId,
            imageViewRef.get()?.context?.applicationContext?.theme
        )
    }

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        setBitmap(bitmap)
    }

    override fun onCachedBitmapLoaded(bitmap: Bitmap?) {
        setBitmap(bitmap)
    }

    override fun onPlaceholderResource(resId: Int) {
        imageViewRef.get()?.let {
            cancelPendingCrossfade(it)
            it.setImageResource(resId)
        }
    }

    private fun cancelPendingCrossfade(view: ImageView) {
        (view.tag as? ImageCallback)?.let { callback -> view.removeCallbacks(callback) }
    }

    override fun onErrorResource(resId: Int) {
        imageViewRef.get()?.let {
            cancelPendingCrossfade(it)
            it.setImageDrawable(getDrawableFromResource(resId))
        }
    }

    fun setBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            imageViewRef.get()?.let {
                // A crossfade needs an existing drawable to fade from; with none, or with
                // crossfade off, the bitmap is set directly. A null bitmap changes nothing.
                if (crossfade && it.drawable != null) {
                    (it.tag as? ImageCallback)?.let { callback ->
                        it.removeCallbacks(callback)
                    }

                    val drawables = arrayOfNulls<Drawable>(2)
                    val oldResources = it.context.resources
                    // If the view still shows a transition, that transition's second layer becomes
                    // the start image. Repeated loads then fade from the latest picture instead of
                    // nesting transitions.
                    drawables[0] = (it.drawable as? TransitionDrawable)?.getDrawable(1) ?: it.drawable
                    drawables[1] = BitmapDrawable(oldResources, bitmap)

                    TransitionDrawable(drawables).let { transition ->
                        it.setImageDrawable(transition.mutate())

                        transition.isCrossFadeEnabled = true
                        transition.startTransition(500)

                        // Once the transition is over, keep only the new drawable
                        val animateCallback = ImageCallback(drawables[1], it)
                        it.tag = animateCallback
                        // Runs 600 ms later, after the 500 ms fade has ended.
                        it.postDelayed(animateCallback, 600L)
                    }
                } else {
                    cancelPendingCrossfade(it)
                    it.setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ImageViewTarget

        // Targets are equal when crossfade matches and both refer to the same live view. Once this
        // view is collected, only a target sharing the same WeakReference object is equal.
        if (crossfade != that.crossfade) return false
        if (imageViewRef.get() != null) {
            if (imageViewRef.get() != that.imageViewRef.get()) {
                return false
            }
        } else if (imageViewRef !== that.imageViewRef) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = if (imageViewRef.get() != null) {
            imageViewRef.get()?.hashCode() ?: 0
        } else {
            viewHash
        }
        result = 31 * result + if (crossfade) 1 else 0
        return result
    }

    override val isValid: Boolean
        get() = imageViewRef.get() != null

    private class ImageCallback(background: Drawable?, imageView: ImageView) : Runnable {

        /**
         * Both references are weak so the posted runnable keeps neither object alive; if either is
         * gone, run does nothing.
         */
        private val drawableRef: WeakReference<Drawable?> = WeakReference(background)
        private val viewRef: WeakReference<ImageView> = WeakReference(imageView)

        override fun run() {
            drawableRef.get()?.let { drawable ->
                viewRef.get()?.setImageDrawable(drawable)
            }
        }
    }
}
