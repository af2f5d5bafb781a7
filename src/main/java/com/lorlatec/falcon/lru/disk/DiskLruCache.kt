// Stands for the falcon cache library's disk tier (com.lorlatec.falcon, not served by any registry).
package com.lorlatec.falcon.lru.disk

import android.content.Context
import com.lorlatec.falcon.encrypt.EncryptStrategy
import com.lorlatec.falcon.lru.LruCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.MessageDigest

/**
 * Values as Java-serialized files under the app's cache folder, one file per key. When the files together
 * exceed maxSize bytes, the least recently modified ones are deleted.
 */
internal class DiskLruCache<K, V>(context: Context, private val maxSize: Int, private val encryptStrategy: EncryptStrategy) : LruCache<K, V> {

    private val dir = File(context.cacheDir, "falcon").apply { mkdirs() }
    private val lock = DiskLock<K>()
    private val keys = java.util.concurrent.ConcurrentHashMap<String, K>()

    private fun fileOf(key: K): File = File(dir, MessageDigest.getInstance("SHA-256").digest(key.toString().toByteArray()).joinToString("") { "%02x".format(it) })

    fun get(key: K): V? {
        lock.lock2(key)
        try {
            val file = fileOf(key)
            if (!file.exists()) return null
            @Suppress("UNCHECKED_CAST")
            return try {
                ObjectInputStream(ByteArrayInputStream(encryptStrategy.decrypt(file.readBytes()))).use { it.readObject() as V }
            } catch (e: Exception) {
                null
            }
        } finally {
            lock.unlock2(key)
        }
    }

    fun put(key: K, value: V) {
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }.toByteArray()
        lock.lock2(key)
        try {
            fileOf(key).writeBytes(encryptStrategy.encrypt(bytes))
            keys[fileOf(key).name] = key
        } finally {
            lock.unlock2(key)
        }
        trim()
    }

    fun remove(key: K) {
        lock.lock2(key)
        try {
            fileOf(key).delete()
            keys.remove(fileOf(key).name)
        } finally {
            lock.unlock2(key)
        }
    }

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
        keys.clear()
    }

    fun snapshot(): Map<K, V> = keys.values.mapNotNull { k -> get(k)?.let { k to it } }.toMap()

    private fun trim() {
        val files = dir.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxSize) break
            total -= file.length()
            file.delete()
            keys.remove(file.name)
        }
    }
}
