/*
 * Disk-cache helpers: named charsets and a close that ignores checked failures.
 */
package ru.ralveno.utils.diskCache

import java.io.Closeable
import java.nio.charset.Charset

internal object Util {

    val UTF_8: Charset = Charset.forName("UTF-8")
    private val US_ASCII: Charset = Charset.forName("US-ASCII")

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) { }
    }


}
