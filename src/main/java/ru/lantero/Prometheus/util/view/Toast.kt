package ru.lantero.Prometheus.util.view

import android.content.Context
import androidx.annotation.StringRes

/**
 * The app's toast: android.widget.Toast made from text or a string resource, where the context
 * may be missing (a detached fragment's activity); then show() does nothing. Duration is
 * android.widget.Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
class Toast private constructor(private val toast: android.widget.Toast?) {

    fun show() {
        toast?.show()
    }

    companion object {

        @JvmStatic
        fun makeText(context: Context?, text: CharSequence?, duration: Int): Toast =
            Toast(context?.let { android.widget.Toast.makeText(it, text, duration) })

        @JvmStatic
        fun makeText(context: Context?, @StringRes resId: Int, duration: Int): Toast =
            Toast(context?.let { android.widget.Toast.makeText(it, resId, duration) })

        /** Other names callers use for [makeText]. */
        @JvmStatic
        fun fromText(context: Context?, text: CharSequence?, duration: Int): Toast = makeText(context, text, duration)

        @JvmStatic
        fun fromResource(context: Context?, @StringRes resId: Int, duration: Int): Toast = makeText(context, resId, duration)
    }
}
