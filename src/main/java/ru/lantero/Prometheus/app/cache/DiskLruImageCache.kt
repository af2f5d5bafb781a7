/*
 * Stores images in a DiskLruCache and decodes them with BitmapFactory. The cache directory is
 * requested without internal-memory fallback, so the cache exists only when external storage is
 * usable. Every method returns false or null, or does nothing, when the underlying cache could not
 * be created. create returns null in that case instead of an empty wrapper.
 */
package ru.lantero.Prometheus.app.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.io.InputStream

class DiskLruImageCache(context: Context, uniqueName: String, maxByteSize: Long, maxItemSize: Int) {

    private var diskCache: DiskLruCache? = null

    init {

        // Passing false means there is no fallback to the app's internal cache directory.
        val cacheDir = DiskLruCache.createCacheDir(context, uniqueName, false)

        diskCache = if (cacheDir != null) {
            DiskLruCache.create(context, cacheDir, maxByteSize, maxItemSize)
        } else {
            null
        }

    }

    operator fun contains(key: String?): Boolean {

        return diskCache != null && diskCache!!.contains(key)

    }

    fun getBitmap(key: String, opts: BitmapFactory.Options?): Bitmap? {

        if (diskCache != null) {

            val istream = diskCache!!.openInputStream(key)

            if (istream != null) {

                try {

                    // Undecodable data or any exception gives null, and the stream is closed in
                    // either case.
                    return BitmapFactory.decodeStream(istream, null, opts)

                } catch (e: Exception) {
                    // Ignored; no bitmap is returned
                } finally {
                    try {
                        istream.close()
                    } catch (ignored: IOException) {
                    }

                }

            }

        }

        return null

    }

    fun put(key: String?, stream: InputStream) {

        diskCache?.put(key, stream)

    }

    fun remove(key: String?) {
        diskCache?.remove(key)
    }

    companion object {

        private val tag = DiskLruImageCache::class.java.simpleName

        fun create(context: Context, uniqueName: String, maxByteSize: Long, maxItemSize: Int): DiskLruImageCache? {

            val diskCache = DiskLruImageCache(context, uniqueName, maxByteSize, maxItemSize)

            return if (diskCache.diskCache != null) diskCache else null

        }
    }

}
