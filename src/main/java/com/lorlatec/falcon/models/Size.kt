// Stands for the falcon cache library's size type (com.lorlatec.falcon, not served by any registry).
package com.lorlatec.falcon.models

/** A cache size limit in bytes. */
class Size(private val bytes: Long) {
    fun inBytes(): Int = bytes.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()

    companion object {
        @JvmStatic fun megabytes(mb: Int) = Size(mb * 1024L * 1024L)
    }
}
