/*
 * Adapts an ImageResolver.Callback to a coroutine Continuation: success resumes it with the
 * drawable, and failure resumes it with the exception.
 */
package ru.ralveno.utils.image

import android.graphics.drawable.Drawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback : ImageResolver.Callback {

    /**
     * Must be assigned before either callback fires, because reading a lateinit property unset
     * throws.
     */
    lateinit var continuation: Continuation<Any>

    override fun onDrawableReady(drawable: Drawable) {
        continuation.resume(drawable)
    }

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
