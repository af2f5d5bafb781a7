/*
 * Resolves an optional string resource id, returning null when the id is null.
 */
package ru.ralveno.utils

import android.content.Context
import androidx.core.content.ContextCompat

object ResourceUtils {
    fun getResourceString(context: Context, resId: Int?): String? {
        return resId?.let {
            context.getString(it)
        }
    }
}
