/*
 * Stores objects of type T on disk by string key as gzip-compressed Gson JSON inside a
 * DiskLruCache under the app cache directory. put writes through writeDataToFile and encodeStream
 * and commits only on success, while getMessage reverses that path through a snapshot and
 * decodeStream. If the cache cannot be opened, diskCache stays null and every operation does
 * nothing or returns null, false or an empty list. I/O errors are swallowed rather than reported.
 */
package ru.ralveno.applogger.data

import android.content.Context
import com.google.gson.Gson
import com.jakewharton.disklrucache.DiskLruCache
import ru.ralveno.applogger.utils.diskCache.getKeys
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Reader
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

class LogDiskCache<T>(clazz: Class<T>?, context: Context, uniqueName: String)
{
    companion object
    {
        private const val APP_VERSION = 1
        private const val VALUE_COUNT = 1
        private const val IO_BUFFER_SIZE = 8192
    }

    private var diskCache: DiskLruCache? = null
    private var clazz: Class<T>? = null

    init {
        try {
            // The disk limit in bytes is an eighth of the maximum heap, so a 256 MB heap gives a
            // 32 MB cache.
            val cacheSize = Runtime.getRuntime().maxMemory() / 8
            this.clazz = clazz
            val diskCacheDir: File = getDiskCacheDir(context, uniqueName)
            // With VALUE_COUNT set to 1, each entry holds a single stream, so reads and writes use
            // index 0.
            diskCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT, cacheSize)
        } catch (ignored: IOException)
        {
        }
    }

    private fun getDiskCacheDir(context: Context, uniqueName: String): File
    {
        val cachePath: String = context.cacheDir.path
        return File(cachePath + File.separator + uniqueName)
    }

    private fun encodeStream(message: T?, writer: OutputStreamWriter): Boolean
    {
        return try
        {
            // A null message returns false, so put aborts the edit instead of committing an empty
            // entry.
            if (message == null)
                false
            else
            {
                writer.write(Gson().toJson(message))
                true
            }
        } catch (e: IOException)
        {
            false
        }
    }
    private fun decodeStream(reader: Reader): T?
    {
        return try
        {
            // Any exception, such as a truncated gzip stream or JSON that does not fit clazz,
            // becomes null.
            Gson().fromJson(reader, clazz)
        }
        catch (e: Exception)
        {
            null
        }
    }
    private  fun writeDataToFile(data: T?, editor: DiskLruCache.Editor): Boolean
    {
        var result = false
        val stream = editor.newOutputStream(0)
        val out = OutputStreamWriter(BufferedOutputStream(GZIPOutputStream(stream), IO_BUFFER_SIZE))
        // Closing the writer also closes the GZIP stream, which writes its trailer before put
        // commits the entry.
        out.use {
            result = encodeStream(data, it)
        }
        return result
    }

    fun getMessage(key: String): T?
    {
        diskCache ?: return null
        var snapshot: DiskLruCache.Snapshot? = null
        try
        {
            snapshot = diskCache!!.get(key) ?: return null
            val `in` = snapshot.getInputStream(0)
            val gzipIn = GZIPInputStream(`in`)
            val buffer = BufferedInputStream(gzipIn, IO_BUFFER_SIZE)
            val bufferedReader = BufferedReader(InputStreamReader(buffer))
            try
            {
                return decodeStream(bufferedReader)
            } finally
            {
                try
                {
                    bufferedReader.close()
                    buffer.close()
                    gzipIn.close()
                }
                catch (ignored: IOException)
                {
                }
            }
        }
        catch (ignored: IOException)
        {
        }
        finally
        {
            // The snapshot holds open streams for the entry, so it is closed on every path,
            // including decode failures.
            snapshot?.close()
        }
        return null
    }
    fun put(key: String, data: T)
    {
        diskCache ?: return
        var editor: DiskLruCache.Editor? = null
        try
        {
            editor = diskCache!!.edit(key)
            // DiskLruCache returns null while another edit of the same key is open, and then the
            // new data is dropped without notice.
            if (editor == null) return
            if (writeDataToFile(data, editor))
            {
                diskCache!!.flush()
                editor.commit()
            }
            else
            {
                editor.abort()
            }
        }
        catch (e: Exception)
        {
            // A failure partway through the write also aborts the edit, and the nested try stops a
            // failing abort from escaping.
            try {editor?.abort()} catch (ignored: Exception) {}
        }
    }
    fun removeMessage(key: String)
    {
        try
        {
            diskCache?.remove(key)
        } catch (ignored: IOException)
        {
        }
    }

    fun clearCache()
    {
        try
        {
            val cache = diskCache ?: return
            val dir = cache.directory
            val size = cache.maxSize
            // delete closes the cache and removes its files, so the cache is reopened with the
            // same directory and size.
            cache.delete()
            diskCache = DiskLruCache.open(dir, APP_VERSION, VALUE_COUNT, size)
        } catch (ignored: IOException)
        {
            // If the reopen fails, the cache stays disabled for the rest of this object's life.
            diskCache = null
        }
    }
    fun getKeys(): List<String> = diskCache?.getKeys() ?: emptyList()

    fun containsKey(key: String): Boolean = diskCache?.getKeys()?.contains(key) ?: false

}
