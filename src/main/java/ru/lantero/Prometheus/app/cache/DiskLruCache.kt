/*
 * Keeps files in one directory as a cache bounded by item count and total bytes, tracking them in
 * an access-ordered map from key to file path. Keys become file names through createFilePath, and
 * contains and openInputStream register files already on disk that the map does not yet hold. put
 * writes the stream to that file, updates the counters through addEntry, then calls trimToSize to
 * delete the least recently used entries. Every public method locks on lruMap, and the counters
 * change only inside those locks. Instances come from create, which first checks the directory.
 */
package ru.lantero.Prometheus.app.cache

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import ru.lantero.Prometheus.util.CacheUtils

class DiskLruCache private constructor(private val cacheDir: File, maxByteSize: Long, maxItemSize: Int) {

    /**
     * Reset to lruMap.size after every change to the map.
     */
    private var itemCount = 0

    /**
     * The approximate byte size of all items in the cache. Busy resource.
     */
    private var byteSize = 0
    /**
     * Both limits start at the defaults and are replaced in init with the values create has
     * already checked.
     */
    private var maxItemSize = defaultMaxItemSize
    private var maxByteSize = defaultMaxByteSize

    // Cache holding cached items
    private val lruMap = Collections.synchronizedMap(LinkedHashMap<String?, String>(DiskLruCache.initialCapacity, DiskLruCache.loadFactor, true))

    init {
        this.maxByteSize = maxByteSize
        this.maxItemSize = maxItemSize
    }

    private fun trimToSize() {
        var numRemovals = 0
        // Removes at most maxEvictions entries per call, taken from the head of the map. With a
        // limit of 64 items and 70 present, one call removes 4 and the other 2 wait for later
        // puts.
        while (numRemovals < DiskLruCache.maxEvictions
                && (itemCount > maxItemSize || byteSize > maxByteSize)) {

            val mapEntries = lruMap.entries
            if (mapEntries.isEmpty()) {
                break
            }
            val iter = mapEntries.iterator()
            if (!iter.hasNext()) {
                break
            }
            val entryToRemove = iter.next()
            val file = File(entryToRemove.value)
            // The size is read before the delete, because a deleted file reports length 0.
            val fsize = file.length()

            lruMap.remove(entryToRemove.key)
            file.delete()
            /*
            * Update memory counters
            */
            itemCount = lruMap.size
            byteSize -= fsize.toInt()

            numRemovals++
        }
    }

    /**
     * Adds the file length even when the key was already present; put subtracts the old size first
     * to balance this.
     */
    private fun addEntry(filename: String?, filePath: String) {
        lruMap[filename] = filePath
        itemCount = lruMap.size

        val file = File(filePath)
        byteSize += file.length().toInt()

    }

    /*
     * File management
     */
    private fun writeStream(istream: InputStream, file: String): Boolean {

        // Copies in 1 KB chunks until read returns 0 or less. Any exception yields false. The
        // output file is closed in finally, and the input stream is left open for the caller.
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var len: Int
            while (true) {
                len = istream.read(buffer)
                if (len <= 0)
                    break
                os.write(buffer, 0, len)
            }
            return true
        } catch (e: Exception) {
            return false
        } finally {
            try {
                os?.flush()
                os?.close()
            } catch (ignored: IOException) {
            }
        }

    }

    /*
     * Public methods
     */
    operator fun contains(filename: String?): Boolean {

        // A map hit answers without touching the disk. On a miss, a file left from an earlier
        // session is registered and counted.
        synchronized(lruMap) {
            if (lruMap.containsKey(filename)) {
                return true
            }

            val filePath = DiskLruCache.createFilePath(cacheDir, filename)
            if (File(filePath).exists()) {
                addEntry(filename, filePath)
                return true
            }
        }

        return false

    }

    /**
     * Will open an input stream for reading an item from the disk cache. It is the responsibility of
     * the caller to close the stream when done using.
     *
     */
    fun openInputStream(filename: String?): InputStream? {

        synchronized(lruMap) {

            // The map lookup also marks the entry as most recently used.
            val filePath = lruMap[filename]

            try {

                if (filePath != null) {

                    return FileInputStream(File(filePath))

                } else {

                    val filePath = DiskLruCache.createFilePath(cacheDir, filename)
                    if (File(filePath).exists()) {
                        addEntry(filename, filePath)
                        return FileInputStream(File(filePath))
                    }

                }

            } catch (e: FileNotFoundException) {

                Log.e(tag, "Error in get: " + e.message)

            }

        }

        return null
    }

    fun put(filename: String?, istream: InputStream) {

        synchronized(lruMap) {

            try {

                val filePath = DiskLruCache.createFilePath(cacheDir, filename)

                // The old size is measured before overwriting. Example: replacing a 300-byte file
                // with 500 bytes changes byteSize by -300 and then +500, a net +200.
                val oldSize = if (lruMap.containsKey(filename)) File(filePath).length() else 0L
                if (writeStream(istream, filePath)) {

                    byteSize -= oldSize.toInt()
                    addEntry(filename, filePath)
                    trimToSize()

                } else {
                    // After a failed write, the partial file is deleted and any old entry is
                    // dropped along with its size.
                    File(filePath).delete()
                    if (lruMap.remove(filename) != null) {
                        byteSize -= oldSize.toInt()
                        itemCount = lruMap.size
                    }
                }

            } catch (e: IOException) {

                Log.e(tag, "Error in put: " + e.message)

            }

        }

    }

    fun remove(filename: String?): Boolean {

        synchronized(lruMap) {

            var filePath: String? = lruMap[filename]
            if (filePath == null) {
                // Falls back to the computed path, so files that were never added to the map can
                // still be deleted.
                filePath = DiskLruCache.createFilePath(cacheDir, filename)
            }

            var result = true

            val file = File(filePath)

            var fsize = 0L
            if (file.exists()) {
                fsize = file.length()
                // result is false only when an existing file cannot be deleted; a missing file
                // gives true.
                result = file.delete()
            }

            if (lruMap.remove(filename) != null) {
                byteSize -= fsize.toInt()
                itemCount = lruMap.size
            }

            return result

        }

    }

    companion object {

        private val filenameFilter = FilenameFilter { dir, filename -> filename.startsWith(filePrefix) }

        /*
         * Configurable defaults :: Start
         */
        val filePrefix = "cache_"

        /**
         * Maximum evictions per put. Controls the amount of time spent blocking other operations.
         */
        private val maxEvictions = 4

        /**
         * Initial capacity for the lru.
         */
        private val initialCapacity = 32

        /**
         * Load factor for the lru.
         */
        private val loadFactor = 0.75f

        /**
         * Default max byte size, used when a negative one is given.
         */
        val defaultMaxByteSize: Long = 10 * 1024 * 1024
        /**
         * Default max item count, used when a negative one is given.
         */
        val defaultMaxItemSize = 64

        /*
         * Configurable defaults :: End
         */
        val tag = DiskLruImageCache::class.java.simpleName

        fun createFilePath(cacheDir: File?, key: String?): String {

            try {

                // Strips '*' and URL-encodes the rest, e.g. key "a b*" becomes "cache_a+b" inside
                // cacheDir.
                return cacheDir!!.absolutePath + File.separator +
                        filePrefix +
                        URLEncoder.encode(key?.replace("*", ""), "UTF-8")

            } catch (e: UnsupportedEncodingException) {
                Log.e(tag, "createFilePath - $e")
            }

            return ""

        }

        fun createCacheDir(context: Context, uniqueName: String?, canUseInternalMemory: Boolean): File? {

            var cachePath = ""

            // Prefers the external cache directory. The app's internal cache is used only when the
            // caller allows it, and null is returned when neither is available.
            if (CacheUtils.isExternalStorageUsable()) {

                val cacheDirectory = CacheUtils.getCacheDirectory(context)

                cachePath = cacheDirectory?.path ?: ""

            } else if (canUseInternalMemory && context.cacheDir != null) {

                cachePath = context.cacheDir.path

            }

            return if (cachePath.length > 0) File(cachePath, uniqueName) else null

        }

        fun create(context: Context, cacheDir: File?, maxByteSize: Long, maxItemSize: Int): DiskLruCache? {

            if ((cacheDir == null || !cacheDir.exists()) && cacheDir != null) {
                //noinspection ResultOfMethodCallIgnored
                cacheDir.mkdirs()
            }

            // Only negative limits are replaced by defaults; zero is kept as given.
            val byteSize = if (maxByteSize < 0) defaultMaxByteSize else maxByteSize

            val itemSize = if (maxItemSize < 0) defaultMaxItemSize else maxItemSize

            // Returns a cache only when the directory exists, is writable and has more free space
            // than the byte limit. For example, maxByteSize -1 requires more than 10 MB free.
            if (cacheDir != null && cacheDir.isDirectory && cacheDir.canWrite() && CacheUtils.getAvailableSpace(cacheDir) > byteSize) {

                return DiskLruCache(cacheDir, byteSize, itemSize)

            }

            return null

        }
    }

}
