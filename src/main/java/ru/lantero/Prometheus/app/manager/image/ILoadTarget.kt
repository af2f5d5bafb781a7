/*
 * Defines what a loader calls on the target of its output. It also provides a base class that
 * holds the target object weakly, so a pending load does not keep that object alive.
 */
package ru.lantero.Prometheus.app.manager.image

import android.graphics.Bitmap

import java.lang.ref.WeakReference

interface ILoadTarget {

    fun onBitmapLoaded(bitmap: Bitmap?)

    fun onCachedBitmapLoaded(bitmap: Bitmap?)

    fun onPlaceholderResource(resId: Int)

    fun onErrorResource(resId: Int)

    val isValid: Boolean

    abstract class WeakReferencesLoadTarget<T>(obj: T) : ILoadTarget {
        protected val ref: WeakReference<T>
        /**
         * Kept so equality and hash stay stable after the object is collected; a null object
         * records 0.
         */
        private val referentHash: Int = obj?.hashCode() ?: 0

        init {
            ref = WeakReference(obj)
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val that = o as WeakReferencesLoadTarget<*>
            // Holding the same reference object means equal. If one referent is live and the other
            // collected, the two compare unequal.
            return when {
                ref == that.ref -> true
                // Two targets whose objects have both been collected are equal when their recorded hashes match.
                ref.get() == null && that.ref.get() == null -> referentHash == that.referentHash
                else -> ref.get() == that.ref.get()
            }
        }

        override fun hashCode(): Int {
            return if (ref.get() != null) {
                ref.get()?.hashCode() ?: 0
            } else {
                referentHash
            }
        }

        /**
         * Turns false once the referent is collected, and is false from the start for a null
         * object.
         */
        override val isValid: Boolean
            get() = ref.get() != null
    }
}
